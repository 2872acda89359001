/*
 * Binds the item_home_recommend_selected layout and shows three fields of one ScoreBean.
 * image_address goes to an image view through setImageUrl, hit_num goes to a text view through
 * setPageView, and learning_name goes to a text view through the standard text adapter. setData,
 * or setVariable with id 1, keeps the bean, sets the data bit, notifies listeners and schedules a
 * rebind. invalidateAll sets the all bit, and executeBindings snapshots and clears the flags under
 * the lock before writing the views. Callers obtain instances through inflate or bind, and bind
 * checks the root tag before the constructor maps views and starts the first pass.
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

public class ItemHomeRecommendSelectedBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * Only container is found by ID, into slot 4. Slots 1 to 3 are the tagged views
                 * that show data, and slot 0 is the root.
                 */
                @Nullable
                private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
                static {
                    sViewsWithIds.put(R.id.container, 4);
            }
     @NonNull
         public final SquareLayout container;
         @NonNull
             public final RelativeLayout root;
     @NonNull
         private final ImageView imageView;
     @NonNull
         private final TextView hitNumView;
     @NonNull
         private final TextView learningNameView;
        @Nullable
        private fennonex.network.bean.ScoreBean data;

        /**
         * 0x1 records a data change and 0x2 records invalidateAll. The starting value of -1 means
         * pending until the first pass runs.
         */
        private long mDirtyFlags = -1L;

    public ItemHomeRecommendSelectedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
                        // Asks for 5 slots: image in 1, hit count in 2, learning name in 3. The
                        // tags of those views and of the root are cleared after mapping; container
                        // keeps its tag.
                        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
                        this.container = (SquareLayout) bindings[4];
                    this.imageView = (ImageView) bindings[1];
                    this.imageView.setTag(null);
                    this.hitNumView = (TextView) bindings[2];
                    this.hitNumView.setTag(null);
                    this.learningNameView = (TextView) bindings[3];
                    this.learningNameView.setTag(null);
                    this.root = (RelativeLayout) bindings[0];
                    this.root.setTag(null);
            setRootTag(root);
        // Forces a first pass so the three views are written even without a setData call; in that
        // case they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, dropping a pending 0x1. This is harmless, because 0x2
                // passes the same 0x3 test.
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
                // A non-ScoreBean value throws ClassCastException; null passes the cast and clears
                // the bean.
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
            // ORed so that a pending 0x2 is kept. The lock keeps this from interleaving with the
            // snapshot taken in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, then schedules the pass rather than binding
        // synchronously, so several updates within one frame bind once.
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
            // The flags are reset together with the read under the lock, so a setData made later
            // sets 0x1 afresh and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataHitNum = null;
        java.lang.String dataLearningName = null;
        java.lang.String dataImageAddress = null;
        // The field is read once, so image, count and name all come from the same bean even if
        // setData runs during the pass.
        fennonex.network.bean.ScoreBean data = this.data;

        // Either bit passes the mask: 0x1 & 0x3 = 1 after setData, and 0x2 & 0x3 = 2 after
        // invalidateAll. When data is null the three locals remain null and are written to the
        // views anyway.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.hit_num
                    dataHitNum = data.hit_num;
                    // read data.learning_name
                    dataLearningName = data.learning_name;
                    // read data.image_address
                    dataImageAddress = data.image_address;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image and hit count use the app's own adapters, and only the name uses the
            // standard text adapter.
            fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.imageView, dataImageAddress);
            fennonex.binding.adapter.AppBindingAdapter.setPageView(this.hitNumView, dataHitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.learningNameView, dataLearningName);
        }
    }

    @NonNull
    public static ItemHomeRecommendSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_recommend_selected, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHomeRecommendSelectedBinding>inflate(inflater, R.layout.item_home_recommend_selected, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendSelectedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendSelectedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_recommend_selected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecommendSelectedBinding(bindingComponent, view);
    }
}
