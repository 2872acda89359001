/*
 * Wraps the item_search_hot layout and exposes its TagFlowLayout, held in a FrameLayout root, as
 * flow. The layout binds no variables. The binding cycle therefore only sets and clears one
 * invalidate flag, and callers fill flow themselves. Instances come from the inflate and bind
 * factories.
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
import android.widget.FrameLayout;

import fennonex.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemSearchHotBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // flow has no binding expression, so it is found by resource id and placed in slot 1; the
        // root in slot 0 is found by tag.
        viewIdMap.put(R.id.flow, 1);
    }

    /**
     * Only bit value 1 (invalidate) is used. The -1 initial value is replaced by 1 in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TagFlowLayout flow;
    @NonNull
    private final FrameLayout rootLayout;

    public ItemSearchHotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots. The casts require the root to be a FrameLayout and the id-mapped view a
        // TagFlowLayout, or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.flow = (TagFlowLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; flow was located by id and keeps its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a pass that has nothing to write and only resets the flag.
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
        // Every ID is reported as handled and the value is ignored, since no view here depends on
        // a variable.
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
            // Clearing under the lock ends the pending state seen by hasPendingBindings; there is
            // no expression to evaluate.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding, and
        // attachToRoot decides whether the view joins root.
        return DataBindingUtil.<ItemSearchHotBinding>inflate(inflater, R.layout.item_search_hot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_search_hot, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // A view lacking this exact layout tag causes a RuntimeException before any cast.
        if (!"layout/item_search_hot_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSearchHotBinding(bindingComponent, view);
    }
}
