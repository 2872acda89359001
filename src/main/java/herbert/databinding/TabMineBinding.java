/*
 * Binds the tab_mine layout to one observable DataStore.UserInfo variable, showing one of two view
 * groups depending on whether its user info is present and filling the avatar and text views from
 * that info. setData and field-change callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes the bits, reads data.getUserInfo() and its fields, and applies
 * visibility, text and image in one step. Bits 0x1 and 0x2 come from the variable, 0x4 from
 * invalidateAll, and bits from 0x8 upward are set only on a local copy to record which branch each
 * conditional takes. The static inflate and bind methods check the root tag before constructing.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.util.DataStore;

public class TabMineBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the seven views without expressions get ids here, at slots 9 to 15; slots 1 to 8
        // hold the views with expressions, whose tags the constructor clears.
        sViewsWithIds.put(herbert.R.id.toolbar, 9);
        sViewsWithIds.put(herbert.R.id.login, 10);
        sViewsWithIds.put(herbert.R.id.clear, 11);
        sViewsWithIds.put(herbert.R.id.cache, 12);
        sViewsWithIds.put(herbert.R.id.suggest, 13);
        sViewsWithIds.put(herbert.R.id.about, 14);
        sViewsWithIds.put(herbert.R.id.good, 15);
    }
    // views
    public final android.widget.RelativeLayout about;
    public final android.widget.RelativeLayout account;
    public final android.widget.TextView cache;
    public final android.widget.RelativeLayout clear;
    public final com.makeramen.RoundedImageView face;
    public final android.widget.RelativeLayout good;
    public final android.widget.TextView login;
    public final android.widget.TextView logout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView nicknameView;
    private final android.widget.TextView profileView;
    private final android.widget.TextView usernameView;
    public final android.widget.LinearLayout stateLogin;
    public final android.widget.LinearLayout stateUnlogin;
    public final android.widget.RelativeLayout suggest;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private DataStore.UserInfo data;

    private long mDirtyFlags = -1L;

    public TabMineBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed-field slot, which setData fills at index 0.
        super(bindingComponent, root, 1);
        // 16 slots: root at 0, the eight tagged views at 1 to 8 and the seven id-mapped views at 9
        // to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.about = (android.widget.RelativeLayout) bindings[14];
        this.account = (android.widget.RelativeLayout) bindings[7];
        this.account.setTag(null);
        this.cache = (android.widget.TextView) bindings[12];
        this.clear = (android.widget.RelativeLayout) bindings[11];
        this.face = (com.makeramen.RoundedImageView) bindings[3];
        this.face.setTag(null);
        this.good = (android.widget.RelativeLayout) bindings[15];
        this.login = (android.widget.TextView) bindings[10];
        this.logout = (android.widget.TextView) bindings[8];
        this.logout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[4];
        this.nicknameView.setTag(null);
        this.profileView = (android.widget.TextView) bindings[5];
        this.profileView.setTag(null);
        this.usernameView = (android.widget.TextView) bindings[6];
        this.usernameView.setTag(null);
        this.stateLogin = (android.widget.LinearLayout) bindings[2];
        this.stateLogin.setTag(null);
        this.stateUnlogin = (android.widget.LinearLayout) bindings[1];
        this.stateUnlogin.setTag(null);
        this.suggest = (android.widget.RelativeLayout) bindings[13];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it falls inside the 0x7 mask that executeBindings
            // tests, so every view is updated.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, the same id setData reports through
        // notifyPropertyChanged.
        if (1 == variableId) {
            setData((DataStore.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(DataStore.UserInfo Data) {
        // Moves the observation at local field 0 to the new object, so later changes of the old
        // object no longer reach onDataChanged.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public DataStore.UserInfo getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registration made in setData; its changes go to
                // onDataChanged.
                return onDataChanged((DataStore.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(DataStore.UserInfo Data, int fieldId) {
        // Field id 0 sets bit 0x1, as for a new variable; field id 5 sets 0x2. Both are within
        // 0x7, so either re-runs the whole update, and any other id returns false and triggers
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock so changes during the pass set bits for the next
            // one; the local copy then gains branch bits that never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataUserInfoPersonalProfileIsEmpty = false;
        herbert.network.bean.UserInfoBean dataUserInfo = null;
        java.lang.String dataUserInfoHeadPortraitImage = null;
        int accountVisibility = 0;
        int stateUnloginVisibility = 0;
        java.lang.String dataUserInfoNickname = null;
        java.lang.String dataUserInfoPersonalProfile = null;
        java.lang.String profileText = null;
        DataStore.UserInfo data = this.data;
        boolean dataUserInfoNotNull;
        int stateLoginVisibility;

        // Any of 0x1, 0x2 or 0x4 recomputes everything; there is no partial update per view.
        if ((dirtyFlags & 0x7L) != 0) {
                if (data != null) {
                    // read data.userInfo
                    dataUserInfo = data.getUserInfo();
                }
                // the user counts as logged in when user info is present
                boolean dataUserInfoIsNull = dataUserInfo == null;
                dataUserInfoNotNull = dataUserInfo != null;
            if((dirtyFlags & 0x7L) != 0) {
                // Records which branch the null check selects: 0x10 and 0x100 for a missing user
                // info, 0x8 and 0x80 when it is present.
                if(dataUserInfoIsNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                // Of these branch bits, 0x40, 0x400 and 0x1000 gate the later reads of username,
                // head portrait and nickname, so those fields are read only when user info is
                // present.
                if(dataUserInfoNotNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                if (dataUserInfo != null) {
                    // read data.userInfo.personal_profile
                    dataUserInfoPersonalProfile = dataUserInfo.personal_profile;
                }
                // A missing user info, or a null data, hides account, logout and stateLogin and
                // shows stateUnlogin; present user info gives the reverse.
                accountVisibility = ((dataUserInfoIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                stateUnloginVisibility = ((dataUserInfoIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                stateLoginVisibility = ((dataUserInfoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // TextUtils.isEmpty treats null and "" alike, so profileText below becomes ""
                // rather than null in both cases.
                dataUserInfoPersonalProfileIsEmpty = TextUtils.isEmpty(dataUserInfoPersonalProfile);
            if((dirtyFlags & 0x7L) != 0) {
                if(dataUserInfoPersonalProfileIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
                // Reached only when no bit of 0x7 is set; these values satisfy Java's
                // definite-assignment rule and are never applied, because the final block also
                // tests 0x7.
                dataUserInfoPersonalProfile = null;
                stateLoginVisibility = 0;
                dataUserInfoNotNull = false;
        }
        // Bit 0x400 was set above only for present user info, so the head portrait is read only in
        // that case.
        if ((dirtyFlags & 0x400L) != 0) {

                if (dataUserInfo != null) {
                    // read data.userInfo.head_portrait_image
                    dataUserInfoHeadPortraitImage = dataUserInfo.head_portrait_image;
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (dataUserInfo != null) {
                    // read data.userInfo.nickname
                    dataUserInfoNickname = dataUserInfo.nickname;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: personal_profile null or "" gives ""; "hello" passes through unchanged.
                profileText = ((dataUserInfoPersonalProfileIsEmpty) ? ("") : (dataUserInfoPersonalProfile));
        }
        java.lang.String dataUserInfoUsername = null;
        if ((dirtyFlags & 0x40L) != 0) {

                if (dataUserInfo != null) {
                    // read data.userInfo.username
                    dataUserInfoUsername = dataUserInfo.username;
                }
        }
        java.lang.String nicknameText;
        java.lang.String headPortraitUrl;
        java.lang.String usernameText;
        if ((dirtyFlags & 0x7L) != 0) {
                // When user info is absent the texts fall back to "" and the avatar URL to null;
                // for a null data this gives nickname "", username "" and headPortraitUrl null.
                nicknameText = ((dataUserInfoNotNull) ? (dataUserInfoNickname) : (""));
                headPortraitUrl = ((dataUserInfoNotNull) ? (dataUserInfoHeadPortraitImage) : (null));
                usernameText = ((dataUserInfoNotNull) ? (dataUserInfoUsername) : (""));
        }
        else {
                nicknameText = null;
                headPortraitUrl = null;
                usernameText = null;
        }
        // Every view update sits behind the same 0x7 test, so a pass with no variable bits leaves
        // the views as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            this.account.setVisibility(accountVisibility);
            // The avatar goes through the app's own setImageUrl adapter, which receives null when
            // user info is absent.
            herbert.binding.adapter.AppBindingAdapter.setImageUrl(this.face, headPortraitUrl);
            // logout shares stateLogin's visibility, so both appear together when user info is
            // present.
            this.logout.setVisibility(stateLoginVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nicknameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileView, profileText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, usernameText);
            this.stateLogin.setVisibility(stateLoginVisibility);
            this.stateUnlogin.setVisibility(stateUnloginVisibility);
        }
    }
    public static TabMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Routes through DataBindingUtil, which builds this binding for the tab_mine layout with
        // the given parent and attach flag.
        return (TabMineBinding)DataBindingUtil.inflate(inflater, herbert.R.layout.tab_mine, root, attachToRoot, bindingComponent);
    }
    public static TabMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(herbert.R.layout.tab_mine, null, false), bindingComponent);
    }
    public static TabMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted; any other tag, null included, throws a
        // RuntimeException.
        if (!"layout/tab_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabMineBinding(bindingComponent, view);
    }
}
