/*
 * Binds the tab_classic layout: a RelativeLayout root with a toolbar, a search button, an
 * empty-state TextView, a SwipeRefreshLayout, a RecyclerView list, a SideBar, a character TextView
 * and a wait view. It has no variables or observed fields, so its only work is resolving those
 * views once. The static inflate and bind methods check the root tag and build the binding; the
 * constructor maps and casts each view and then marks the binding dirty through invalidateAll,
 * whose flags hasPendingBindings and executeBindings read under this object's lock.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabClassicBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot indexes 1 to 8 in the mapBindings array. Slot 0 is the root, which has no id entry
        // here.
        sViewsWithIds.put(herbert.R.id.toolbar, 1);
        sViewsWithIds.put(herbert.R.id.action_search, 2);
        sViewsWithIds.put(android.R.id.empty, 3);
        sViewsWithIds.put(herbert.R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(android.R.id.list, 5);
        sViewsWithIds.put(herbert.R.id.sidebar, 6);
        sViewsWithIds.put(herbert.R.id.character, 7);
        sViewsWithIds.put(herbert.R.id.wait, 8);
    }
    // views
    public final android.support.v7.widget.AppCompatImageButton actionSearch;
    public final android.widget.TextView character;
    public final android.widget.TextView empty;
    public final android.support.v7.widget.RecyclerView list;
    /**
     * The root stays private, so callers reach it through the base class's getRoot.
     */
    private final android.widget.RelativeLayout rootLayout;
    public final herbert.ui.widget.SideBar sidebar;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.view.View wait;

    private long mDirtyFlags = -1L;

    public TabClassicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 = the root plus eight mapped ids. The count must cover the highest slot index, or the
        // casts below read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast assumes the view at that slot has that type; a layout change that swaps a
        // view's class fails here with a ClassCastException at construction.
        this.actionSearch = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.character = (android.widget.TextView) bindings[7];
        this.empty = (android.widget.TextView) bindings[3];
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the eight other views were found through the id table.
        this.rootLayout.setTag(null);
        this.sidebar = (herbert.ui.widget.SideBar) bindings[6];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.wait = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses, standing for a full rebind.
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
        // Returns false for every id, because the layout has no variables.
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: nothing is observed, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear together under the lock, so bits set during a pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static TabClassicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabClassicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TabClassicBinding)DataBindingUtil.inflate(inflater, herbert.R.layout.tab_classic, root, attachToRoot, bindingComponent);
    }
    public static TabClassicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabClassicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach gives a detached root, then bind checks its
        // tag.
        return bind(inflater.inflate(herbert.R.layout.tab_classic, null, false), bindingComponent);
    }
    public static TabClassicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabClassicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag, which also
        // covers a null tag.
        if (!"layout/tab_classic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabClassicBinding(bindingComponent, view);
    }
}
