/*
 * Gives typed access to the views of the tab_classic layout: the list, its swipe refresh
 * container, the toolbar, a side bar with a character label, an empty label and an optional wait
 * view. The constructor walks the inflated tree once using a static map from view id to slot and
 * casts each slot into its field; the root's field is private, unlike the other view fields. No
 * variables are declared, so the binding never writes to these views, and its one piece of state
 * is a dirty-flag word that is set on construction and cleared by executeBindings. Instances come
 * from the inflate overloads or from bind, and bind refuses any view without the layout's root
 * tag.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class TabClassicBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 7 because slot 0 always holds the root; the size 8 given to
        // mapBindings in the constructor must stay one greater than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wait, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(android.R.id.empty, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(android.R.id.list, 5);
        sViewsWithIds.put(R.id.sidebar, 6);
        sViewsWithIds.put(R.id.character, 7);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is already true before invalidateAll replaces the
     * value with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView character;
    @NonNull
    public final android.widget.TextView empty;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    public final fennonex.ui.widget.SideBar sidebar;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @Nullable
    public final android.view.View wait;

    public TabClassicBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One tree walk fills eight slots; the indexes used below must match the numbers put into
        // sViewsWithIds, or a field receives the wrong view or a failing cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.character = (android.widget.TextView) bindings[7];
        this.empty = (android.widget.TextView) bindings[3];
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag that identified the root during mapping before setRootTag attaches this
        // binding to it.
        this.root.setTag(null);
        this.sidebar = (fennonex.ui.widget.SideBar) bindings[6];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.wait = (android.view.View) bindings[1];
        setRootTag(root);
        // Guarantees a first executeBindings pass by setting the dirty bit and asking for a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared with hasPendingBindings and executeBindings, so each access takes
        // this object's lock.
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
            // Always reports success, since the layout has no variables to match the id against.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock; afterwards hasPendingBindings reports false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TabClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation and binding are both done by DataBindingUtil; root is the optional parent, and
        // attachToRoot decides whether the new tree is added to it.
        return android.databinding.DataBindingUtil.<TabClassicBinding>inflate(inflater, fennonex.R.layout.tab_classic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabClassicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root stays detached and must
        // pass the tag check in bind.
        return bind(inflater.inflate(fennonex.R.layout.tab_classic, null, false), bindingComponent);
    }
    @NonNull
    public static TabClassicBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabClassicBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of tab_classic carries this marker; any other view, including one with a
        // null tag, causes a RuntimeException that includes the tag that was found.
        if (!"layout/tab_classic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabClassicBinding(bindingComponent, view);
    }
}
