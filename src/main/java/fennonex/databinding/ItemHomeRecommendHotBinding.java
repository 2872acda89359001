/*
 * Binds the item_home_recommend_hot layout and shows one ScoreBean in it. learning_name and
 * category_name go to two text views through the standard text adapter, and hit_num goes to a
 * third view through the app's setPageView adapter. setData, or setVariable with id 1, stores the
 * bean, marks it dirty, notifies listeners and schedules a rebind, while invalidateAll marks
 * everything dirty. executeBindings snapshots and clears the flags under the lock, then pushes the
 * bean's fields to the views when either bit is set. Instances come from inflate and bind, which
 * check the root tag before the constructor maps the views and invalidates.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;

public class ItemHomeRecommendHotBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * Only index is looked up by ID, into slot 4. Slots 1 to 3 are the tagged views
                 * that show data, and slot 0 is the root.
                 */
                @Nullable
                private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
                static {
                    sViewsWithIds.put(R.id.index, 4);
            }
     @NonNull
         public final TextView index;
         @NonNull
             public final LinearLayout root;
     @NonNull
         private final TextView learningNameView;
     @NonNull
         private final TextView categoryView;
     @NonNull
         private final TextView hitNumView;
        @Nullable
        private fennonex.network.bean.ScoreBean data;

        /**
         * Bit 0x1 means the data changed and bit 0x2 means invalidateAll was called. The starting
         * value of -1 keeps the binding pending until the first pass.
         */
        private long mDirtyFlags = -1L;

    public ItemHomeRecommendHotBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
                        // Asks for 5 slots. Each view that shows data, and the root, has its
                        // layout tag cleared after mapping; index keeps its tag.
                        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
                        this.index = (TextView) bindings[4];
                    this.learningNameView = (TextView) bindings[1];
                    this.learningNameView.setTag(null);
                    this.categoryView = (TextView) bindings[2];
                    this.categoryView.setTag(null);
                    this.hitNumView = (TextView) bindings[3];
                    this.hitNumView.setTag(null);
                    this.root = (LinearLayout) bindings[0];
                    this.root.setTag(null);
            setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setData is never
        // called; in that case they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten. Nothing is lost,
                // because 0x2 alone also passes the 0x3 test in executeBindings.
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
                // A variable that is not a ScoreBean throws ClassCastException; null passes the
                // cast and clears the data.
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
            // ORed so that a pending invalidateAll bit survives. The lock keeps this from
            // interleaving with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of property 1, then schedules executeBindings instead of
        // binding at once, so several setData calls before the next frame lead to one pass.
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
            // Reading and zeroing in one locked step means a setData that arrives after this point
            // sets 0x1 again and gets a pass of its own.
            mDirtyFlags = 0;
        }
        java.lang.String dataHitNum = null;
        java.lang.String dataLearningName = null;
        java.lang.String dataCategoryName = null;
        // The field is read once into a local, so all three strings come from one bean even if
        // setData swaps it during the pass.
        fennonex.network.bean.ScoreBean data = this.data;

        // The 0x3 mask covers both bits. After setData the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both are nonzero. When data is null the
        // strings stay null and are still pushed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.hit_num
                    dataHitNum = data.hit_num;
                    // read data.learning_name
                    dataLearningName = data.learning_name;
                    // read data.category_name
                    dataCategoryName = data.category_name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.learningNameView, dataLearningName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, dataCategoryName);
            // hit_num is shown through the app's own adapter, not through a plain setText like the
            // other two fields.
            fennonex.binding.adapter.AppBindingAdapter.setPageView(this.hitNumView, dataHitNum);
        }
    }

    @NonNull
    public static ItemHomeRecommendHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_recommend_hot, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHomeRecommendHotBinding>inflate(inflater, R.layout.item_home_recommend_hot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeRecommendHotBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRecommendHotBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_recommend_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecommendHotBinding(bindingComponent, view);
    }
}
