/*
 * Binds one album row: an index shown as a two-digit counter, and an ItemBean whose name and hit
 * count fill two text views. Each setter stores its value, sets its bit in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Bit 0x1 marks the index, 0x2 the item and 0x4 a full refresh.
 * The inflate and bind factories create instances, and bind only accepts a root view carrying this
 * layout's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.network.impl.RequestWorksDetail;

public class ItemComposerAlbumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set. The constructor then narrows it to 0x4 through invalidateAll, and
     * 0x4 still matches both the 0x5 and 0x6 masks, so the first pass fills every view.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView hit;
    @NonNull
    public final TextView indicator;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView nameView;

    @Nullable
    private RequestWorksDetail.Bean.DataBean.ItemBean item;
    @Nullable
    private  int index;

    public ItemComposerAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and its tagged children into a four-slot array indexed by their
        // binding tags. Each tag is cleared once the view is stored in its field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.hit = (TextView) bindings[2];
        this.hit.setTag(null);
        this.indicator = (TextView) bindings[1];
        this.indicator.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, because the full-refresh bit alone
                // already selects both update groups.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including only the full-refresh bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setIndex((int) variable);
        }
        else if (1 == variableId) {
            setData((RequestWorksDetail.Bean.DataBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
            
    /**
     * The value is stored before the bit is set. The next pass therefore always reads the newest
     * index, even if several setters run before it.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public int getIndex(){
        return this.index;
    }
    /**
     * A null item is accepted. The next pass then gives both data views null text.
     */
    public void setData(@Nullable RequestWorksDetail.Bean.DataBean.ItemBean Data) {
        this.item = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestWorksDetail.Bean.DataBean.ItemBean getData(){
        return this.item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A setter that runs during this pass either
        // is seen now or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = this.index;
        String dataHitNum = null;
        java.lang.String indexJavaLangStringObjectIndex = null;
        fennonex.network.impl.RequestWorksDetail.Bean.DataBean.ItemBean data = this.item;
        String dataName = null;

        // Mask 0x5 is the index bit or the full-refresh bit. For example, index 7 formats as "07",
        // while 123 stays "123" because %02d only pads up to two digits.
        if ((dirtyFlags & 0x5L) != 0) {





                // read String.format("%02d", index)
                indexJavaLangStringObjectIndex = String.format("%02d", index);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves name and hit count null, and the views are still updated with
                // those nulls.
                if (data != null) {
                    // read Data.hit_num
                    dataHitNum = data.hit_num;
                    // read Data.name
                    dataName = data.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The hit count goes through the app's own page-view adapter, and the name goes
            // through the standard setText adapter.
            fennonex.binding.adapter.AppBindingAdapter.setPageView(this.hit, dataHitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.indicator, indexJavaLangStringObjectIndex);
        }
    }
    @NonNull
    public static ItemComposerAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemComposerAlbumBinding)DataBindingUtil.<ItemComposerAlbumBinding>inflate(inflater, fennonex.R.layout.item_composer_album, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemComposerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through the tag check in bind.
        return bind(inflater.inflate(fennonex.R.layout.item_composer_album, null, false), bindingComponent);
    }
    @NonNull
    public static ItemComposerAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other view, including one
        // with no tag at all, makes this throw a RuntimeException.
        if (!"layout/item_composer_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerAlbumBinding(bindingComponent, view);
    }
}
