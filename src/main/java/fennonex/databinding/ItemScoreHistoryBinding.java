/*
 * Binds the item_score_history layout to a ViewHistoryObject and shows its title and category in
 * two TextViews. Callers get an instance from inflate or bind, then supply data through setData or
 * setVariable. Each of those sets a dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits under the instance lock, clears them, and then pushes both strings to the
 * views together. The description field is public so callers can reach the category view directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.database.objects.ViewHistoryObject;

public class ItemScoreHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No view is looked up by id. All three slots come from view tags, which is why the
        // constructor clears the tag on each of them.
        viewIdMap = null;
    }

    /**
     * Bit value 1 marks a new data object and bit value 2 a full invalidate; mask 3 in
     * executeBindings reacts to either. The initial -1 is overwritten with 2 by invalidateAll in
     * the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView description;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView titleText;
    @Nullable
    private ViewHistoryObject data;

    public ItemScoreHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slot 1 the title text, slot 2 the category text exposed as
        // description. The casts fail if the layout's views are of other types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.description = (TextView) bindings[2];
        this.description.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so both texts are set, to null if no data has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR wipes a pending data bit, yet 2 alone still passes the
            // mask 3 test, so the pass reads whatever data is current.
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
        // ID 1 is the only variable this binding accepts. Other IDs return false, and a
        // non-ViewHistoryObject value for ID 1 throws ClassCastException.
        if (1 == variableId) {
            setData((ViewHistoryObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ViewHistoryObject data) {
        this.data = data;
        synchronized (this) {
            // Keeps any invalidate bit already pending. For example, flags 2 become 3, and one
            // pass then serves both changes.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ViewHistoryObject getData() {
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
            // The snapshot-and-clear happens under the lock, so a concurrent setData re-marks the
            // binding for a later pass instead of being discarded.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ViewHistoryObject data = this.data;
        final java.lang.String dataCategory;
        final java.lang.String dataTitle;
        // Both getters run only when a rebind is due and data exists. Null data leaves both
        // strings null, which blanks the title and the category together.
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataCategory = data.getCategory();
            dataTitle = data.getTitle();
        } else {
            dataCategory = null;
            dataTitle = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.description, dataCategory);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }

    @NonNull
    public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil performs both inflation and binding, and attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.<ItemScoreHistoryBinding>inflate(inflater, R.layout.item_score_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result to bind, so the layout-tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_score_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScoreHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // The root must carry exactly this layout tag; otherwise a RuntimeException naming the
        // actual tag is thrown before any cast happens.
        if (!"layout/item_score_history_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemScoreHistoryBinding(bindingComponent, view);
    }
}
