/*
 * Binds the tab_mine layout to a user-info object and a wallet flag. The setters store a value,
 * set a dirty bit and request a rebind; executeBindings then shows either the logged-in or the
 * logged-out group, fills nickname, profile, avatar and candy count from the user body, and shows
 * or hides the wallet row. The user-info object is observed through listener slot 0, so changes to
 * its own properties also reach the binding through onFieldChange. Bits 0x1 to 0x8 of mDirtyFlags
 * record what changed, and the higher bits are set only during a pass, to record which branch each
 * condition took.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class TabMineBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views that no expression writes to are listed here, in slots 10 to 20. Slots 1 to 9
        // are filled from the tags of the bound views, and the array size 21 must stay above the
        // highest slot.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.login, 11);
        sViewsWithIds.put(R.id.rl_candy, 12);
        sViewsWithIds.put(R.id.tv_receivingCandy, 13);
        sViewsWithIds.put(R.id.tv_wallet, 14);
        sViewsWithIds.put(R.id.ic_arrow_right, 15);
        sViewsWithIds.put(R.id.clear, 16);
        sViewsWithIds.put(R.id.cache, 17);
        sViewsWithIds.put(R.id.suggest, 18);
        sViewsWithIds.put(R.id.about, 19);
        sViewsWithIds.put(R.id.good, 20);
    }
    @NonNull
    public final android.widget.RelativeLayout about;
    @NonNull
    public final android.widget.RelativeLayout account;
    @NonNull
    public final android.widget.TextView cache;
    @NonNull
    public final android.widget.RelativeLayout clear;
    @NonNull
    public final com.makeramen.RoundedImageView face;
    @NonNull
    public final android.widget.RelativeLayout good;
    @NonNull
    public final android.widget.ImageView icArrowRight;
    @NonNull
    public final android.widget.TextView login;
    @NonNull
    public final android.widget.TextView logout;
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView nickname;
    @NonNull
    private final android.widget.TextView personalProfile;
    @NonNull
    public final android.widget.RelativeLayout rlCandy;
    @NonNull
    public final android.widget.RelativeLayout rlWallet;
    @NonNull
    public final android.widget.LinearLayout stateLogin;
    @NonNull
    public final android.widget.LinearLayout stateUnlogin;
    @NonNull
    public final android.widget.RelativeLayout suggest;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCandyAmt;
    @NonNull
    public final android.widget.TextView tvReceivingCandy;
    @NonNull
    public final android.widget.TextView tvWallet;
    /**
     * Null until it is set; executeBindings unboxes null as false, which hides the wallet row.
     */
    @Nullable
    private Boolean mWalletIsAvailable;
    /**
     * The object observed in listener slot 0; when it is null, the views show the logged-out
     * state.
     */
    @Nullable
    private DataStore.UserInfo mData;
    /**
     * 0x1 means data was replaced or all its properties changed, 0x2 the wallet flag was set, 0x4
     * data property 10 changed, and 0x8 a full refresh. Starting at -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public TabMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one listener slot, which setData uses for the user-info
        // object.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.about = (android.widget.RelativeLayout) bindings[19];
        this.account = (android.widget.RelativeLayout) bindings[8];
        // Apart from the root, each view whose tag is cleared in this constructor is one that
        // executeBindings writes to.
        this.account.setTag(null);
        this.cache = (android.widget.TextView) bindings[17];
        this.clear = (android.widget.RelativeLayout) bindings[16];
        this.face = (com.makeramen.RoundedImageView) bindings[3];
        this.face.setTag(null);
        this.good = (android.widget.RelativeLayout) bindings[20];
        this.icArrowRight = (android.widget.ImageView) bindings[15];
        this.login = (android.widget.TextView) bindings[11];
        this.logout = (android.widget.TextView) bindings[9];
        this.logout.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nickname = (android.widget.TextView) bindings[4];
        this.nickname.setTag(null);
        this.personalProfile = (android.widget.TextView) bindings[5];
        this.personalProfile.setTag(null);
        this.rlCandy = (android.widget.RelativeLayout) bindings[12];
        this.rlWallet = (android.widget.RelativeLayout) bindings[7];
        this.rlWallet.setTag(null);
        this.stateLogin = (android.widget.LinearLayout) bindings[2];
        this.stateLogin.setTag(null);
        this.stateUnlogin = (android.widget.LinearLayout) bindings[1];
        this.stateUnlogin.setTag(null);
        this.suggest = (android.widget.RelativeLayout) bindings[18];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[10];
        this.tvCandyAmt = (android.widget.TextView) bindings[6];
        this.tvCandyAmt.setTag(null);
        this.tvReceivingCandy = (android.widget.TextView) bindings[13];
        this.tvWallet = (android.widget.TextView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used by executeBindings, 0xd and 0xa, so the next
                // pass recomputes every bound view.
                mDirtyFlags = 0x8L;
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
        // Id 1 goes to setData and id 11 to setWalletIsAvailable; any other id returns false, and
        // a value of the wrong type fails the cast.
        if (1 == variableId) {
            setData((DataStore.UserInfo) variable);
        }
        else if (11 == variableId) {
            setWalletIsAvailable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable DataStore.UserInfo Data) {
        // Moves the change listener in slot 0 onto Data, so later property changes on Data arrive
        // at onFieldChange; with null, nothing stays observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 1, the same id that setVariable
        // maps to data.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public DataStore.UserInfo getData() {
        return mData;
    }
    public void setWalletIsAvailable(@Nullable Boolean WalletIsAvailable) {
        this.mWalletIsAvailable = WalletIsAvailable;
        synchronized(this) {
            // Only 0x2 is set, so the next pass recomputes just the wallet row under mask 0xa and
            // leaves the user views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public Boolean getWalletIsAvailable() {
        return mWalletIsAvailable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot and always holds the object passed to setData.
        switch (localFieldId) {
            case 0 :
                return onChangeData((DataStore.UserInfo) object, fieldId );
        }
        return false;
    }
    private boolean onChangeData(DataStore.UserInfo Data, int fieldId) {
        // Field id 0 means all properties and sets the same bit as replacing the object, while id
        // 10 sets 0x4. Both fall in mask 0xd, so the user views are rebuilt, and returning true
        // lets the base class schedule the rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and its change is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataStore.UserInfo data = mData;
        Boolean walletIsAvailable = mWalletIsAvailable;
        UserInfoBean dataBody = null;
        java.lang.String dataBodyPersonalProfile = null;
        boolean dataBodyNull = false;
        boolean dataBodyNotNull = false;
        boolean personalProfileIsEmpty = false;
        int accountVisibility = 0;
        int stateUnloginVisibility = 0;
        int stateLoginVisibility = 0;
        int walletVisibility = 0;
        java.lang.String dataBodyNickname = null;
        java.lang.String dataBodyHeadPortraitImage = null;
        java.lang.String dataBodyCandAmt = null;
        boolean candAmtIsEmpty = false;
        boolean candAmtShowsZero = false;
        java.lang.String personalProfileText = null;
        java.lang.String candAmtValue = null;
        java.lang.String candAmtText = null;

        // 0xd combines 0x1, 0x4 and 0x8, which are every change that can affect the user views.
        if ((dirtyFlags & 0xdL) != 0) {
            if (data != null) {
                // dataBody stays null when no data is set or when data holds no body, and both
                // cases count as logged out.
                dataBody = data.getUserInfo();
            }
            if (dataBody != null) {
                dataBodyPersonalProfile = dataBody.personal_profile;
            }
            dataBodyNull = dataBody == null;
            dataBodyNotNull = dataBody != null;
            // These bits only record which branch was taken; later checks use them to decide which
            // body fields to read.
            if (dataBodyNull) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x40000L;
            }
            if (dataBodyNotNull) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            }
            personalProfileIsEmpty = android.text.TextUtils.isEmpty(dataBodyPersonalProfile);
            // Logged in, the account row and the logged-in group are visible and the logged-out
            // group is gone; logged out, the reverse holds.
            accountVisibility = dataBodyNull ? View.GONE : View.VISIBLE;
            stateUnloginVisibility = dataBodyNull ? View.VISIBLE : View.GONE;
            stateLoginVisibility = dataBodyNotNull ? View.VISIBLE : View.GONE;
            if (personalProfileIsEmpty) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        // 0xa combines 0x2 and 0x8; safeUnbox turns null into false, so an unset flag hides the
        // wallet row.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean walletIsAvailableUnboxed = android.databinding.ViewDataBinding.safeUnbox(walletIsAvailable);
            if (walletIsAvailableUnboxed) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
            walletVisibility = walletIsAvailableUnboxed ? View.VISIBLE : View.GONE;
        }
        // 0x20 is set only for a non-null body, so the nickname is read only for a logged-in user.
        if ((dirtyFlags & 0x20L) != 0 && dataBody != null) {
            dataBodyNickname = dataBody.nickname;
        }
        // 0x100 also marks a non-null body; for example, a cand_amt of "" or null makes
        // candAmtIsEmpty true.
        if ((dirtyFlags & 0x100L) != 0) {
            if (dataBody != null) {
                dataBodyCandAmt = dataBody.cand_amt;
            }
            candAmtIsEmpty = android.text.TextUtils.isEmpty(dataBodyCandAmt);
        }
        if ((dirtyFlags & 0x80L) != 0 && dataBody != null) {
            dataBodyHeadPortraitImage = dataBody.head_portrait_image;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // An empty or null profile is shown as the empty string.
            personalProfileText = personalProfileIsEmpty ? "" : dataBodyPersonalProfile;
            // Logged out, the nickname becomes empty and the avatar URL becomes null.
            if (!dataBodyNotNull) {
                dataBodyNickname = "";
                dataBodyHeadPortraitImage = null;
            }
            // without a user or with an empty amount the candy count shows "0"
            candAmtShowsZero = dataBodyNull ? true : candAmtIsEmpty;
            // Traced: with no body the view shows "0", with cand_amt "" it shows "0", and with
            // cand_amt "12" the bit 0x10000 is set and it shows "12".
            if (candAmtShowsZero) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            // No user bit is set on this path, and the user views are written only under mask 0xd,
            // so these values are never applied.
            dataBodyHeadPortraitImage = null;
            dataBodyNickname = null;
        }
        // Both branches give the body's cand_amt when it was read, and the result is used only
        // when candAmtShowsZero is false.
        if ((dirtyFlags & 0x10000L) != 0 && dataBody != null) {
            candAmtValue = dataBody.cand_amt;
        }
        else {
            candAmtValue = dataBodyCandAmt;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            candAmtText = candAmtShowsZero ? "0" : candAmtValue;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.account.setVisibility(accountVisibility);
            // The avatar URL, null when logged out, is passed to the project's own image adapter.
            fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.face, dataBodyHeadPortraitImage);
            // The logout view reuses the logged-in visibility, so it appears only when a body is
            // present.
            this.logout.setVisibility(stateLoginVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataBodyNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.personalProfile, personalProfileText);
            this.stateLogin.setVisibility(stateLoginVisibility);
            this.stateUnlogin.setVisibility(stateUnloginVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCandyAmt, candAmtText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs only for a wallet or full-refresh change, independent of the user views above.
            this.rlWallet.setVisibility(walletVisibility);
        }
    }
    @NonNull
    public static TabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates tab_mine, attaches it to root only when attachToRoot is true,
        // and returns this binding.
        return android.databinding.DataBindingUtil.<TabMineBinding>inflate(inflater, fennonex.R.layout.tab_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the detached root through the tag check in bind.
        return bind(inflater.inflate(fennonex.R.layout.tab_mine, null, false), bindingComponent);
    }
    @NonNull
    public static TabMineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabMineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the tab_mine root carries this tag; any other view, or one with a null tag, causes
        // a RuntimeException that shows the tag found.
        if (!"layout/tab_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabMineBinding(bindingComponent, view);
    }
}
