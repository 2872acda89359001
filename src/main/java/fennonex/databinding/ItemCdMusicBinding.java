/*
 * Binds one track row of a CD detail list: the name and hit count of a
 * RequestCDDetail.Bean.DataBean.ItemBean go to two TextViews under a LinearLayout, with the count
 * passed through AppBindingAdapter.setPageView. The index TextView and the RepeatImageView icon
 * carry no expressions and are only exposed by id for the caller to drive. setData sets bit 0x1
 * and schedules a rebind; executeBindings takes and clears the flags under the object lock and
 * then writes both texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.music.ui.RepeatImageView;
import fennonex.network.impl.RequestCDDetail;

public class ItemCdMusicBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // index and icon have no expressions, so they are found by id into slots 3 and 4, and
        // their tags stay as they are.
        sViewsWithIds.put(R.id.index, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }
    // views
    @NonNull
    public final RepeatImageView icon;
    @NonNull
    public final TextView index;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final LinearLayout root;
    // variables
    @Nullable
    private RequestCDDetail.Bean.DataBean.ItemBean data;
    
    /**
     * Bit 0x1 marks the bean as changed and 0x2 marks a full invalidation; the constructor's
     * invalidateAll replaces this start value.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCdMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 name, 2 hit count, 3 index, 4 icon; the casts below rely on this
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (RepeatImageView) bindings[4];
        this.index = (TextView) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The first pass runs with a null bean, so both texts start out null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a full invalidation replaces partial bits and still
            // passes the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        // Only id 1 is handled; a value of another type fails the cast, and other ids return
        // false.
        if (1 == variableId) {
            setData((RequestCDDetail.Bean.DataBean.ItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setData(@Nullable RequestCDDetail.Bean.DataBean.ItemBean Data) {
        this.data = Data;
        synchronized (this) {
            // OR keeps an invalidation bit that has not yet been consumed.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setData, then only schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public RequestCDDetail.Bean.DataBean.ItemBean getData() {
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
            // Snapshot and clear under the lock, so a setData arriving mid-pass triggers another
            // pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String DataName = null;
        // Reads the field once, so both texts come from the same bean.
        RequestCDDetail.Bean.DataBean.ItemBean Data = data;
        java.lang.String DataHitNum = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            // A null bean leaves both strings null, which clears the name and hands null to
            // setPageView.
            if (Data != null) {
                // read data.hit_num
                DataHitNum = Data.hit_num;
                // read data.name
                DataName = Data.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            
            // Both views are written whenever the data bit or the invalidation bit is set; index
            // and icon are never touched here.
            TextViewBindingAdapter.setText(this.mboundView1, DataName);
            AppBindingAdapter.setPageView(this.mboundView2, DataHitNum);
        }
    }
    
    
    
    @NonNull
    public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root is inflated against it for its layout params and attached only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemCdMusicBinding>inflate(inflater, R.layout.item_cd_music, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated on its own, then bind checks its tag.
        return bind(inflater.inflate(R.layout.item_cd_music, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCdMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout tag is rejected before its children are cast.
        if (!"layout/item_cd_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCdMusicBinding(bindingComponent, view);
    }
    
}
