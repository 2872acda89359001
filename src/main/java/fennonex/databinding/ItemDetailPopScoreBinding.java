/*
 * Binds one pager page from two variables, a data bean and an index, to an ImageView under a root
 * LinearLayout, and leaves the indicator TextView for the caller. Each setter stores its value,
 * sets its bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * flags under the lock, then reloads the image only if a relevant bit is set. The constructor maps
 * the views, tags the root and forces a first full bind. The static inflate and bind methods
 * create instances for the item_detail_pop_score layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestScoreDetail;

/**
 * Binding for one page of the score image pager: the image at
 * data.list.learning_image_address[index] and the page indicator, whose text the caller sets.
 */
public class ItemDetailPopScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // pagerIndicator has no binding expression, so it is found by its id and placed in slot 2,
        // after the root (0) and the image (1).
        sViewsWithIds.put(R.id.pager_indicator, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final TextView pagerIndicator;
    // variables
    private int index;
    @Nullable
    private RequestScoreDetail.Bean data;
    // dirty flags: 0x1 index, 0x2 data, 0x4 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDetailPopScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 3 slots, one per view: views with expressions are found by their tags, and
        // pagerIndicator is found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.pagerIndicator = (TextView) bindings[2];
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // mDirtyFlags starts at -1 with all bits set, so hasPendingBindings is already true. This
        // call narrows it to 0x4 and schedules the first pass, so the image loads even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the 0x4 bit alone matches every mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is index and id 1 is data; any other id returns false. For id 3 the value must be a
        // non-null Integer, since it is unboxed into setIndex's int.
        if (3 == variableId) {
            setIndex((Integer) variable);
        }
        else if (1 == variableId) {
            setData((RequestScoreDetail.Bean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(int Index) {
        // The field is written before the flag, so the pass that reads fields after taking the
        // flags sees the new index.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3, then requests a rebind. Several setter calls made
        // before the pass runs are applied together, using the latest values.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public int getIndex() {
        return index;
    }

    public void setData(@Nullable RequestScoreDetail.Bean Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestScoreDetail.Bean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor passes 0 observed fields to super, so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that runs during the pass sets
            // its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = this.index;
        RequestScoreDetail.Bean data = this.data;
        RequestScoreDetail.Bean.DataBean dataList = null;
        java.lang.String[] dataListLearningImageAddress = null;
        java.lang.String dataListLearningImageAddressIndex = null;

        // The image depends on both index and data, so either change (or a full rebind) reloads it.
        if ((dirtyFlags & 0x7L) != 0) {

            // Each step of data.list.learning_image_address[index] is guarded. If data, list or
            // the array is null, the URL stays null and setImageUrl still runs with null.
            if (data != null) {
                // read data.list
                dataList = data.list;
            }
            if (dataList != null) {
                // read data.list.learning_image_address
                dataListLearningImageAddress = dataList.learning_image_address;
            }
            // getFromArray returns null for an index outside the array rather than throwing: with
            // an array of 3, index 3 or -1 gives null.
            if (dataListLearningImageAddress != null) {
                // read data.list.learning_image_address[index]
                dataListLearningImageAddressIndex = getFromArray(dataListLearningImageAddress, index);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The second mask test matches the first, so the URL computed above is always the
            // value written here.
            AppBindingAdapter.setImageUrl(this.mboundView1, dataListLearningImageAddressIndex);
        }
    }
    @NonNull
    public static ItemDetailPopScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, which may be null, to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDetailPopScoreBinding>inflate(inflater, R.layout.item_detail_pop_score, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDetailPopScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the root tag is
        // checked first.
        return bind(inflater.inflate(R.layout.item_detail_pop_score, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDetailPopScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_detail_pop_score carries this tag; any other view throws.
        if (!"layout/item_detail_pop_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailPopScoreBinding(bindingComponent, view);
    }
}
