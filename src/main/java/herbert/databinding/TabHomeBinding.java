/*
 * Binds the tab_home layout: a CoordinatorLayout root holding a ViewPager, an app bar layout, a
 * Toolbar, an AppCompatTextView title and a TabLayout. No variables or observed fields exist, so
 * the binding only resolves views once. Static inflate and bind methods check the root tag and
 * call the constructor, which fills its fields from mapBindings and then calls invalidateAll,
 * setting the flag that hasPendingBindings and executeBindings read under this object's lock.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabHomeBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5; slot 0 is the root, which the constructor reads without an id entry.
        sViewsWithIds.put(herbert.R.id.view_pager, 1);
        sViewsWithIds.put(herbert.R.id.smooth_app_bar_layout, 2);
        sViewsWithIds.put(herbert.R.id.toolbar, 3);
        sViewsWithIds.put(herbert.R.id.actionbar_title, 4);
        sViewsWithIds.put(herbert.R.id.tablayout, 5);
    }
    // views
    public final android.support.v7.widget.AppCompatTextView actionbarTitle;
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final me.henrytao.smoothappbarlayout.SmoothAppBarLayout smoothAppBarLayout;
    public final android.support.design.widget.TabLayout tablayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Starts with all bits set and becomes 0x1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TabHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 covers slot 0 plus the five ids above; a higher slot index would need a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionbarTitle = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.smoothAppBarLayout = (me.henrytao.smoothappbarlayout.SmoothAppBarLayout) bindings[2];
        this.tablayout = (android.support.design.widget.TabLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Marks the binding dirty right away so the first rebind request covers the new views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every id is rejected and false returned, since no variables exist.
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered, so the switch has no cases and always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; nothing is applied afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static TabHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TabHomeBinding)DataBindingUtil.inflate(inflater, herbert.R.layout.tab_home, root, attachToRoot, bindingComponent);
    }
    public static TabHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and runs the same tag check as bind.
        return bind(inflater.inflate(herbert.R.layout.tab_home, null, false), bindingComponent);
    }
    public static TabHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, makes bind throw a RuntimeException with that tag
        // in the message.
        if (!"layout/tab_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabHomeBinding(bindingComponent, view);
    }
}
