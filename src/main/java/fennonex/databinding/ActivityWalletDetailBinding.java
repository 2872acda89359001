/*
 * Binds the activity_wallet_detail layout: a ConstraintLayout root holding a tab view, three
 * CheckedTextViews named tabInto, tabOut and tabFail, two line views and a ViewPager. Only typed
 * view references are provided, with no variables or expressions. executeBindings therefore just
 * clears the dirty bit that invalidateAll set. The inflate and bind factories check the root's
 * layout tag before constructing the binding.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import fennonex.R;

public class ActivityWalletDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each of the seven ids a slot from 1 to 7 in the mapBindings array; the root keeps slot
     * 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    public final View tab;
    public final CheckedTextView tabFail;
    public final CheckedTextView tabInto;
    public final CheckedTextView tabOut;
    public final View vLine1;
    public final View vLine2;
    public final ViewPager viewPager;

    /**
     * Starts fully set so the binding counts as pending until the constructor's invalidateAll
     * leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.tab_into, 2);
        sViewsWithIds.put(R.id.v_line1, 3);
        sViewsWithIds.put(R.id.tab_out, 4);
        sViewsWithIds.put(R.id.v_line2, 5);
        sViewsWithIds.put(R.id.tab_fail, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public ActivityWalletDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, the root plus seven ids. Each field below casts from the slot listed for
        // its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping.
        this.mboundView0.setTag(null);
        this.tab = (View) bindings[1];
        this.tabFail = (CheckedTextView) bindings[6];
        this.tabInto = (CheckedTextView) bindings[2];
        this.tabOut = (CheckedTextView) bindings[4];
        this.vLine1 = (View) bindings[3];
        this.vLine2 = (View) bindings[5];
        this.viewPager = (ViewPager) bindings[7];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single full-rebind bit; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock is the whole pass, since no view takes a
            // bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWalletDetailBinding>inflate(inflater, R.layout.activity_wallet_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_wallet_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for a different layout, or untagged, makes this throw a RuntimeException
        // that reports the tag found.
        if (!"layout/activity_wallet_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletDetailBinding(bindingComponent, view);
    }
}
