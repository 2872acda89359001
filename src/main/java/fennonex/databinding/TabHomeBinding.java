/*
 * Gives typed access to the views of the tab_home layout: a coordinator root holding a view pager
 * and an app bar with a toolbar, a title text and a tab layout. A static table assigns slots 1 to
 * 5 to the view ids, and the constructor's single tree walk returns an array whose entries are
 * cast into the fields, with slot 0 as the root. There are no layout variables, so nothing is ever
 * pushed into these views; the dirty-flag word only tracks whether a pass is still pending. The
 * inflate overloads and bind are the entry points, and bind accepts only a view tagged as this
 * layout's root.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class TabHomeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so this table starts at 1; the constructor's array size 6
        // has to cover the highest slot here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.actionbar_title, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
    }
    /**
     * Initialised to -1 so that a pass counts as pending until the first executeBindings pass
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView actionbarTitle;
    /**
     * Private, so callers cannot reach the coordinator root through this field.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout root;
    @NonNull
    public final me.henrytao.smoothappbarlayout.SmoothAppBarLayout smoothAppBarLayout;
    @NonNull
    public final android.support.design.widget.TabLayout tablayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public TabHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on each index matching the slot recorded for that id in
        // sViewsWithIds; a mismatch throws ClassCastException or binds the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionbarTitle = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.root = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's mapping tag is removed, and setRootTag then links this binding to the root.
        this.root.setTag(null);
        this.smoothAppBarLayout = (me.henrytao.smoothappbarlayout.SmoothAppBarLayout) bindings[2];
        this.tablayout = (android.support.design.widget.TabLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock serialises every access to mDirtyFlags across invalidateAll,
        // hasPendingBindings and executeBindings.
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
            // No variables exist for this layout, yet true is returned whatever the id is.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without cases the switch matches nothing, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags here is all the pass does, and it ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates tab_home, optionally adds it to root, and hands back the
        // binding.
        return android.databinding.DataBindingUtil.<TabHomeBinding>inflate(inflater, fennonex.R.layout.tab_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the detached root goes straight to bind and its tag check.
        return bind(inflater.inflate(fennonex.R.layout.tab_home, null, false), bindingComponent);
    }
    @NonNull
    public static TabHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged as the tab_home root, including one with no tag, triggers a
        // RuntimeException naming the tag it has.
        if (!"layout/tab_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabHomeBinding(bindingComponent, view);
    }
}
