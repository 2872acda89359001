/*
 * Holds the views of the activity_mine_suggest layout (two edit texts, an ok label and a loading
 * widget) under a RelativeLayout root, with no bound variables. The constructor finds the views by
 * slot, then invalidateAll sets the single 0x1 bit and schedules a pass. executeBindings only
 * clears that bit, because there is nothing to write. bind checks the root's layout tag before
 * building an instance, and every inflate overload ends in DataBindingUtil or bind.
 */
package fennonex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityMineSuggestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * content, contact, ok and loading take slots 1 to 4 and the root takes slot 0, hence 5 slots
     * in mapBindings.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.content, 1);
        viewIds.put(R.id.contact, 2);
        viewIds.put(R.id.ok, 3);
        viewIds.put(R.id.loading, 4);
    }
    // views
    public final android.widget.EditText contact;
    public final android.widget.EditText content;
    public final LoadingProgress loading;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView ok;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only takes and clears the dirty bits under the lock, so hasPendingBindings turns false
        // after a pass; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMineSuggestBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 observed fields: nothing in this class is watched for property changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.contact = (android.widget.EditText) bindings[2];
        this.content = (android.widget.EditText) bindings[1];
        this.loading = (LoadingProgress) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are found by id through viewIds.
        this.rootLayout.setTag(null);
        this.ok = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit, so hasPendingBindings reports true until the scheduled pass
                // clears it.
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
        // There are no variables, so every id is refused and false is returned.
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    public static ActivityMineSuggestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineSuggestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with this layout id and casts the result back to this
        // class.
        return (ActivityMineSuggestBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_suggest, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineSuggestBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineSuggestBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_mine_suggest, null, false), bindingComponent);
    }

    public static ActivityMineSuggestBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineSuggestBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag layout/activity_mine_suggest_0 makes bind throw RuntimeException
        // with the tag it found.
        if (!"layout/activity_mine_suggest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineSuggestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
