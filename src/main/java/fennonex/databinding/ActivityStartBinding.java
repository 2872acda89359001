/*
 * Gives typed access to the views of the activity_start layout, which the constructor finds by id
 * through viewIds. The only state is mDirtyFlags. The constructor's invalidateAll sets 0x1 and
 * asks for a rebind, and executeBindings clears that bit under the lock without touching any view.
 * bind checks the root's layout tag before building an instance, and every inflate overload ends
 * in DataBindingUtil or bind.
 */
package fennonex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import fennonex.R;

/**
 * Holds the views of activity_start: the bg image, the ad image, the skip label and the baiduad
 * container under a RelativeLayout root. There are no variables, so no data is bound.
 */
public class ActivityStartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The root takes slot 0 and bg, ad, skip, baiduad take slots 1 to 4, so mapBindings is asked
     * for 5 slots.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.bg, 1);
        viewIds.put(R.id.ad, 2);
        viewIds.put(R.id.skip, 3);
        viewIds.put(R.id.baiduad, 4);
    }
    // views
    public final android.widget.ImageView bg;
    public final android.widget.ImageView ad;
    public final android.widget.TextView skip;
    public final android.widget.RelativeLayout baiduad;
    private final android.widget.RelativeLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bits so hasPendingBindings turns false; there is nothing to copy into
        // the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStartBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0: no observed fields are registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        // Each cast below relies on the slot order in viewIds; a view of another type under one of
        // those ids fails with ClassCastException.
        this.bg = (android.widget.ImageView) bindings[1];
        this.ad = (android.widget.ImageView) bindings[2];
        this.skip = (android.widget.TextView) bindings[3];
        this.baiduad = (android.widget.RelativeLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the four child views are found by id, not by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag marks a pending pass, so hasPendingBindings is true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change is ignored and no rebind is scheduled.
        switch (localFieldId) {
        }
        return false;
    }

    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with this layout id and casts the returned binding to
        // this class.
        return (ActivityStartBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_start, root, attachToRoot, bindingComponent);
    }

    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_start, null, false), bindingComponent);
    }

    public static ActivityStartBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStartBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged layout/activity_start_0 makes bind throw RuntimeException with the tag
        // it found.
        if (!"layout/activity_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
