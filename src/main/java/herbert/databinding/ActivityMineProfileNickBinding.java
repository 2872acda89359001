/*
 * Binds a DataStore.UserInfo holder to the nickname edit screen by copying the bean's nickname
 * into the content EditText on each rebind. setData registers the holder in observable slot 0 and
 * sets bit 0x1. Reported field ids 0 and 5 set bits 0x1 and 0x2, and invalidateAll sets bit 0x4.
 * executeBindings takes and clears the bits under the lock and sets the text when any of them is
 * set. The inflate and bind factories build instances from the activity_mine_profile_nick layout.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import herbert.R;
import herbert.network.bean.UserInfoBean;
import herbert.ui.widget.LoadingProgress;
import herbert.util.DataStore;

public class ActivityMineProfileNickBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The loading view is found by id in slot 2, while content (slot 1) and the root (slot 0)
        // are found by tag.
        sViewsWithIds.put(R.id.loading, 2);
    }

    /**
     * The binding only writes to this field and registers no text listener, so text the user types
     * does not flow back into the bean.
     */
    public final EditText content;
    public final LoadingProgress loading;
    private final RelativeLayout rootLayout;
    // data
    private DataStore.UserInfo mData;
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityMineProfileNickBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the observable slot count, which matches slot 0 used by setData.
        super(bindingComponent, root, 1);
        // Fills 3 slots from the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[1];
        this.content.setTag(null);
        this.loading = (LoadingProgress) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass binds with mData null, which passes a null nickname to the EditText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone makes executeBindings rewrite the text.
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
        // Only variable id 1 is handled. Other ids return false.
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
        // Registers the new holder before storing it so that later changes from it reach
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public DataStore.UserInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observable, so other local ids return false.
            case 0:
                return handleFieldChange((DataStore.UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean handleFieldChange(DataStore.UserInfo data0, int fieldId) {
        // Field ids 0 and 5 both mark bits inside mask 0x7, so either one rewrites the text. Other
        // ids are ignored.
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
        // Reading and clearing the bits under the lock keeps a change made mid-bind from being
        // dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoNickname = null;
        DataStore.UserInfo Data = mData;
        UserInfoBean userInfo = null;

        // If the holder or userInfo is null, the nickname stays null and null is what reaches
        // setText.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Data != null) {
                // read data.userInfo
                userInfo = Data.getUserInfo();
            }

            if (userInfo != null) {
                // read userInfo.nickname
                userInfoNickname = userInfo.nickname;
            }
        }
        // Any rebind, including one caused by the holder reporting field 0, resets the EditText to
        // the stored nickname and replaces differing text the user has typed.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.content, userInfoNickname);
        }
    }

    public static ActivityMineProfileNickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileNickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMineProfileNickBinding) DataBindingUtil.<ActivityMineProfileNickBinding>inflate(inflater, R.layout.activity_mine_profile_nick, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineProfileNickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileNickBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_mine_profile_nick, null, false), bindingComponent);
    }

    public static ActivityMineProfileNickBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileNickBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException reports the tag it actually
        // found.
        if (!"layout/activity_mine_profile_nick_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineProfileNickBinding(bindingComponent, view);
    }
}
