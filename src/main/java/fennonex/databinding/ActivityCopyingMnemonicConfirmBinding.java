/*
 * Binds the mnemonic confirmation screen layout to typed view references with no variables or
 * expressions. Two recycler views and three text views map to slots 1 to 5, and the root
 * ConstraintLayout takes slot 0, so mapBindings fills 6 slots. The constructor casts each slot
 * into a field, moves the root tag over to this binding and marks it dirty. The static inflate
 * overloads and bind create instances, and bind accepts only a root tagged for this layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;

public class ActivityCopyingMnemonicConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers must match the indexes read in the constructor, such as rv_content in
        // slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_result, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.tv_error, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
        sViewsWithIds.put(R.id.copied_confirm, 5);
    }

    @NonNull
    public final TextView copiedConfirm;
    /**
     * Pending-rebind flag; zero means none, and it is accessed only under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final RecyclerView rvResult;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvHint;

    public ActivityCopyingMnemonicConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All ones at first; invalidateAll at the end of the constructor lowers it to 1.
        this.mDirtyFlags = -1;
        // Six slots for the root and five ids; the count must exceed the highest slot, 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.copiedConfirm = (TextView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag bind matched; setRootTag below links this binding to the root view.
        this.rootLayout.setTag(null);
        this.rvContent = (RecyclerView) bindings[4];
        this.rvResult = (RecyclerView) bindings[1];
        this.tvError = (TextView) bindings[3];
        this.tvHint = (TextView) bindings[2];
        setRootTag(root);
        // Starts dirty, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Treats every id as handled and keeps no value, as the class has no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Any nonzero flag, such as the 1 set by invalidateAll, means a rebind is still pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always false, since no observable fields are registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 under the lock; no view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource, attaching to root only when asked, and the result
        // is cast to this type.
        return (ActivityCopyingMnemonicConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.activity_copying_mnemonic_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_copying_mnemonic_confirm, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCopyingMnemonicConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Literal-first equals lets a null tag fail the check; a mismatched tag throws with that
        // tag in the message.
        if ("layout/activity_copying_mnemonic_confirm_0".equals(view.getTag())) {
            return new ActivityCopyingMnemonicConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
