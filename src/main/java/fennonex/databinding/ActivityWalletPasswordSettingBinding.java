/*
 * Binds the activity_wallet_password_setting layout to typed references for two password edit
 * fields, a hint text view, an ok text view and a loading indicator under a ConstraintLayout root.
 * Nothing is bound from data. setVariable ignores its arguments, onFieldChange reports no change,
 * and executeBindings only takes and clears the single dirty bit. Instances come from the inflate
 * and bind factories, which verify the root's layout tag first.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityWalletPasswordSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of the five named views with their slots 1 to 5; slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final AppCompatEditText confirmPassword;
    public final LoadingProgress loading;
    @NonNull
    private final ConstraintLayout mboundView0;
    public final TextView ok;
    public final AppCompatEditText password;
    public final TextView tvPasswordSafeHint;

    /**
     * All bits set at first, so hasPendingBindings is true even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password, 1);
        sViewsWithIds.put(R.id.confirm_password, 2);
        sViewsWithIds.put(R.id.tv_password_safe_hint, 3);
        sViewsWithIds.put(R.id.ok, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public ActivityWalletPasswordSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids. The field casts below must match the slot
        // numbers in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.confirmPassword = (AppCompatEditText) bindings[2];
        this.loading = (LoadingProgress) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag that identified the layout during mapping.
        this.mboundView0.setTag(null);
        this.ok = (TextView) bindings[4];
        this.password = (AppCompatEditText) bindings[1];
        this.tvPasswordSafeHint = (TextView) bindings[3];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the single bit 0x1 replaces whatever was pending.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared together under the lock, which ends the pending state; no view
            // update follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWalletPasswordSettingBinding>inflate(inflater, R.layout.activity_wallet_password_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false yields a detached root, which bind then checks
        // and wraps.
        return bind(inflater.inflate(R.layout.activity_wallet_password_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletPasswordSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag of this exact layout is accepted; anything else raises a RuntimeException
        // with the tag it saw.
        if (!"layout/activity_wallet_password_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletPasswordSettingBinding(bindingComponent, view);
    }
}
