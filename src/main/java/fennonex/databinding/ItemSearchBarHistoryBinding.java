/*
 * Wraps the item_search_bar_history layout and exposes its clear ImageView to callers. The layout
 * has no bound variables, so the data-binding cycle tracks a single invalidate flag.
 * executeBindings only resets that flag and never writes to a view. Callers obtain an instance
 * through inflate or bind and then handle the clear view themselves.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fennonex.R;

public class ItemSearchBarHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // clear has no binding expression, so mapBindings locates it by resource id and stores it
        // in slot 1; slot 0 is the RelativeLayout root.
        viewIdMap.put(R.id.clear, 1);
    }

    /**
     * Only bit value 1, the invalidate flag, is ever set here. The -1 start value is replaced with
     * 1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final ImageView clear;
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemSearchBarHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, root and clear. Only the root has its tag cleared, because clear was found by
        // id rather than by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.clear = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Triggers one pass, which has nothing to write and simply clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses, so hasPendingBindings turns true until the next
            // executeBindings pass runs.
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
        // Every ID is reported as accepted and the value is not stored or used, since no variable
        // feeds any view.
        boolean variableSet = true;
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
            // Reading and clearing the flags under the lock keeps hasPendingBindings consistent;
            // nothing else follows, because no view depends on data.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @NonNull
    public static ItemSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil both inflates and binds, and attachToRoot decides whether
        // the view joins root.
        return DataBindingUtil.<ItemSearchBarHistoryBinding>inflate(inflater, R.layout.item_search_bar_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and routes the view through bind so the layout-tag check runs.
        return bind(inflater.inflate(R.layout.item_search_bar_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchBarHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBarHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // Any view without this exact tag throws a RuntimeException that includes the tag it did
        // carry.
        if (!"layout/item_search_bar_history_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSearchBarHistoryBinding(bindingComponent, view);
    }
}
