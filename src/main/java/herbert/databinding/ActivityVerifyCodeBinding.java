/*
 * Holds the views of the activity_verify_code layout under a RelativeLayout root: a phone label, a
 * code text input, send and ok controls and a loading widget. No data is bound. The dirty bit set
 * by invalidateAll only drives hasPendingBindings until executeBindings clears it. Instances come
 * from inflate or bind, and bind throws if the root's layout tag does not match.
 */
package herbert.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import herbert.R;
import herbert.ui.widget.LoadingProgress;

public class ActivityVerifyCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * phone takes slot 1, code 2, send 3, ok 4 and loading 5, with the root at 0, which is why
     * mapBindings is asked for 6 slots.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.phone, 1);
        viewIds.put(R.id.code, 2);
        viewIds.put(R.id.send, 3);
        viewIds.put(R.id.ok, 4);
        viewIds.put(R.id.loading, 5);
    }
    // views
    public final android.support.design.widget.TextInputEditText code;
    public final LoadingProgress loading;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.Button ok;
    public final android.widget.TextView phone;
    public final android.widget.TextView send;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; there are no expressions, so nothing else
        // happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVerifyCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 observed fields, since the layout has no variables.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        // Each cast assumes the view under that id has this type; a mismatch throws
        // ClassCastException.
        this.code = (android.support.design.widget.TextInputEditText) bindings[2];
        this.loading = (LoadingProgress) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are reached by id.
        this.rootLayout.setTag(null);
        this.ok = (android.widget.Button) bindings[4];
        this.phone = (android.widget.TextView) bindings[1];
        this.send = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending pass and schedules it.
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
        // Every variable id is refused, so false is returned.
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    public static ActivityVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with this layout id and casts the result to this class.
        return (ActivityVerifyCodeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_verify_code, root, attachToRoot, bindingComponent);
    }

    public static ActivityVerifyCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_verify_code, null, false), bindingComponent);
    }

    public static ActivityVerifyCodeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the found tag unless the root is tagged
        // layout/activity_verify_code_0.
        if (!"layout/activity_verify_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVerifyCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
