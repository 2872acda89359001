/*
 * Wraps an inflated item_home_bar layout so callers can reach its indicator, title, change and
 * icon views as public fields. The binding declares no variables, so a rebind only clears the
 * dirty flags and writes nothing to the views. Callers get an instance from an inflate overload or
 * from bind on an existing view. In either case the root tag is checked, and then the constructor
 * maps the views into slots.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;

public class ItemHomeBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout change;
    public final ImageView icon;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public final View indicator;
    private final LinearLayout mboundView0;
    public final TextView title;

    static {
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.change, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    public ItemHomeBarBinding(DataBindingComponent root, View view) {
        super(root, view, 0);
        // Five slots: the root plus the four id-mapped views. Each cast below relies on the view
        // found at that slot being of the named type, or a ClassCastException is thrown.
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 5, sIncludes, sViewsWithIds);
        this.change = ((LinearLayout) bindings[3]);
        this.icon = ((ImageView) bindings[4]);
        this.indicator = ((View) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Only the root's tag is cleared; the four id-mapped views keep theirs. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.title = ((TextView) bindings[2]);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the same lock that invalidateAll and
        // hasPendingBindings take. With no variables, nothing is pushed to the views.
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every id returns false.
        return false;
    }

    public static ItemHomeBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_home_bar, null, false), bindingComponent);
    }

    public static ItemHomeBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeBarBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_bar, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if ("layout/item_home_bar_0".equals(view.getTag()))
            return new ItemHomeBarBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
