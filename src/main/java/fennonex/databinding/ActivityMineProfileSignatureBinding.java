/*
 * Binds the activity_mine_profile_signature layout and copies the personal_profile text from a
 * DataStore.UserInfo's user info into the content edit text. setData stores the variable,
 * registers it as observed field 0 and sets dirty bit 0x1, and a change reported by that
 * observable sets 0x1 or 0x2 through onFieldChange. Each of these paths calls requestRebind.
 * executeBindings later snapshots and clears mDirtyFlags under the object's lock, then writes the
 * text if any bit in 0x7 was set. The indicator and loading views are only looked up here, never
 * written.
 */
package fennonex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.ui.widget.LoadingProgress;
import fennonex.util.DataStore;

public class ActivityMineProfileSignatureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array mapBindings returns: indicator goes to 2 and loading to
     * 3. Slot 0 is the root, and slot 1 is content, which is not listed here and is reached
     * through its binding tag in the layout.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.indicator, 2);
        viewIds.put(R.id.loading, 3);
    }
    // views
    public final android.widget.EditText content;
    public final android.widget.TextView indicator;
    public final LoadingProgress loading;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private DataStore.UserInfo data;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a bit set by setData or
        // onChangeDataUserInfo on another thread is seen either in this pass or in the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoBean userInfoBean = null;
        java.lang.String userInfoBeanPersonalProfile = null;
        fennonex.util.DataStore.UserInfo data = this.data;

        // 0x7 covers data (0x1), data.userInfo (0x2) and the invalidateAll bit (0x4). For example,
        // after the constructor's invalidateAll the flags are 0x4, and 0x4 & 0x7 = 4, so the text
        // is written even before any data is set.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    // read data.userInfo
                    userInfoBean = (data != null) ? data.getUserInfo() : null;

                    // A null data or a null userInfo leaves userInfoBeanPersonalProfile null, and
                    // that null is still passed to setText below.
                    if (userInfoBean != null) {
                        // read data.userInfo.personal_profile
                        userInfoBeanPersonalProfile = userInfoBean.personal_profile;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, userInfoBeanPersonalProfile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMineProfileSignatureBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 gives the base class one observed-field slot, which setData fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Asks for 4 slots: root, content, indicator and loading.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.content = (android.widget.EditText) bindings[1];
        // Clears the tag that mapBindings used to find content, as is also done for the root
        // below.
        this.content.setTag(null);
        this.indicator = (android.widget.TextView) bindings[2];
        this.loading = (LoadingProgress) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass, so content shows the current value as soon as the layout is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, which the 0x7 mask in executeBindings catches, so the
                // text is written even if no variable changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the executeBindings pass
            // that clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the data variable, and any other id returns false. A value of the wrong type
            // for id 1 fails the cast with ClassCastException.
            case 1 :
                setData((fennonex.util.DataStore.UserInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(fennonex.util.DataStore.UserInfo Data) {
        // Registers Data as observed field 0, so its property-change callbacks arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public fennonex.util.DataStore.UserInfo getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the data variable, is observed; any other slot returns false, so no rebind
        // is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeDataUserInfo((fennonex.util.DataStore.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataUserInfo(fennonex.util.DataStore.UserInfo DataUserInfo, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means any property changed, and 10 (BR.userInfo) marks data.userInfo per
            // the flag mapping. Returning true lets the base class schedule the rebind; any other
            // id returns false and is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static ActivityMineProfileSignatureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with this layout id, so the binding it returns can be cast
     * to this class.
     */
    public static ActivityMineProfileSignatureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMineProfileSignatureBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_profile_signature, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineProfileSignatureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileSignatureBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_mine_profile_signature, null, false), bindingComponent);
    }

    public static ActivityMineProfileSignatureBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileSignatureBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_mine_profile_signature_0. A view from any
        // other layout, or one with no tag, makes bind throw RuntimeException with the tag it
        // found.
        if (!"layout/activity_mine_profile_signature_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineProfileSignatureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.userInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
