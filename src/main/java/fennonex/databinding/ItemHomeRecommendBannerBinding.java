/*
 * Binds the item_home_recommend_banner layout to an object with a typed field for each of its
 * three views. The layout has no data variables or expressions. Each static inflate overload ends
 * in bind, which checks the root tag and then runs the constructor. The constructor maps the
 * views, stores this binding on the root and calls invalidateAll. That sets the single dirty bit
 * and schedules executeBindings, which only clears the bit, so hasPendingBindings turns false
 * after the first pass.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;
import fennonex.ui.widget.RatioLayout;

import scrollviewpager.LoopViewPager;
import scrollviewpager.indicator.CirclePageIndicator;

public class ItemHomeRecommendBannerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * Gives each view that is found only by its ID a slot in the array that
                 * mapBindings fills: viewflow goes to slot 1 and viewflowindic to slot 2. Slot 0
                 * is kept for the root.
                 */
                @Nullable
                private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
                static {
                    sViewsWithIds.put(R.id.viewflow, 1);
            sViewsWithIds.put(R.id.viewflowindic, 2);
            }
     @NonNull
         public final LoopViewPager viewflow;
         @NonNull
         public final CirclePageIndicator viewflowindic;
         @NonNull
             public final RatioLayout ratio;

        /**
         * Starts at -1, with every bit set, so the binding counts as pending from creation until
         * its first executeBindings. Afterwards invalidateAll is the only code that sets it again,
         * and only to 0x1.
         */
        private long mDirtyFlags = -1L;

    public ItemHomeRecommendBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, so onFieldChange is
        // never given anything to react to and returns false.
        super(bindingComponent, root, 0);
                        // Asks for 3 slots: the root in slot 0 and the two ID-mapped views. The
                        // root is cast to RatioLayout, and its layout tag is cleared once it has
                        // been mapped.
                        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
                        this.ratio = (RatioLayout) bindings[0];
                        this.ratio.setTag(null);
                    this.viewflow = (LoopViewPager) bindings[1];
                    this.viewflowindic = (CirclePageIndicator) bindings[2];
            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored here; the result is true whatever id
     * is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole pass, because there are no
        // values to push to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.item_home_recommend_banner, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHomeRecommendBannerBinding>inflate(inflater, R.layout.item_home_recommend_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendBannerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendBannerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from this layout, judged by the root tag the
        // layout processor sets. The exception message shows the tag that was actually found,
        // which may be null.
        if (!"layout/item_home_recommend_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecommendBannerBinding(bindingComponent, view);
    }
}
