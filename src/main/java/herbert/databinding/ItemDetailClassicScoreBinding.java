/*
 * Binds one page of a classic score's image viewer: an index picks one URL from the bean's
 * image_list, and an image view inside a card loads it. The index and data setters mark bits 0x1
 * and 0x2 under the instance lock and request a rebind, and invalidateAll sets 0x4. The chosen URL
 * depends on both values, so executeBindings uses the single mask 0x7, and a change to either
 * value or a full refresh reloads the image.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import herbert.R;
import herbert.binding.adapter.AppBindingAdapter;
import herbert.network.impl.RequestClassicScoreDetail;

public class ItemDetailClassicScoreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final CardView card;
    private final ImageView mboundView1;
    private int mIndex;
    private RequestClassicScoreDetail.Bean mData;
    private long mDirtyFlags = -1;

    public ItemDetailClassicScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the card root at 0 and the image view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so the constructor's pass loads the first image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // variable ids: 1 = data, 2 = index
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                // Unboxing cast, so a null or non-Integer value throws.
                setIndex((int) variable);
                return true;
            case 1:
                setData((herbert.network.impl.RequestClassicScoreDetail.Bean) variable);
                return true;
        }
        return false;
    }

    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            // A change to the index alone is enough to pick another image, because the 0x7 mask
            // includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public int getIndex() {
        return mIndex;
    }

    public void setData(herbert.network.impl.RequestClassicScoreDetail.Bean data) {
        this.mData = data;
        synchronized (this) {
            // The same mask serves data changes, so a new bean with the old index reloads the
            // image too.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public herbert.network.impl.RequestClassicScoreDetail.Bean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes the flags and clears them in one locked step, so concurrent setters are
            // handled in the next pass.
            mDirtyFlags = 0;
        }
        int index = mIndex;
        herbert.network.impl.RequestClassicScoreDetail.Bean data = mData;
        herbert.network.impl.RequestClassicScoreDetail.Bean.DataBean dataList = null;
        java.lang.String[] dataListImageList = null;
        java.lang.String dataListImageListAt = null;

        // Walks from the bean to list, to image_list, to one element; a null at any step leaves
        // the URL null. For example, a three-entry image_list with index 1 gives the second URL.
        if ((dirtyFlags & 0x7L) != 0) {


                if (data != null) {
                    // read data.list
                    dataList = data.list;
                }


                if (dataList != null) {
                    // read data.list.image_list
                    dataListImageList = dataList.image_list;
                }


                if (dataListImageList != null) {
                    // read data.list.image_list[index], null when out of range
                    dataListImageListAt = getFromArray(dataListImageList, index);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The URL, possibly null, goes to the app's image adapter in every pass that matches
            // the mask.
            AppBindingAdapter.setImageUrl(this.mboundView1, dataListImageListAt);
        }
    }
    public static ItemDetailClassicScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDetailClassicScoreBinding)DataBindingUtil.<ItemDetailClassicScoreBinding>inflate(inflater, R.layout.item_detail_classic_score, root, attachToRoot, bindingComponent);
    }
    public static ItemDetailClassicScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicScoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_detail_classic_score, null, false), bindingComponent);
    }
    public static ItemDetailClassicScoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicScoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws. The constructor clears the card's tag, so
        // binding that root again also throws.
        if (!"layout/item_detail_classic_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailClassicScoreBinding(bindingComponent, view);
    }
}
