/*
 * Shows one ScoreBean as a row: an image from image_address, plus the learning name, category name
 * and hit count as text. setData stores the bean, sets dirty bit 1, notifies property 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings takes a snapshot of the flags
 * and clears them under the lock, reads the four bean fields, and writes them to the views when
 * either bit was set. The index view and the root are exposed for the caller to fill or handle.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import herbert.R;
import herbert.binding.adapter.AppBindingAdapter;
import herbert.network.bean.ScoreBean;

public class ItemHomeHotBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the index view is found by id, at slot 5; slots 1 to 4 hold the views that get bean
     * values.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView image;
    public final TextView index;
    private ScoreBean mData;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 2 before any rebind runs.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout root;
    private final TextView learningNameText;
    private final TextView categoryNameText;
    private final TextView hitNumText;

    static {
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.index, 5);
    }

    public ItemHomeHotBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots. Slot 0 is the root and also becomes the public root field.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.image = ((ImageView) bindings[1]);
        this.image.setTag(null);
        // index keeps its tag, and executeBindings never writes to it.
        this.index = ((TextView) bindings[5]);
        this.learningNameText = ((TextView) bindings[2]);
        this.learningNameText.setTag(null);
        this.categoryNameText = ((TextView) bindings[3]);
        this.categoryNameText.setTag(null);
        this.hitNumText = ((TextView) bindings[4]);
        this.hitNumText.setTag(null);
        this.root = ((RelativeLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Starting from null means a null bean leaves every value null.
        String localLearningName = null;
        String localCategoryName = null;
        String imageAddress = null;
        String hitNum = null;
        long flagMask;
        // The flags are taken and reset in one locked step, so a setData racing this rebind sets
        // bit 1 again and is not lost.
        synchronized (this) {
            flagMask = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScoreBean bean = this.mData;
        // A null bean still lets the setters below run, each receiving null.
        if ((flagMask & 0x3) != 0L && bean != null) {
            imageAddress = bean.image_address;
            localCategoryName = bean.category_name;
            localLearningName = bean.learning_name;
            hitNum = bean.hit_num;
        }
        // Runs when either dirty bit is set; when the flags are 0, no view is touched.
        if ((flagMask & 0x3) != 0L) {
            AppBindingAdapter.setImageUrl(this.image, imageAddress);
            TextViewBindingAdapter.setText(this.learningNameText, localLearningName);
            TextViewBindingAdapter.setText(this.categoryNameText, localCategoryName);
            TextViewBindingAdapter.setText(this.hitNumText, hitNum);
        }
    }

    public ScoreBean getData() {
        return this.mData;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 reaches setData. A non-ScoreBean value throws ClassCastException, and
        // every other id returns false.
        switch (variableId) {
            default:
                return false;
            case 1:
        }
        setData((ScoreBean) variable);
        return true;
    }

    public void setData(ScoreBean data) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners of property 1 are notified before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static ItemHomeHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHotBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_home_hot, null, false), bindingComponent);
    }

    public static ItemHomeHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeHotBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_hot, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeHotBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if ("layout/item_home_hot_0".equals(view.getTag()))
            return new ItemHomeHotBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
