/*
 * Binds one score record to an album list item: the record's image address goes to the image view,
 * and two name fields go to the title and subtitle. setData stores the record, marks it dirty and
 * requests a rebind. executeBindings copies and clears the dirty bits under the lock. When the
 * record changed or everything was invalidated, it reads the three fields and writes them to the
 * views. Views are found once in the constructor. The static inflate and bind factories build
 * instances, and bind rejects a root whose tag names another layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class ItemAlbumBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the indicator, in slot 4, has an id without bound values; slots 0 to 3 are found by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.indicator, 4);
  }
  // views
  @NonNull
  public final fennonex.ui.widget.RatioImageView image;
  @NonNull
  public final android.widget.ImageView indicator;
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.TextView subtitle;
  @NonNull
  public final android.widget.TextView title;
  // variables
  private fennonex.network.bean.ScoreBean mData;

  /**
   * Bit 0x1 marks a new record and bit 0x2 a full invalidation. The constructor's invalidateAll
   * call replaces this all-ones start with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ItemAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root, the three bound views and the indicator.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.image = (fennonex.ui.widget.RatioImageView) bindings[1];
    this.image.setTag(null);
    this.indicator = (android.widget.ImageView) bindings[4];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitle = (android.widget.TextView) bindings[3];
    this.subtitle.setTag(null);
    this.title = (android.widget.TextView) bindings[2];
    this.title.setTag(null);
    setRootTag(root);
    // Ensures the first rebind writes all three views even before any record is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only id 1 is accepted; any other id returns false without changing anything.
    boolean variableSet = true;
    // 1 is the id of the "data" variable
    if (1 == variableId) {
      setData((fennonex.network.bean.ScoreBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable fennonex.network.bean.ScoreBean Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Schedules the rebind; the views change only when executeBindings runs.
    super.requestRebind();
  }
  @Nullable
  public fennonex.network.bean.ScoreBean getData() {
    return mData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, since the constructor passes 0, so nothing here triggers
    // a rebind.
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setData that arrives during binding raises a
      // new bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataUploadUserName = null;
    fennonex.network.bean.ScoreBean data = mData;
    java.lang.String dataLearningName = null;
    java.lang.String dataImageAddress = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null record leaves all three values null, so the text views get null text and the
        // image adapter gets a null address.
        if(data != null) {
            // read data.upload_user_name
            dataUploadUserName = data.upload_user_name;
            // read data.learning_name
            dataLearningName = data.learning_name;
            // read data.image_address
            dataImageAddress = data.image_address;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The title shows learning_name and the subtitle shows upload_user_name, each passed
        // through unchanged.
        fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.image, dataImageAddress);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataUploadUserName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataLearningName);
    }
  }
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemAlbumBinding)DataBindingUtil.<ItemAlbumBinding>inflate(inflater, fennonex.R.layout.item_album, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(fennonex.R.layout.item_album, null, false), bindingComponent);
  }
  @NonNull
  public static ItemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root inflated from any other layout fails this tag check and throws a RuntimeException.
    if (!"layout/item_album_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemAlbumBinding(bindingComponent, view);
  }
}
