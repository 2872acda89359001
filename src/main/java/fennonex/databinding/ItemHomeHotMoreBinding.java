/*
 * Holds the views of layout item_home_hot_more: a root plus a TextView exposed as more, with no
 * data variables and nothing to bind. The constructor maps the two views. invalidateAll sets a
 * single dirty bit and executeBindings clears it, so the binding framework sees one pass as
 * pending and then done. Static inflate and bind helpers create instances, and bind checks the
 * root's layout tag first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;

public class ItemHomeHotMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView more;
    private long dirtyFlags = -1L;

    static {
        // more is found by id in slot 1. It has no binding expression, so its tag is not cleared.
        viewIds.put(R.id.more, 1);
    }

    public ItemHomeHotMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root, 1 is the more view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag((Object) null);

        this.more = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; its sole effect is on hasPendingBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and object but stores nothing, since this layout declares no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Only clears the flags; no view is written. After the first pass, hasPendingBindings
        // reports false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemHomeHotMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeHotMoreBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_home_hot_more,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHomeHotMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped through bind.
        return bind(inflater.inflate(R.layout.item_home_hot_more, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeHotMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotMoreBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/item_home_hot_more_0" throws RuntimeException.
        if (!"layout/item_home_hot_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeHotMoreBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
