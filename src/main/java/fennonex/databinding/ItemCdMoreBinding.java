/*
 * Binds one row of a list of CDs: a RequestMoreCD.Bean.ItemBean supplies a cover image URL, a
 * name, a composer and a hit count, which are written to an ImageView and three TextViews through
 * AppBindingAdapter and TextViewBindingAdapter. setData (variable id 1) stores the bean, sets a
 * dirty bit and schedules a rebind; executeBindings then reads the bean and writes all four views.
 * setIndex (variable id 3) only stores an int position. The index TextView is mapped by id for
 * callers to set themselves.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestMoreCD;

public class ItemCdMoreBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // index has no binding expression, so it is found by its id and placed in slot 5.
        sViewsWithIds.put(R.id.index, 5);
    }
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView index;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RelativeLayout root;
    // variables
    @Nullable
    private int position;
    @Nullable
    private RequestMoreCD.Bean.ItemBean data;
    
    /**
     * Bit 0x2 marks the bean as changed and 0x4 marks a full invalidation; executeBindings tests
     * both through the mask 0x6.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCdMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 image, 2 name, 3 composer label, 4 hit count, 5 index; the casts
        // below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.index = (TextView) bindings[5];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The first pass runs with a null bean, so setImageUrl gets a null URL, the texts are null
        // and the composer label is formatted with null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so a full invalidation replaces any partial bits and
            // still passes the 0x6 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to setIndex and id 1 to setData; an Integer is unboxed, and any other id
        // returns false.
        if (3 == variableId) {
            setIndex((Integer) variable);
        } else if (1 == variableId) {
            setData((RequestMoreCD.Bean.ItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setIndex(int Index) {
        // Only stores the value; it sets no flag and schedules no rebind.
        this.position = Index;
    }
    
    public int getIndex() {
        return position;
    }
    
    public void setData(@Nullable RequestMoreCD.Bean.ItemBean Data) {
        this.data = Data;
        synchronized (this) {
            // OR keeps a pending invalidation bit that has not yet been consumed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public RequestMoreCD.Bean.ItemBean getData() {
        return data;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setData arriving during this pass causes
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String StringFormat1 = null;
        java.lang.String DataComposer = null;
        // Reads the field once, so every view in this pass comes from the same bean.
        RequestMoreCD.Bean.ItemBean Data = data;
        java.lang.String DataCdImage = null;
        java.lang.String DataName = null;
        java.lang.String DataHitNum = null;
        
        if ((dirtyFlags & 0x6L) != 0) {
            
            
            // A null bean leaves all four strings null.
            if (Data != null) {
                // read data.cd_image
                DataCdImage = Data.cd_image;
                // read data.name
                DataName = Data.name;
                // read data.hit_num
                DataHitNum = Data.hit_num;
                // read data.composer
                DataComposer = Data.composer;
            }
            // Formatted even when the bean is null; %s turns a null composer into the text "null"
            // after the fixed label.
            StringFormat1 = String.format("演奏家：%s", DataComposer);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            
            // All four views are written together whenever the data bit or the invalidation bit is
            // set.
            AppBindingAdapter.setImageUrl(this.image, DataCdImage);
            TextViewBindingAdapter.setText(this.mboundView2, DataName);
            TextViewBindingAdapter.setText(this.mboundView3, StringFormat1);
            AppBindingAdapter.setPageView(this.mboundView4, DataHitNum);
        }
    }
    
    
    
    @NonNull
    public static ItemCdMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root is inflated against it for its layout params and attached only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemCdMoreBinding>inflate(inflater, R.layout.item_cd_more, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCdMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated on its own, then bind checks its tag.
        return bind(inflater.inflate(R.layout.item_cd_more, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCdMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout tag is rejected with a RuntimeException before its children
        // are cast.
        if (!"layout/item_cd_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCdMoreBinding(bindingComponent, view);
    }
    
}
