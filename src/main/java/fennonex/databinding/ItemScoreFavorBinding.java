/*
 * Binds the item_score_favor layout to a RequestUserFavors.Bean.ItemBean and writes its
 * learning_name into one TextView. Callers get an instance from inflate or bind, then pass data
 * through setData or setVariable. Either path sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the instance lock before it touches any
 * view. The description view is only exposed by id and is never written here, so callers fill it
 * themselves.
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
import fennonex.network.impl.RequestUserFavors;

public class ItemScoreFavorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // description has no binding expression, so mapBindings finds it by resource id and puts
        // it in slot 2 of the returned array; slots 0 and 1 are located through their view tags.
        viewIdMap.put(R.id.description, 2);
    }

    /**
     * Bit value 1 means data changed and bit value 2 means a full invalidate; executeBindings acts
     * when either is set (mask 3). The -1 start value is replaced by 2 once the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView description;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView learningNameText;
    @Nullable
    private RequestUserFavors.Bean.ItemBean data;

    public ItemScoreFavorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the learning-name text, 2 the description. Views found by
        // tag have that tag cleared after lookup; description keeps its tag because it was found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.description = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.learningNameText = (TextView) bindings[1];
        this.learningNameText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass, so learningNameText is written even before any
        // data arrives, in that case with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending data bit, but 2 & 3 is still non-zero, so the
            // next pass rebinds everything from the current field.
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
        // Only ID 1 is routed to setData, and a value of another type throws ClassCastException
        // there. Any other ID returns false so the caller knows the value was not consumed.
        if (1 == variableId) {
            setData((RequestUserFavors.Bean.ItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RequestUserFavors.Bean.ItemBean data) {
        this.data = data;
        synchronized (this) {
            // ORing keeps a pending invalidate bit. For example, flags of 2 become 3, and 3 & 3 is
            // non-zero, so a single pass covers both changes.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RequestUserFavors.Bean.ItemBean getData() {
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
            // Copying and zeroing the flags inside the lock means a setData that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final RequestUserFavors.Bean.ItemBean data = this.data;
        // When a rebind is due and data is null, the result is null, so the text view is emptied
        // rather than left showing an earlier item.
        final java.lang.String dataLearningName = (dirtyFlags & 3) != 0 && data != null ? data.learning_name : null;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.learningNameText, dataLearningName);
        }
    }

    @NonNull
    public static ItemScoreFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding; attachToRoot
        // decides whether the new view is added to root.
        return DataBindingUtil.<ItemScoreFavorBinding>inflate(inflater, R.layout.item_score_favor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemScoreFavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and sent through bind, so the tag
        // check below still applies.
        return bind(inflater.inflate(R.layout.item_score_favor, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScoreFavorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreFavorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = (Object) view.getTag();
        // The view must carry exactly this layout tag. Any other view, or one with no tag, throws
        // before the constructor casts any slot.
        if (!"layout/item_score_favor_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemScoreFavorBinding(bindingComponent, view);
    }
}
