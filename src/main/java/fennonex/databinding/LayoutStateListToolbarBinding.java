/*
 * Holds direct references to the views of the layout_state_list_toolbar layout. A static table
 * gives each view id a slot number, the constructor fills an array by walking the view tree once,
 * and each view field is read from its slot. The static inflate overloads either let
 * DataBindingUtil build the binding or inflate the layout and pass its root to bind, which checks
 * the root's layout tag before constructing. The layout has no variables, so the only state is the
 * dirty-flag word: construction sets it and executeBindings clears it, and no view is written
 * during that pass.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class LayoutStateListToolbarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids take slots 1 to 5, and the array size 6 passed
        // to mapBindings must stay one above the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.wait, 2);
        sViewsWithIds.put(android.R.id.empty, 3);
        sViewsWithIds.put(R.id.retry, 4);
        sViewsWithIds.put(android.R.id.list, 5);
    }
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings report true from the moment the
     * object exists, before invalidateAll narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView empty;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView retry;
    @NonNull
    public final android.widget.RelativeLayout root;
    @Nullable
    public final android.view.View toolbar;
    @Nullable
    public final android.view.View wait;

    public LayoutStateListToolbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field below is cast from the slot its id was given in sViewsWithIds, so changing a
        // slot number there means changing the matching index here as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.empty = (android.widget.TextView) bindings[3];
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.retry = (android.widget.TextView) bindings[4];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried while it was matched, then setRootTag ties this binding
        // to the root view.
        this.root.setTag(null);
        this.toolbar = (android.view.View) bindings[1];
        this.wait = (android.view.View) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for any id; the layout declares no variables, so the argument is never
            // stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases in the switch, no observed field can mark this binding dirty, so the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutStateListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStateListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns the binding for it.
        return android.databinding.DataBindingUtil.<LayoutStateListToolbarBinding>inflate(inflater, fennonex.R.layout.layout_state_list_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStateListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStateListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout's own root comes back unattached and goes through
        // the tag check in bind.
        return bind(inflater.inflate(fennonex.R.layout.layout_state_list_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutStateListToolbarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStateListToolbarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root marker, such as the root of a different
        // layout, gets a RuntimeException that shows the tag it actually has.
        if (!"layout/layout_state_list_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStateListToolbarBinding(bindingComponent, view);
    }
}
