/*
 * Binds one page of a classic score: it picks the image URL at position index in
 * data.list.image_list and hands it to AppBindingAdapter.setImageUrl for the page's image view.
 * The index and data setters mark separate dirty bits and request a rebind. executeBindings
 * recomputes the image whenever either bit or the full-rebind bit is set, since the URL depends on
 * both. The card and pager indicator are only looked up by id and exposed as fields, with no bound
 * values.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestClassicScoreDetail;

public class ItemDetailClassicScoreBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id rather than by binding tag get fixed slots in the mapBindings array: the
    // card goes to slot 2 and the pager indicator to slot 3.
    sViewsWithIds.put(R.id.card, 2);
    sViewsWithIds.put(R.id.pager_indicator, 3);
  }
  // views
  @NonNull
  public final CardView card;
  @NonNull
  private final LinearLayout root;
  @NonNull
  private final ImageView imageView;
  @NonNull
  public final TextView pagerIndicator;
  // variables
  @Nullable
  private int index;
  @Nullable
  private RequestClassicScoreDetail.Bean data;
  // dirty flag: 0x1 index, 0x2 data, 0x4 rebind everything
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDetailClassicScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    // The card and pager indicator keep their tags as they are, unlike the root and image view,
    // whose tags are cleared after lookup.
    this.card = (CardView) bindings[2];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.pagerIndicator = (TextView) bindings[3];
    setRootTag(root);
    // Sets the flags to 0x4, which matches the 0x7 mask, so the first pass loads an image even
    // before any setter runs.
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
    // Id 3 routes to setIndex and id 1 to setData, and other ids return false. A null index throws
    // NullPointerException when unboxed to int.
    if (3 == variableId) {
      setIndex((Integer) variable);
    }
    else if (1 == variableId) {
      setData((RequestClassicScoreDetail.Bean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIndex(int Index) {
    this.index = Index;
    synchronized(this) {
      // Changing only the index still reloads the image, because executeBindings tests bits 0x1,
      // 0x2 and 0x4 together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public int getIndex() {
    return index;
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
      // Flags are copied and zeroed under the lock, so a setter running during the pass re-marks
      // its bit for the next one.
      mDirtyFlags = 0;
    }
    int index = this.index;
    RequestClassicScoreDetail.Bean data = this.data;
    java.lang.String[] dataListImageList = null;
    RequestClassicScoreDetail.Bean.DataBean dataList = null;
    java.lang.String dataListImageListIndex = null;
    java.lang.String[] dataListImageList1 = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // If data, data.list or image_list is null, the URL stays null and setImageUrl receives
        // null.
        if (data != null) {
            // read data.list
            dataList = data.list;
        }


        if (dataList != null) {
            // read data.list.image_list
            dataListImageList = dataList.image_list;
        }


        dataListImageList1 = dataListImageList;

        if (dataListImageList != null) {
            // read data.list.image_list[index]
            dataListImageListIndex = getFromArray(dataListImageList1, index);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        AppBindingAdapter.setImageUrl(this.imageView, dataListImageListIndex);
    }
  }

  @NonNull
  public static ItemDetailClassicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemDetailClassicScoreBinding)DataBindingUtil.<ItemDetailClassicScoreBinding>inflate(inflater, R.layout.item_detail_classic_score, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemDetailClassicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_detail_classic_score, null, false), bindingComponent);
  }
  @NonNull
  public static ItemDetailClassicScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDetailClassicScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without the tag "layout/item_detail_classic_score_0" is rejected with
    // RuntimeException.
    if (!"layout/item_detail_classic_score_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemDetailClassicScoreBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
