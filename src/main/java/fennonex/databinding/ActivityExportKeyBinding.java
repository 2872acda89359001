/*
 * Binds the activity_export_key layout, giving direct access to its safe-hint text, content text
 * and copy-key text while keeping the root LinearLayout private. viewIndices places those three
 * ids in slots 1 to 3 of the array that mapBindings fills, with the root in slot 0. No variables
 * are declared, so a bind pass only clears the single dirty bit that invalidateAll sets and pushes
 * nothing to the views. The inflate overloads either delegate to DataBindingUtil or inflate with
 * no parent and go through bind, which checks the root tag.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;

public class ActivityExportKeyBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Id-to-slot table read by mapBindings; R.id.copy_key sits in slot 3, which the constructor
     * casts to TextView.
     */
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        viewIndices.put(R.id.tv_safe_hint, 1);
        viewIndices.put(R.id.tv_content, 2);
        viewIndices.put(R.id.copy_key, 3);
    }

    /**
     * Starts as all ones and is reduced to 0x1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    public final TextView copyKey;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSafeHint;

    public ActivityExportKeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three mapped ids; the indices here and in the table must
        // agree.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndices);
        this.copyKey = (TextView) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked.
        this.root.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvSafeHint = (TextView) bindings[1];
        // Attaches this binding to the root view for later lookup by the data binding library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag this binding has; it exists to trigger and track a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from invalidateAll until executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id returns true and nothing changes.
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
        // Flags are copied and zeroed under the lock; the copy is not used afterwards, so the pass
        // has no visible effect on the views.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExportKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExportKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id and the optional component straight to the library.
        return (ActivityExportKeyBinding) DataBindingUtil.<ActivityExportKeyBinding>inflate(inflater, R.layout.activity_export_key, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExportKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExportKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false attach, then bind validates the inflated root.
        return bind(inflater.inflate(R.layout.activity_export_key, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExportKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExportKeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a different or null tag gives a RuntimeException containing that tag.
        if (!"layout/activity_export_key_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExportKeyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
