/*
 * Wraps the item_search_hint layout, whose root is a single TextView exposed as text. The layout
 * has no bound variables. The binding cycle therefore only sets and clears an invalidate flag, and
 * callers write the hint text themselves through the text field. Instances come from the inflate
 * and bind factories.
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
import android.widget.TextView;

import fennonex.R;

public class ItemSearchHintBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no id map, the single view is found through its tag.
        viewIdMap = null;
    }

    /**
     * Only bit value 1, the invalidate flag, is used. The -1 start value is reset to 1 in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView text;

    public ItemSearchHintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: slot 0 is the root, so the layout root itself must be a TextView or the cast
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap);
        this.text = (TextView) bindings[0];
        // The tag that mapBindings used to find this view is cleared after lookup.
        this.text.setTag(null);
        setRootTag(root);
        // Requests the first pass, which has no views to update and only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any ID is reported as accepted, and the value is discarded, since nothing in this layout
        // reads a variable.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock ends the pending state reported by hasPendingBindings; there
            // are no expressions to evaluate.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @NonNull
    public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil handles inflation and binding, and attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.<ItemSearchHintBinding>inflate(inflater, R.layout.item_search_hint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflation followed by bind, so the tag check still guards the cast.
        return bind(inflater.inflate(R.layout.item_search_hint, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // A view lacking this exact layout tag causes a RuntimeException before the constructor
        // runs.
        if (!"layout/item_search_hint_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSearchHintBinding(bindingComponent, view);
    }
}
