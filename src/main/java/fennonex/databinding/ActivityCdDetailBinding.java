/*
 * Binds the detail screen layout to typed view references, with no variables or expressions. Six
 * ids, two of them platform ids (android.R.id.empty and android.R.id.list), map to slots 1 to 6;
 * slot 0 holds the root, so mapBindings fills 7 slots. The constructor casts each slot to a field,
 * clears the root tag and marks the binding dirty. The static inflate overloads and bind create
 * instances; bind accepts only a view tagged for this layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;

public class ActivityCdDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indexes read in the constructor; the root needs no entry
        // because it always lands in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wait, 1);
        sViewsWithIds.put(android.R.id.empty, 2);
        sViewsWithIds.put(R.id.retry, 3);
        sViewsWithIds.put(android.R.id.list, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.actionbar_title, 6);
    }

    @NonNull
    public final AppCompatTextView actionbarTitle;
    @NonNull
    public final TextView empty;
    /**
     * Nonzero while a rebind is pending; guarded by synchronizing on this.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView retry;
    /**
     * Public here, unlike the private rootLayout in sibling bindings; inside the constructor the
     * parameter of the same name shadows it.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Marked nullable, so callers check it for null before use.
     */
    @Nullable
    public final View wait;

    public ActivityCdDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll below sets the value to 1.
        this.mDirtyFlags = -1;
        // Seven slots: the root plus the six mapped ids; the count must exceed the highest slot
        // index.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.actionbarTitle = (AppCompatTextView) bindings[6];
        this.empty = (TextView) bindings[2];
        this.list = (RecyclerView) bindings[4];
        this.retry = (TextView) bindings[3];
        this.root = (CoordinatorLayout) bindings[0];
        // Uses this.root, the field; the parameter root passed to setRootTag below is the same
        // view taken from slot 0.
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.wait = (View) bindings[1];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true straight after construction.
        invalidateAll();
    }

    /**
     * Accepts any id and returns true without keeping the value; there is nothing to store it in.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested outside the lock so the lock is not held while the rebind is scheduled.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings sets the flags back to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing observable is tracked, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0; there are no bound expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCdDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCdDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCdDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_cd_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCdDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCdDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach; the view is then checked and bound by bind.
        return bind(inflater.inflate(R.layout.activity_cd_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCdDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCdDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check instead of throwing, and any tag other than this layout's
        // throws with the tag in the message.
        if ("layout/activity_cd_detail_0".equals(view.getTag())) {
            return new ActivityCdDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
