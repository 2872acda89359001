/*
 * Binds a DataStore.UserInfo holder to the account screen, showing the phone number and, for each
 * of three linked third-party accounts, a button label, a checked state and a nickname line that
 * depend on whether that account's uid is empty. setData registers the holder in observable slot 0
 * and sets dirty bit 0x1. Changes the holder reports come in through onFieldChange and
 * handleFieldChange, which set bit 0x1 or 0x2, and invalidateAll sets bit 0x4. executeBindings
 * takes and clears these bits under the object lock, then rewrites every bound view whenever any
 * of the three low bits is set. The static inflate and bind factories build instances from the
 * activity_mine_account layout.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import herbert.R;
import herbert.network.bean.UserInfoBean;
import herbert.ui.widget.LoadingProgress;
import herbert.util.DataStore;

public class ActivityMineAccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views found by resource id to binding slots 8 and 9. Slots 0 to 7 are found
     * through layout tags, so only those views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_password, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }

    /**
     * Each of the three buttons is checked while its uid is empty, and executeBindings labels it
     * with the bind or unbind string.
     */
    public final CheckedTextView bindQq;

    public final CheckedTextView bindWechat;

    public final CheckedTextView bindWeibo;

    public final LoadingProgress loading;
    public final RelativeLayout resetPassword;
    private final RelativeLayout mLayout0;
    private final TextView phoneText;
    private final TextView qqNickText;
    private final TextView weiboNickText;
    private final TextView wechatNickText;
    // data
    private DataStore.UserInfo mData;
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityMineAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, which matches the single slot 0 that setData
        // registers.
        super(bindingComponent, root, 1);
        // Walks the root view and fills 10 slots, using view tags for indices 0 to 7 and
        // sViewsWithIds for indices 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bindQq = (CheckedTextView) bindings[5];
        this.bindQq.setTag(null);
        this.bindWechat = (CheckedTextView) bindings[3];
        this.bindWechat.setTag(null);
        this.bindWeibo = (CheckedTextView) bindings[7];
        this.bindWeibo.setTag(null);
        this.loading = (LoadingProgress) bindings[9];
        this.mLayout0 = (RelativeLayout) bindings[0];
        this.mLayout0.setTag(null);
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        this.qqNickText = (TextView) bindings[4];
        this.qqNickText.setTag(null);
        this.resetPassword = (RelativeLayout) bindings[8];
        this.weiboNickText = (TextView) bindings[6];
        this.weiboNickText.setTag(null);
        this.wechatNickText = (TextView) bindings[2];
        this.wechatNickText.setTag(null);
        // invalidateAll runs before any holder is set, so the first pass binds with mData null and
        // shows every account as unbound.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because bit 0x4 alone makes executeBindings rewrite
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, so a set made after the last snapshot is
            // reported.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it goes through setData. Other ids return false so
        // the caller knows the variable does not belong here. An object of the wrong type throws
        // ClassCastException on the cast.
        switch (variableId) {
            case 1:
                setData((DataStore.UserInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(DataStore.UserInfo Data) {
        // Registration comes first so the listener moves from the old holder to the new one before
        // mData is replaced.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Tells this binding's own listeners that variable 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public DataStore.UserInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local id is ignored.
        switch (localFieldId) {
            case 0:
                return handleFieldChange((DataStore.UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean handleFieldChange(DataStore.UserInfo data0, int fieldId) {
        // Field id 0 sets bit 0x1 and field id 5 sets bit 0x2, and both fall inside mask 0x7, so
        // either one causes a full rewrite. Any other field id returns false and schedules
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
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
        // The bits are read and cleared together under the lock. A change that arrives during the
        // bind sets a fresh bit and leads to another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String wechatUid = null;
        String userPhone = null;
        String weiboUid = null;
        String qqUid = null;
        DataStore.UserInfo Data = mData;
        boolean isQQEmpty = false;
        boolean isWXEmpty = false;
        boolean isWBEmpty = false;
        String qqButtonText = null;
        String wechatButtonText = null;
        String weiboButtonText = null;
        String qqNick = null;
        String weiboNick = null;
        String wechatNick = null;
        UserInfoBean userInfo = null;

        // If the holder or its userInfo is null, all uids stay null, so all three accounts count
        // as empty and the phone text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Data != null) {
                // read data.userInfo
                userInfo = Data.getUserInfo();
            }

            if (userInfo != null) {
                // read userInfo.third_party_wxuid
                wechatUid = userInfo.third_party_wxuid;
                // read userInfo.user_phone
                userPhone = userInfo.user_phone;
                // read userInfo.third_party_wbuid
                weiboUid = userInfo.third_party_wbuid;
                // read userInfo.third_party_qquid
                qqUid = userInfo.third_party_qquid;
            }

            isWXEmpty = TextUtils.isEmpty(wechatUid);
            isWBEmpty = TextUtils.isEmpty(weiboUid);
            isQQEmpty = TextUtils.isEmpty(qqUid);

            // For each account, a non-empty uid sets the bit that gates its nickname read below:
            // 0x80 for wechat, 0x8 for weibo and 0x800 for qq. Example: qqUid "42" gives isQQEmpty
            // false, which adds 0x20 and 0x800, so qqNick is read from the bean.
            if ((dirtyFlags & 0x7L) != 0) {
                if (isWXEmpty) {
                    dirtyFlags |= 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isWBEmpty) {
                    dirtyFlags |= 0x10L | 0x4000L;
                } else {
                    dirtyFlags |= 0x8L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isQQEmpty) {
                    dirtyFlags |= 0x40L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }

            // An empty uid gives the bind label and a non-empty uid gives the unbind label, so
            // each button offers the opposite of the current state.
            wechatButtonText = isWXEmpty ? bindWechat.getResources().getString(R.string.mine_account_bind)
                    : bindWechat.getResources().getString(R.string.mine_account_unbind);
            weiboButtonText = isWBEmpty ? bindWeibo.getResources().getString(R.string.mine_account_bind)
                    : bindWeibo.getResources().getString(R.string.mine_account_unbind);
            qqButtonText = isQQEmpty ? bindQq.getResources().getString(R.string.mine_account_bind)
                    : bindQq.getResources().getString(R.string.mine_account_unbind);
        }

        // bound accounts show their nickname
        if ((dirtyFlags & 0x800L) != 0 && userInfo != null) {
            // read userInfo.third_party_qqnickname
            qqNick = userInfo.third_party_qqnickname;
        }
        // Each nickname read needs both its bound bit and a non-null userInfo. Those bits are set
        // only inside the 0x7 branch, so nicknames are read only during a real rebind.
        if ((dirtyFlags & 0x8L) != 0 && userInfo != null) {
            // read userInfo.third_party_wbnickname
            weiboNick = userInfo.third_party_wbnickname;
        }
        if ((dirtyFlags & 0x80L) != 0 && userInfo != null) {
            // read userInfo.third_party_wxnickname
            wechatNick = userInfo.third_party_wxnickname;
        }

        // For an empty uid, the nickname line is replaced with the unbound-state string instead of
        // being left null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (isWBEmpty) {
                weiboNick = weiboNickText.getResources().getString(R.string.mine_account_state_unbind);
            }
            if (isWXEmpty) {
                wechatNick = wechatNickText.getResources().getString(R.string.mine_account_state_unbind);
            }
            if (isQQEmpty) {
                qqNick = qqNickText.getResources().getString(R.string.mine_account_state_unbind);
            }
        }

        // All views are written together. setChecked receives the empty flag, so a button is
        // checked for an unbound account. Example: weiboUid null makes bindWeibo checked, with the
        // bind label and the unbound-state text.
        if ((dirtyFlags & 0x7L) != 0) {
            this.bindQq.setChecked(isQQEmpty);
            TextViewBindingAdapter.setText(this.bindQq, qqButtonText);
            this.bindWechat.setChecked(isWXEmpty);
            TextViewBindingAdapter.setText(this.bindWechat, wechatButtonText);
            this.bindWeibo.setChecked(isWBEmpty);
            TextViewBindingAdapter.setText(this.bindWeibo, weiboButtonText);
            TextViewBindingAdapter.setText(this.phoneText, userPhone);
            TextViewBindingAdapter.setText(this.wechatNickText, wechatNick);
            TextViewBindingAdapter.setText(this.qqNickText, qqNick);
            TextViewBindingAdapter.setText(this.weiboNickText, weiboNick);
        }
    }

    public static ActivityMineAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMineAccountBinding) DataBindingUtil.<ActivityMineAccountBinding>inflate(inflater, R.layout.activity_mine_account, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_mine_account, null, false), bindingComponent);
    }

    public static ActivityMineAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout makes this throw a
        // RuntimeException that shows the tag it actually found.
        if (!"layout/activity_mine_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineAccountBinding(bindingComponent, view);
    }
}
