/*
 * Binds the layout_state_list layout: a RelativeLayout root holding an empty-state TextView, a
 * retry TextView, a RecyclerView list and a wait view, with no variables or observed fields.
 * Static inflate or bind calls check the root tag and construct the binding, which pulls each view
 * from the array mapBindings fills using sViewsWithIds, then marks itself dirty. The dirty-flag
 * methods share mDirtyFlags under this object's lock, though executeBindings has nothing to apply.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutStateListBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; the constructor's casts read these same
        // indexes, so renumbering one side without the other puts the wrong view in a field.
        sViewsWithIds.put(android.R.id.empty, 1);
        sViewsWithIds.put(fennonex.R.id.retry, 2);
        sViewsWithIds.put(android.R.id.list, 3);
        sViewsWithIds.put(fennonex.R.id.wait, 4);
    }
    // views
    public final android.widget.TextView empty;
    public final android.support.v7.widget.RecyclerView list;
    public final android.widget.TextView retry;
    public final android.widget.RelativeLayout root;
    public final android.view.View wait;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutStateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots = the root plus the four mapped ids. Adding an id needs a larger count, or its
        // index will not fit the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.empty = (android.widget.TextView) bindings[1];
        this.list = (android.support.v7.widget.RecyclerView) bindings[3];
        this.retry = (android.widget.TextView) bindings[2];
        // Slot 0 is always the root passed in; only its tag is cleared, because the other four
        // views are found through the id table above.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.wait = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark everything dirty, since this layout binds no
            // expressions.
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
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false: the layout declares no variables to accept.
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutStateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation to DataBindingUtil with the given parent and attach flag, and casts the
     * result to this type.
     */
    public static LayoutStateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutStateListBinding)DataBindingUtil.inflate(inflater, fennonex.R.layout.layout_state_list, root, attachToRoot, bindingComponent);
    }
    public static LayoutStateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutStateListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(fennonex.R.layout.layout_state_list, null, false), bindingComponent);
    }
    public static LayoutStateListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutStateListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one whose tag is null, by
        // throwing a RuntimeException.
        if (!"layout/layout_state_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStateListBinding(bindingComponent, view);
    }
}
