/*
 * Keeps the account screen's views in step with one nullable UserInfo holder. setData, or a change
 * notification from that holder, sets bits in dirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the object lock and redraws the views. For each of the
 * three third-party links (wx, wb and qq fields), whether the uid is empty decides the toggle's
 * checked state and label, and whether the state line shows the nickname or an unbound text.
 * Instances come from the inflate and bind factories, which require the layout's root tag.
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

public class ActivityMineAccountBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    // Views with no bound value are found by id and given fixed slots 8 and 9, after the tagged
    // slots 0 to 7. That is why the bindings array has 10 entries.
    viewIds.put(R.id.reset_password, 8);
    viewIds.put(R.id.loading, 9);
  }
  // views
  @NonNull
  public final android.widget.CheckedTextView bindQq;
  @NonNull
  public final android.widget.CheckedTextView bindWechat;
  @NonNull
  public final android.widget.CheckedTextView bindWeibo;
  @NonNull
  public final fennonex.ui.widget.LoadingProgress loading;
  @NonNull
  public final android.widget.RelativeLayout resetPassword;
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  @NonNull
  private final android.widget.TextView phoneText;
  @NonNull
  private final android.widget.TextView wechatStateText;
  @NonNull
  private final android.widget.TextView qqStateText;
  @NonNull
  private final android.widget.TextView weiboStateText;
  // variables
  @Nullable
  private fennonex.util.DataStore.UserInfo data;
  /**
   * Pending-change bits: 0x1 is set by setData, 0x2 by a userInfo field change and 0x4 by
   * invalidateAll. Any of them (mask 0x7) makes executeBindings redraw every view. The field
   * starts at -1, so hasPendingBindings reports true until the constructor's invalidateAll narrows
   * it to 0x4.
   */
  private long dirtyFlags = -1L;
  public ActivityMineAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observed objects. data is watched in slot 0, which matches
    // updateRegistration(0, ...) and case 0 in onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewIds);
    this.bindQq = (android.widget.CheckedTextView) bindings[5];
    // Views that receive bound values have their lookup tag cleared once they are located.
    // resetPassword and loading, which are found by id, keep their tags.
    this.bindQq.setTag(null);
    this.bindWechat = (android.widget.CheckedTextView) bindings[3];
    this.bindWechat.setTag(null);
    this.bindWeibo = (android.widget.CheckedTextView) bindings[7];
    this.bindWeibo.setTag(null);
    this.loading = (fennonex.ui.widget.LoadingProgress) bindings[9];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.phoneText = (android.widget.TextView) bindings[1];
    this.phoneText.setTag(null);
    this.wechatStateText = (android.widget.TextView) bindings[2];
    this.wechatStateText.setTag(null);
    this.qqStateText = (android.widget.TextView) bindings[4];
    this.qqStateText.setTag(null);
    this.weiboStateText = (android.widget.TextView) bindings[6];
    this.weiboStateText.setTag(null);
    this.resetPassword = (android.widget.RelativeLayout) bindings[8];
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Replaces the initial -1 with 0x4 and schedules the first full bind.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because the 0x4 bit alone already makes every view
        // recompute, so earlier bits would add nothing.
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
    // Variable id 1 is the only one accepted. Any other id returns false, so the caller knows the
    // value was not applied. A value of the wrong type fails the cast with ClassCastException.
    if (1 == variableId) {
      setData((fennonex.util.DataStore.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable fennonex.util.DataStore.UserInfo data) {
    // Moves the change subscription in observer slot 0 onto the new object, so notifications from
    // the previous holder stop reaching markDirty.
    updateRegistration(0, data);
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Reports the change of variable 1 to this binding's own listeners before the rebind is
    // requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public fennonex.util.DataStore.UserInfo getData() {
    return data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed. A true result means bits were marked and a rebind is wanted.
    switch (localFieldId) {
      case 0 :
        return markDirty((fennonex.util.DataStore.UserInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Field ids other than 0 and 10 return false and leave dirtyFlags untouched, so such changes
   * never trigger a redraw.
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
    // Copies the flags and clears the field inside the lock. Changes marked while this pass runs
    // then schedule a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // All locals default to null or false. Those defaults are what the views receive when data or
    // its userInfo is null.
    java.lang.String dataUserInfoGetResourcesGetStringBindWeiboInBandUnbindDataUserInfoGetResourcesGetStringBindWeiboInBandBind = null;
    fennonex.util.DataStore.UserInfo data = this.data;
    boolean dataThirdPartyWbuidIsEmpty = false;
    java.lang.String dataUserInfoThirdPartyWbnickname = null;
    java.lang.String dataThirdPartyQquidNullQqStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyQqnickname = null;
    java.lang.String dataUserInfoGetResourcesGetStringBindQqInBandUnbindDataUserInfoGetResourcesGetStringBindQqInBandBind = null;
    boolean dataThirdPartyWxuidIsEmpty = false;
    fennonex.network.bean.UserInfoBean dataUserInfo = null;
    boolean dataThirdPartyQquidIsEmpty = false;
    java.lang.String dataUserInfoGetResourcesGetStringBindWechatInBandUnbindDataUserInfoGetResourcesGetStringBindWechatInBandBind = null;
    java.lang.String dataThirdPartyWxuidNullWechatStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWxnickname = null;
    java.lang.String dataThirdPartyWbuidNullWeiboStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWbnickname = null;
    java.lang.String dataUserInfoThirdPartyQqnickname = null;
    java.lang.String dataUserInfoThirdPartyWxnickname = null;
    java.lang.String dataUserInfoUserPhone = null;
    java.lang.String dataUserInfoThirdPartyWxuid = null;
    java.lang.String dataUserInfoThirdPartyWbuid = null;
    java.lang.String dataUserInfoThirdPartyQquid = null;

    // Every view is recomputed together whenever any of the low three bits is set. The higher bits
    // are only ever set further down, within this pass.
    if ((dirtyFlags & 0x7L) != 0) {

        // When data or getUserInfo() is null, every uid stays null and TextUtils.isEmpty treats
        // null as empty. Every link then shows its unbound state, and phoneText receives null.
        if (data != null) {
          // read data.userInfo
          dataUserInfo = data.getUserInfo();
        }

        if (dataUserInfo != null) {
          // read data.userInfo.thirdPartyWxuid
          dataUserInfoThirdPartyWxuid = dataUserInfo.third_party_wxuid;
          // read data.userInfo.userPhone
          dataUserInfoUserPhone = dataUserInfo.user_phone;
          // read data.userInfo.thirdPartyWbuid
          dataUserInfoThirdPartyWbuid = dataUserInfo.third_party_wbuid;
          // read data.userInfo.thirdPartyQquid
          dataUserInfoThirdPartyQquid = dataUserInfo.third_party_qquid;
        }

        // Example: a third_party_wxuid of "" or null gives true, so the wx toggle is checked and
        // labelled mine_account_bind. Any non-empty uid gives false.
        dataThirdPartyWxuidIsEmpty = android.text.TextUtils.isEmpty(dataUserInfoThirdPartyWxuid);
        dataThirdPartyWbuidIsEmpty = android.text.TextUtils.isEmpty(dataUserInfoThirdPartyWbuid);
        dataThirdPartyQquidIsEmpty = android.text.TextUtils.isEmpty(dataUserInfoThirdPartyQquid);
      // These branch bits go only into the local copy. Later, 0x200, 0x800 and 0x2000 are tested
      // to decide whether the qq, wx and wb nicknames are read; the other bits set here are not
      // read again.
      if((dirtyFlags & 0x7L) != 0) {
        if(dataThirdPartyWxuidIsEmpty) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x800L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(dataThirdPartyWbuidIsEmpty) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x4000L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x2000L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(dataThirdPartyQquidIsEmpty) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
      }
        // The toggle label offers the opposite action: mine_account_bind when no uid is stored,
        // and mine_account_unbind when one is.
        dataUserInfoGetResourcesGetStringBindWechatInBandUnbindDataUserInfoGetResourcesGetStringBindWechatInBandBind = ((dataThirdPartyWxuidIsEmpty) ? (bindWechat.getResources().getString(R.string.mine_account_bind)) : (bindWechat.getResources().getString(R.string.mine_account_unbind)));
        dataUserInfoGetResourcesGetStringBindWeiboInBandUnbindDataUserInfoGetResourcesGetStringBindWeiboInBandBind = ((dataThirdPartyWbuidIsEmpty) ? (bindWeibo.getResources().getString(R.string.mine_account_bind)) : (bindWeibo.getResources().getString(R.string.mine_account_unbind)));
        dataUserInfoGetResourcesGetStringBindQqInBandUnbindDataUserInfoGetResourcesGetStringBindQqInBandBind = ((dataThirdPartyQquidIsEmpty) ? (bindQq.getResources().getString(R.string.mine_account_bind)) : (bindQq.getResources().getString(R.string.mine_account_unbind)));
    }
    // This is reached only for a non-empty qq uid, so the nickname is read only when it will
    // actually be shown.
    if (((dirtyFlags & 0x200L) != 0) && (dataUserInfo != null)) {
        // read data.userInfo.thirdPartyQqnickname
        dataUserInfoThirdPartyQqnickname = dataUserInfo.third_party_qqnickname;
    }

    if (((dirtyFlags & 0x800L) != 0) && (dataUserInfo != null)) {
        // read data.userInfo.thirdPartyWxnickname
        dataUserInfoThirdPartyWxnickname = dataUserInfo.third_party_wxnickname;
    }

    if (((dirtyFlags & 0x2000L) != 0) && (dataUserInfo != null)) {
        // read data.userInfo.thirdPartyWbnickname
        dataUserInfoThirdPartyWbnickname = dataUserInfo.third_party_wbnickname;
    }

    if ((dirtyFlags & 0x7L) != 0) {
        // Example: a qq uid of "42" with nickname "abc" shows "abc". An empty uid shows
        // mine_account_state_unbind whatever the nickname holds. A non-empty uid with a null
        // nickname passes null to the text view.
        dataThirdPartyQquidNullQqStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyQqnickname = ((dataThirdPartyQquidIsEmpty) ? (qqStateText.getResources().getString(R.string.mine_account_state_unbind)) : (dataUserInfoThirdPartyQqnickname));
        dataThirdPartyWxuidNullWechatStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWxnickname = ((dataThirdPartyWxuidIsEmpty) ? (wechatStateText.getResources().getString(R.string.mine_account_state_unbind)) : (dataUserInfoThirdPartyWxnickname));
        dataThirdPartyWbuidNullWeiboStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWbnickname = ((dataThirdPartyWbuidIsEmpty) ? (weiboStateText.getResources().getString(R.string.mine_account_state_unbind)) : (dataUserInfoThirdPartyWbnickname));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Checked marks an unbound link, which matches the mine_account_bind label set on the next
        // line.
        this.bindQq.setChecked(dataThirdPartyQquidIsEmpty);
        TextViewBindingAdapter.setText(this.bindQq, dataUserInfoGetResourcesGetStringBindQqInBandUnbindDataUserInfoGetResourcesGetStringBindQqInBandBind);
        this.bindWechat.setChecked(dataThirdPartyWxuidIsEmpty);
        TextViewBindingAdapter.setText(this.bindWechat, dataUserInfoGetResourcesGetStringBindWechatInBandUnbindDataUserInfoGetResourcesGetStringBindWechatInBandBind);
        this.bindWeibo.setChecked(dataThirdPartyWbuidIsEmpty);
        TextViewBindingAdapter.setText(this.bindWeibo, dataUserInfoGetResourcesGetStringBindWeiboInBandUnbindDataUserInfoGetResourcesGetStringBindWeiboInBandBind);
        // The phone number is passed on as stored.
        TextViewBindingAdapter.setText(this.phoneText, dataUserInfoUserPhone);
        TextViewBindingAdapter.setText(this.wechatStateText, dataThirdPartyWxuidNullWechatStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWxnickname);
        TextViewBindingAdapter.setText(this.qqStateText, dataThirdPartyQquidNullQqStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyQqnickname);
        TextViewBindingAdapter.setText(this.weiboStateText, dataThirdPartyWbuidNullWeiboStateTextGetResourcesGetStringMineAccountStateUnbindDataThirdPartyWbnickname);
    }
}
  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns an instance of this class for it.
    return DataBindingUtil.<ActivityMineAccountBinding>inflate(inflater, R.layout.activity_mine_account, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through the tag check in bind.
    return bind(inflater.inflate(R.layout.activity_mine_account, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMineAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag. A view from any other layout is rejected with a
    // RuntimeException.
    if (!"layout/activity_mine_account_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMineAccountBinding(bindingComponent, view);
  }
}
