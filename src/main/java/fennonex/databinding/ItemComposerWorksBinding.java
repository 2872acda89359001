/*
 * Binds one composer work row: a zero-padded position number and an item's hit count, name and
 * book total onto text views. Each setter stores its value, sets a dirty bit under the instance
 * lock and requests a rebind. executeBindings then takes and clears those bits and rewrites only
 * the views whose inputs changed. The static inflate and bind methods build an instance from the
 * item_composer_works layout, and the constructor ends with invalidateAll so the first pass writes
 * every view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestComposerDetail;

public class ItemComposerWorksBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView hit;

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView indicator;

  @NonNull
  private final TextView nameView;

  @NonNull
  private final TextView separatorView;

  @NonNull
  private final TextView totalView;
  // variables
  @Nullable
  private int index;
  @Nullable
  private RequestComposerDetail.Bean.DataBean.ItemBean data;

  public ItemComposerWorksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills a six-slot array from the root's hierarchy: slot 0 is the root itself and
    // slots 1 to 5 are the bound child views, each cast to its layout type.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.hit = (TextView) bindings[2];
    this.hit.setTag(null);
    this.indicator = (TextView) bindings[1];
    this.indicator.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.separatorView = (TextView) bindings[4];
    this.separatorView.setTag(null);
    this.totalView = (TextView) bindings[5];
    this.totalView.setTag(null);
    setRootTag(root);
    // invalidateAll leaves only bit 0x4, which matches both the 0x5 and 0x6 masks in
    // executeBindings, so the first pass writes every bound view even if no setter has run.
    invalidateAll();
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
    if (3 == variableId) {
      setIndex((Integer) variable);
    }
    else if (1 == variableId) {
      setData((RequestComposerDetail.Bean.DataBean.ItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIndex(int Index) {
    this.index = Index;
    synchronized(this) {
      // Bit 0x1 recomputes only the indicator text; data-driven views stay untouched unless 0x2 or
      // 0x4 is also set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public int getIndex() {
    return index;
  }
  public void setData(@Nullable RequestComposerDetail.Bean.DataBean.ItemBean Data) {
    this.data = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // requestRebind schedules executeBindings for later rather than running it here, so several
    // setter calls in a row share one pass.
    super.requestRebind();
  }
  @Nullable
  public RequestComposerDetail.Bean.DataBean.ItemBean getData() {
    return data;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setter that runs during this pass
    // re-marks its bit for a following pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int index = this.index;
    java.lang.String textViewJavaLangStringIndex = null;
    RequestComposerDetail.Bean.DataBean.ItemBean data = this.data;

    if ((dirtyFlags & 0x5L) != 0) {
        // Pads to at least two digits: index 7 gives "07", 12 gives "12", and 123 stays "123".
        textViewJavaLangStringIndex = java.lang.String.format("%02d", index);
    }
    java.lang.String dataHitNum = null;
    java.lang.String dataName = null;
    int dataBookNum = 0;
    java.lang.String dataBookNumString = null;
    java.lang.String totalViewAndroidStringJavaLangString = null;
    int totalViewAndroidViewVISIBLEViewVISIBLEViewGONE = 0;
    boolean dataBookNumInt1Boolean = false;

    if ((dirtyFlags & 0x6L) != 0) {



        // With data null, book_num stays 0 and name and hit stay null, so the total text becomes
        // "/0" and both total and separator are hidden.
        if (data != null) {
            // read data.book_num
            dataBookNum = data.book_num;
            // read data.hit_num
            dataHitNum = data.hit_num;
            // read data.name
            dataName = data.name;
        }


        // read java.lang.String.valueOf(data.book_num)
        dataBookNumString = java.lang.String.valueOf(dataBookNum);


        // read data.book_num > 1
        dataBookNumInt1Boolean = dataBookNum > 1;
        if((dirtyFlags & 0x6L) != 0) {
            if(dataBookNumInt1Boolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read ("/")+(java.lang.String.valueOf(data.book_num))
        totalViewAndroidStringJavaLangString = ("/") + (dataBookNumString);


        // read data.book_num > 1 ? View.VISIBLE : View.GONE
        totalViewAndroidViewVISIBLEViewVISIBLEViewGONE = dataBookNumInt1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {

        AppBindingAdapter.setPageView(this.hit, dataHitNum);
        TextViewBindingAdapter.setText(this.nameView, dataName);
        this.separatorView.setVisibility(totalViewAndroidViewVISIBLEViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.totalView, totalViewAndroidStringJavaLangString);
        this.totalView.setVisibility(totalViewAndroidViewVISIBLEViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.indicator, textViewJavaLangStringIndex);
    }
  }
  // dirty flag: 0x1 index, 0x2 data, 0x4 rebind everything
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ItemComposerWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemComposerWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemComposerWorksBinding)DataBindingUtil.<ItemComposerWorksBinding>inflate(inflater, R.layout.item_composer_works, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemComposerWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemComposerWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_composer_works, null, false), bindingComponent);
  }
  @NonNull
  public static ItemComposerWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemComposerWorksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry the tag "layout/item_composer_works_0"; a view from another layout,
    // or one with no tag, is rejected with RuntimeException before any binding is built.
    if (!"layout/item_composer_works_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemComposerWorksBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
