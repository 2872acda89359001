/*
 * Holds the views of layout item_home_new_more, a root and a TextView exposed as more. Like
 * ItemHomeHotMoreBinding, it has no data to bind. The constructor maps both views and schedules
 * one pass. That pass only resets dirtyFlags, which marks the binding as up to date for
 * hasPendingBindings. The inflate overloads and bind produce instances, and bind rejects a view
 * that does not carry this layout's tag.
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

public class ItemHomeNewMoreBinding extends ViewDataBinding {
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
        // The more view is mapped by id into slot 1, so it keeps whatever tag it has.
        viewIds.put(R.id.more, 1);
    }

    public ItemHomeNewMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and more at 1.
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
            // Its single dirty bit serves only to make hasPendingBindings true until the next
            // pass.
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
        // Every id and object is reported as set, although nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Resets the flags under the lock and touches no view.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemHomeNewMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeNewMoreBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_home_new_more,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHomeNewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed to inflate, so the view is created detached and then validated by
        // bind.
        return bind(inflater.inflate(R.layout.item_home_new_more, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeNewMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewMoreBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/item_home_new_more_0" throws RuntimeException.
        if (!"layout/item_home_new_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNewMoreBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }
}
