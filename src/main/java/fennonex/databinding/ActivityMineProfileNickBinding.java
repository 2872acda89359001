/*
 * Shows the stored nickname of one nullable UserInfo holder in an editable text field, and exposes
 * that field and a loading widget to callers. setData, or a change notification, sets bits in
 * dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock
 * and, if any of the low three is set, writes the nickname into the field.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class ActivityMineProfileNickBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    // The loading widget has no bound value and is found by id in slot 2, after slots 0 and 1.
    // Hence the three-entry bindings array.
    viewIds.put(R.id.loading, 2);
  }
  // views
  @NonNull
  public final android.widget.EditText content;
  @NonNull
  public final fennonex.ui.widget.LoadingProgress loading;
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // variables
  @Nullable
  private fennonex.util.DataStore.UserInfo data;
  /**
   * 0x1 is set by setData, 0x2 by a userInfo field change and 0x4 by invalidateAll. The -1 start
   * keeps hasPendingBindings true until the constructor resets it.
   */
  private long dirtyFlags = -1L;
  public ActivityMineProfileNickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed object, data, is held in slot 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
    this.content = (android.widget.EditText) bindings[1];
    this.content.setTag(null);
    this.loading = (fennonex.ui.widget.LoadingProgress) bindings[2];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4, which alone forces the nickname to be rewritten on the next pass.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false and the value is ignored.
    if (1 == variableId) {
      setData((fennonex.util.DataStore.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable fennonex.util.DataStore.UserInfo data) {
    // Moves the subscription in slot 0 to the new holder, so the old one's changes stop reaching
    // markDirty.
    updateRegistration(0, data);
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public fennonex.util.DataStore.UserInfo getData() {
    return data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markDirty((fennonex.util.DataStore.UserInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Field ids other than 0 and 10 return false and mark nothing.
   */
  private boolean markDirty(fennonex.util.DataStore.UserInfo object, int fieldId) {
    // 0: whole object changed, 10: userInfo changed
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 10) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so changes marked during the pass are kept for
      // the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String dataUserInfoNickname = null;
    fennonex.util.DataStore.UserInfo data = this.data;
    fennonex.network.bean.UserInfoBean dataUserInfo = null;

    if ((dirtyFlags & 0x7L) != 0) {

        // A null data or userInfo leaves the nickname null, and that null is what the field
        // receives.
        if (data != null) {
          // read data.userInfo
          dataUserInfo = data.getUserInfo();
        }

        if (dataUserInfo != null) {
          // read data.userInfo.nickname
          dataUserInfoNickname = dataUserInfo.nickname;
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Each rebind writes the stored nickname into the field. Text typed there is replaced
        // whenever data changes or invalidateAll runs.
        TextViewBindingAdapter.setText(this.content, dataUserInfoNickname);
    }
}
  @NonNull
  public static ActivityMineProfileNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityMineProfileNickBinding>inflate(inflater, R.layout.activity_mine_profile_nick, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMineProfileNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_mine_profile_nick, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMineProfileNickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileNickBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view whose tag is not this layout's is rejected with a RuntimeException.
    if (!"layout/activity_mine_profile_nick_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMineProfileNickBinding(bindingComponent, view);
  }
}
