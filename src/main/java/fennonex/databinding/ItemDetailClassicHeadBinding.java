/*
 * Binds the head of a classic score detail: title, performer, hit count and an HTML description
 * from data.list, plus an expand toggle that controls how many lines of the description show. The
 * isexpand and data setters each set their own dirty bit and request a rebind. executeBindings
 * then recomputes and writes only the view group whose bit, or the full-rebind bit 0x4, is set.
 * The static inflate and bind methods build an instance from the item_detail_classic_head layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestClassicScoreDetail;

public class ItemDetailClassicHeadBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final CheckedTextView expand;

  @NonNull
  public final TextView intro;

  @NonNull
  private final LinearLayout root;

  @NonNull
  private final TextView titleView;
  @NonNull
  private final TextView performerView;
  @NonNull
  private final TextView hitView;
  @Nullable
  private boolean isexpand;
  @Nullable
  private RequestClassicScoreDetail.Bean data;
  // dirty flag: 0x1 isexpand, 0x2 data, 0x4 rebind everything
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDetailClassicHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: 0 is the root, 1 to 3 are the title, performer and hit views, 4 is the
    // description and 5 is the expand toggle.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.expand = (CheckedTextView) bindings[5];
    this.expand.setTag(null);
    this.intro = (TextView) bindings[4];
    this.intro.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.performerView = (TextView) bindings[2];
    this.performerView.setTag(null);
    this.hitView = (TextView) bindings[3];
    this.hitView.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x4, which both masks in executeBindings match, so
    // the first pass fills every view.
    invalidateAll();
  }

  @NonNull
  public static ItemDetailClassicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemDetailClassicHeadBinding)DataBindingUtil.<ItemDetailClassicHeadBinding>inflate(inflater, R.layout.item_detail_classic_head, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemDetailClassicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and sends the view through bind, so the layout tag is checked
    // there.
    return bind(inflater.inflate(R.layout.item_detail_classic_head, null, false), bindingComponent);
  }
  @NonNull
  public static ItemDetailClassicHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // bind rejects with RuntimeException any view whose tag is not
    // "layout/item_detail_classic_head_0", including an untagged one.
    if (!"layout/item_detail_classic_head_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemDetailClassicHeadBinding(bindingComponent, view);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 routes to setIsexpand and id 1 to setData, and other ids return false. A null value for
    // id 4 throws NullPointerException when unboxed to boolean.
    if (4 == variableId) {
      setIsexpand((Boolean) variable);
    }
    else if (1 == variableId) {
      setData((RequestClassicScoreDetail.Bean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsexpand(boolean Isexpand) {
    this.isexpand = Isexpand;
    synchronized(this) {
      // Bit 0x1 affects only the toggle's checked state, its label and the description's line
      // limit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public boolean getIsexpand() {
    return isexpand;
  }
  public void setData(@Nullable RequestClassicScoreDetail.Bean Data) {
    this.data = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public RequestClassicScoreDetail.Bean getData() {
    return data;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and zeroed under the lock, so a setter racing with this pass marks its
      // bit again for the next one.
      mDirtyFlags = 0;
    }
    boolean isexpand = this.isexpand;
    RequestClassicScoreDetail.Bean data = this.data;
    int intro2AndroidInt22AndroidInt3 = 0;
    boolean isexpand1 = false;
    java.lang.String expandAndroidStringExpandAndroidStringCollapse = null;
    java.lang.String dataName = null;
    java.lang.String dataListWorkDescribe = null;
    RequestClassicScoreDetail.Bean.DataBean dataList = null;
    java.lang.String dataListPerformerName = null;
    java.lang.String dataListHitNum = null;

    if ((dirtyFlags & 0x5L) != 0) {






        // read isexpand
        isexpand1 = (isexpand);
        if((dirtyFlags & 0x5L) != 0) {
            if(isexpand1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


        // read isexpand ? expand.getResources().getString(R.string.composer_view_collapse) : expand.getResources().getString(R.string.composer_view_expand)
        expandAndroidStringExpandAndroidStringCollapse = isexpand1 ? expand.getResources().getString(R.string.composer_view_collapse) : expand.getResources().getString(R.string.composer_view_expand);


        // read isexpand ? 2147483647 : 2
        intro2AndroidInt22AndroidInt3 = isexpand1 ? 2147483647 : 2;
    }

    if ((dirtyFlags & 0x6L) != 0) {



        // With data null or data.list null, every text value stays null and is passed on as null
        // to the title, performer, hit and description views.
        if (data != null) {
            // read data.list
            dataList = data.list;
        }


        if (dataList != null) {
            // read data.list.hit_num
            dataListHitNum = dataList.hit_num;
            // read data.list.performer_name
            dataListPerformerName = dataList.performer_name;
            // read data.list.work_describe
            dataListWorkDescribe = dataList.work_describe;
            // read data.list.name
            dataName = dataList.name;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The toggle's checked state, label and line limit are written in one block, so they
        // reflect the same isexpand value.
        this.expand.setChecked(isexpand1);
        TextViewBindingAdapter.setText(this.expand, expandAndroidStringExpandAndroidStringCollapse);
        this.intro.setMaxLines(intro2AndroidInt22AndroidInt3);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The description goes through AppBindingAdapter.setHtmlText and the hit count through
        // setPageView, while title and performer use plain setText. A data change does not touch
        // the line limit set above.
        AppBindingAdapter.setHtmlText(this.intro, dataListWorkDescribe);
        TextViewBindingAdapter.setText(this.titleView, dataName);
        TextViewBindingAdapter.setText(this.performerView, dataListPerformerName);
        AppBindingAdapter.setPageView(this.hitView, dataListHitNum);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
