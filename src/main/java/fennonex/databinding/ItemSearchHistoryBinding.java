/*
 * Binds the item_search_history layout to a SearchHistoryObject and shows its key in the root
 * TextView. Callers get an instance from inflate or bind, then pass data through setData or
 * setVariable. Either path marks a dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the instance lock, then writes the key text. The text view is private, so
 * changes to it go through the data object.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.database.objects.SearchHistoryObject;

public class ItemSearchHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No id lookups: the only view is found by its tag, and that tag is then cleared.
        viewIdMap = null;
    }

    /**
     * Bit value 1 records new data and bit value 2 a full invalidate; mask 3 triggers a write for
     * either. -1 is replaced by 2 in the constructor.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final TextView keyText;
    @Nullable
    private SearchHistoryObject data;

    public ItemSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, and it is the root, so the layout root must be a TextView or the cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap);
        this.keyText = (TextView) bindings[0];
        this.keyText.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the key text, as null when no data has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending data bit, but the next pass still reads the current
            // data because 2 & 3 is non-zero.
            dirtyFlags = 2;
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
        // Only ID 1 is consumed, and a value of any other type throws ClassCastException in the
        // cast. Other IDs return false.
        if (1 == variableId) {
            setData((SearchHistoryObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable SearchHistoryObject data) {
        this.data = data;
        synchronized (this) {
            // OR keeps a pending invalidate. For example, flags 2 become 3, and one pass then
            // handles both changes.
            dirtyFlags |= 1;
        }
        // Notifies listeners registered on this binding that variable 1 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SearchHistoryObject getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and zeroing the flags inside the lock lets a setData that races with
            // this pass set its bit again for a later pass.
            this.dirtyFlags = 0;
        }

        final SearchHistoryObject data = this.data;
        // getKey is called only when a rebind is due and data is non-null. Null data yields null,
        // so the row text is cleared.
        final java.lang.String dataKey = (dirtyFlags & 3) != 0 && data != null ? data.getKey() : null;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.keyText, dataKey);
        }
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and creates the binding, and attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.<ItemSearchHistoryBinding>inflate(inflater, R.layout.item_search_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and passes the view through bind, where the layout tag is checked.
        return bind(inflater.inflate(R.layout.item_search_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // Binding a view without this exact tag throws a RuntimeException that shows the tag
        // found.
        if (!"layout/item_search_history_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSearchHistoryBinding(bindingComponent, view);
    }
}
