/*
 * Binds the item_home_recommend_recommend layout and shows one ScoreBean in it. image_address goes
 * to an image view through the app's setImageUrl adapter, hit_num goes to a text view through
 * setPageView, and category_name and learning_name go to text views through the standard text
 * adapter. setData, or setVariable with id 1, stores the bean, sets the data bit, notifies
 * listeners and schedules a rebind; invalidateAll sets the all bit instead. executeBindings
 * snapshots and clears the flags under the lock, then writes all four values when either bit is
 * set. The static inflate and bind methods check the root tag before the constructor maps the
 * views and triggers the first pass.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.ui.widget.SquareLayout;

public class ItemHomeRecommendRecommendBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * container is the only view looked up by ID, into slot 5. Slots 1 to 4 hold the
                 * tagged views that show data, and slot 0 holds the root.
                 */
                @Nullable
                private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
                static {
                    sViewsWithIds.put(R.id.container, 5);
            }
     @NonNull
         public final SquareLayout container;
         @NonNull
             public final RelativeLayout root;
         @NonNull
             public final TextView title;
     @NonNull
         private final ImageView imageView;
     @NonNull
         private final TextView categoryView;
     @NonNull
         private final TextView hitNumView;
        @Nullable
        private fennonex.network.bean.ScoreBean data;

        /**
         * Bit 0x1 marks a data change and 0x2 marks invalidateAll. The starting value of -1 keeps
         * hasPendingBindings true until the first pass.
         */
        private long mDirtyFlags = -1L;

    public ItemHomeRecommendRecommendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
                        // Asks for 6 slots: image in 1, hit count in 2, title in 3, category in 4.
                        // The tags of the views that show data, and of the root, are cleared after
                        // mapping; container keeps its tag.
                        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
                        this.container = (SquareLayout) bindings[5];
                    this.imageView = (ImageView) bindings[1];
                    this.imageView.setTag(null);
                    this.categoryView = (TextView) bindings[4];
                    this.categoryView.setTag(null);
                    this.hitNumView = (TextView) bindings[2];
                    this.hitNumView.setTag(null);
                    this.root = (RelativeLayout) bindings[0];
                    this.root.setTag(null);
                    // title is public, but executeBindings still sets its text from learning_name,
                    // so text set on it from outside is replaced on the next pass.
                    this.title = (TextView) bindings[3];
                    this.title.setTag(null);
            setRootTag(root);
        // Ensures the first pass fills all four views even when setData is never called; in that
        // case each one receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1. This is harmless, because 0x2 by itself passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 1 is the variable id of data
            if (1 == variableId) {
                // A non-ScoreBean variable throws ClassCastException, while null is accepted and
                // clears the data.
                setData((fennonex.network.bean.ScoreBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable fennonex.network.bean.ScoreBean data) {
        this.data = data;
        synchronized(this) {
            // ORed so that an invalidateAll bit still pending is kept. The lock stops this from
            // interleaving with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 and then schedules a pass rather than binding at once,
        // so repeated setData calls before the next frame collapse into one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public fennonex.network.bean.ScoreBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a setData arriving after this
            // point sets 0x1 again and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataHitNum = null;
        java.lang.String dataLearningName = null;
        java.lang.String dataCategoryName = null;
        java.lang.String dataImageAddress = null;
        // The field is read once into a local, so all four values come from one bean even if
        // setData replaces it mid-pass.
        fennonex.network.bean.ScoreBean data = this.data;

        // The 0x3 mask accepts either bit. setData leaves 0x1, and 0x1 & 0x3 = 1; invalidateAll
        // leaves 0x2, and 0x2 & 0x3 = 2. If data is null, all four locals stay null and are still
        // written to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.hit_num
                    dataHitNum = data.hit_num;
                    // read data.learning_name
                    dataLearningName = data.learning_name;
                    // read data.category_name
                    dataCategoryName = data.category_name;
                    // read data.image_address
                    dataImageAddress = data.image_address;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image and the hit count go through the app's own adapters, and the two plain
            // texts go through the standard TextViewBindingAdapter.
            fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.imageView, dataImageAddress);
            fennonex.binding.adapter.AppBindingAdapter.setPageView(this.hitNumView, dataHitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, dataCategoryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataLearningName);
        }
    }

    @NonNull
    public static ItemHomeRecommendRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_recommend_recommend, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHomeRecommendRecommendBinding>inflate(inflater, R.layout.item_home_recommend_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendRecommendBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendRecommendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_recommend_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecommendRecommendBinding(bindingComponent, view);
    }
}
