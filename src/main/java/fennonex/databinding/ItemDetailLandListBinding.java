/*
 * Binds the item_detail_land_list layout, where a FrameLayout root wraps a ViewPager, with no
 * variables or binding expressions. The constructor maps the two views, clears the root's tag,
 * keeps the pager public for the caller and schedules a first pass. Every pass only resets the
 * dirty flags. The static inflate overloads reach the constructor through DataBindingUtil or
 * through bind's tag check.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fennonex.R;

/**
 * Binding for item_detail_land_list: the row holding the score image ViewPager. It has no
 * variables.
 */
public class ItemDetailLandListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the pager, so mapBindings needs an array of two.
        sViewsWithIds.put(R.id.view_pager, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ViewPager viewPager;
    // dirty flags: 0x1 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDetailLandListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root in 0 and the id-mapped pager in 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root carried a binding tag to clear; the pager's tag is left as it was.
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        // Stores the binding on the root view so the library can find it from there.
        setRootTag(root);
        // Schedules a pass that binds nothing; its only effect is to reset the flags so
        // hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit, so assigning it is the same as a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any invalidateAll, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for changes, so this never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A request made after this clear keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemDetailLandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailLandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDetailLandListBinding>inflate(inflater, R.layout.item_detail_land_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDetailLandListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailLandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes yield no LayoutParams; the caller must
        // supply them when adding the view.
        return bind(inflater.inflate(R.layout.item_detail_land_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDetailLandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailLandListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_detail_land_list carries this tag; any other view throws.
        if (!"layout/item_detail_land_list_0".equals(view.getTag())) {
            // The constructor clears the root's tag, so a second bind on the same view ends here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailLandListBinding(bindingComponent, view);
    }
}
