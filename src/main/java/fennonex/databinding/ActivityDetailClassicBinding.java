/*
 * Binds the activity_detail_classic layout by locating its root, toolbar, title, share button,
 * wait and empty views, retry text and RecyclerView once and exposing them as fields. The static
 * viewIndices table gives each view id its slot in the array that mapBindings fills, with the root
 * in slot 0. There are no variables, so the dirty-flag cycle of invalidateAll, hasPendingBindings
 * and executeBindings only sets and clears a single bit and never writes to a view. Callers get an
 * instance through the static inflate and bind methods.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;

public class ActivityDetailClassicBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view id to array slot, for example R.id.toolbar to 4, which the constructor then casts
     * to Toolbar.
     */
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        viewIndices.put(R.id.wait, 1);
        viewIndices.put(android.R.id.empty, 2);
        viewIndices.put(R.id.retry, 3);
        viewIndices.put(R.id.toolbar, 4);
        viewIndices.put(R.id.actionbar_title, 5);
        viewIndices.put(R.id.action_share, 6);
        viewIndices.put(android.R.id.list, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
     * bind pass can run.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    public final AppCompatImageButton actionShare;
    @NonNull
    public final AppCompatTextView actionbarTitle;
    @NonNull
    public final TextView empty;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView retry;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final View wait;

    public ActivityDetailClassicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds 8 slots, the root plus the seven mapped ids, and the casts below read
        // the same indices, so the table and the casts must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIndices);
        this.actionShare = (AppCompatImageButton) bindings[6];
        this.actionbarTitle = (AppCompatTextView) bindings[5];
        this.empty = (TextView) bindings[2];
        this.list = (RecyclerView) bindings[7];
        this.retry = (TextView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched on, leaving the root's ordinary tag unset.
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        this.wait = (View) bindings[1];
        // Records this binding on the root view so the data binding library can look it up from
        // the view.
        setRootTag(root);
        // Sets the one dirty bit and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags happens under this object's lock.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between an invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id is accepted, nothing is stored, and true is
        // returned.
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
        // Takes and clears the flags under the lock, so a change that arrives during a pass keeps
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDetailClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component in place of a caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDetailClassicBinding) DataBindingUtil.<ActivityDetailClassicBinding>inflate(inflater, R.layout.activity_detail_classic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailClassicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_detail_classic, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailClassicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailClassicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, including one with a null
        // tag, is rejected with a RuntimeException that names the tag it found.
        if (!"layout/activity_detail_classic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailClassicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
