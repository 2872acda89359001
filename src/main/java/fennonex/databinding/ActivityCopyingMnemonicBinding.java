/*
 * Binds the copying mnemonic screen layout to typed view references with no variables or
 * expressions. Three text views map to slots 1 to 3 and the root ConstraintLayout to slot 0, so
 * mapBindings fills 4 slots. The constructor casts each slot into a field, replaces the root tag
 * with this binding and leaves a rebind pending. The inflate overloads and bind create instances;
 * bind rejects views whose tag does not name this layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;

public class ActivityCopyingMnemonicBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 3 here must match the array indexes read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_safe_hint, 2);
        sViewsWithIds.put(R.id.copied, 3);
    }

    @NonNull
    public final TextView copied;
    /**
     * Nonzero while a rebind is pending; only touched inside synchronized blocks.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSafeHint;

    public ActivityCopyingMnemonicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll, at the end of the constructor, sets the value to 1.
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids; the count must be greater than the highest slot, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.copied = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag bind checked; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.tvSafeHint = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty, so a rebind is pending straight after construction.
        invalidateAll();
    }

    /**
     * Returns true for any id and stores nothing; there are no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock so the rebind request is not made while holding this object.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observables are tracked, so nothing ever marks the binding dirty here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0; the layout has no expressions to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCopyingMnemonicBinding) DataBindingUtil.inflate(inflater, R.layout.activity_copying_mnemonic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then verified and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_copying_mnemonic, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails the check without a NullPointerException; any other tag throws with the
        // tag in the message.
        if ("layout/activity_copying_mnemonic_0".equals(view.getTag())) {
            return new ActivityCopyingMnemonicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
