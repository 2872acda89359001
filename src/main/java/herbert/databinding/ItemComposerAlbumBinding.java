/*
 * Binds one row of a works list: an indicator showing the row's position as a zero-padded number,
 * plus the name and hit count of an ItemBean. Two variables feed the row, index with id 2 and data
 * with id 1, and each has its own dirty bit, 0x1 and 0x2, while invalidateAll uses 0x4.
 * executeBindings reads and clears the bits, then updates only the views whose inputs changed:
 * mask 0x5 covers the indicator, and mask 0x6 covers name and hit. The factories inflate the
 * item_composer_album layout or bind an existing view after checking its tag.
 */
package herbert.databinding;

import android.view.View;

import herbert.network.impl.RequestWorksDetail;

public class ItemComposerAlbumBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView hit;
    public final android.widget.TextView indicator;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView name;
    // variables
    private int index;
    private RequestWorksDetail.Bean.DataBean.ItemBean data;

    public ItemComposerAlbumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four bound views come back by position: 0 is the root RelativeLayout, 1 the indicator, 2
        // hit and 3 name.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.hit = ((android.widget.TextView) bindings[2]);
        this.hit.setTag(null);
        this.indicator = ((android.widget.TextView) bindings[1]);
        this.indicator.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Each view's tag is cleared after mapping so the tags no longer carry binding markers.
        this.rootLayout.setTag(null);
        this.name = ((android.widget.TextView) bindings[3]);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the one bit shared by both masks, 0x5 and 0x6, so this single assignment
            // refreshes every view on the next pass.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                // The Integer is unboxed to int for setIndex, so a null value for id 2 throws
                // NullPointerException, and a value of another type throws ClassCastException.
                setIndex((Integer) variable);
                break;
            case 1:
                setData((RequestWorksDetail.Bean.DataBean.ItemBean) variable);
                break;
            default:
                // Unknown ids are refused with false and change nothing.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * For example, setIndex(3) sets bit 0x1; on the next pass 0x1 & 0x5 is nonzero and 0x1 & 0x6
     * is zero, so only the indicator changes, to "03".
     */
    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 2, the same id setVariable maps to the index.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public int getIndex() {
        return index;
    }

    /**
     * Uses bit 0x2, so a data change refreshes name and hit but leaves the indicator text as it
     * was.
     */
    public void setData(RequestWorksDetail.Bean.DataBean.ItemBean data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public RequestWorksDetail.Bean.DataBean.ItemBean getData() {
        return data;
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
            // Clearing inside the lock means a setter racing with this pass sets a bit that
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        // variable value
        int index = this.index;
        RequestWorksDetail.Bean.DataBean.ItemBean data = this.data;
        java.lang.String indicatorIndex = null;
        java.lang.String dataHitNum = null;
        java.lang.String dataName = null;

        // %02d sets only a minimum width: 123 stays "123", and -5 is already two characters, so it
        // gives "-5".
        if ((dirtyFlags & 0x5L) != 0) {
            // two-digit position, e.g. "01"
            indicatorIndex = java.lang.String.format("%02d", java.lang.Integer.valueOf(index));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With null data both strings stay null, and the name and hit views are set to null.
            if ((data) != (null)) {
                dataName = data.name;
                dataHitNum = data.hit_num;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Written under the same mask that computed indicatorIndex, so it is never written as
            // an uncomputed null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.indicator, indicatorIndex);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both data views are written together because they depend on the same bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hit, dataHitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): data
        flag 2 (0x4L): everything (set by invalidateAll)
    flag mapping end*/
    public static ItemComposerAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemComposerAlbumBinding)android.databinding.DataBindingUtil.<ItemComposerAlbumBinding>inflate(inflater, herbert.R.layout.item_composer_album, root, attachToRoot, bindingComponent);
    }
    public static ItemComposerAlbumBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind for the layout tag check.
        return bind(inflater.inflate(herbert.R.layout.item_composer_album, null, false), bindingComponent);
    }
    public static ItemComposerAlbumBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout lacks this tag and causes a RuntimeException naming the tag
        // it found.
        if (!"layout/item_composer_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerAlbumBinding(bindingComponent, view);
    }
}
