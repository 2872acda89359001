/*
 * Binds a bar of two TextViews under a LinearLayout: playCd shows an int count formatted through
 * the string resource cd_play_num, while shareCd is only found by id and exposed for callers.
 * setData stores the int, marks it dirty and schedules a rebind; executeBindings later formats and
 * writes the text. mDirtyFlags is shared between the synchronized setters and executeBindings,
 * which takes and clears it in one step.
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

public class ItemCdBarBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // shareCd has no binding expression, so it is located by its id into slot 2, and unlike
        // playCd its tag is left untouched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_cd, 2);
    }
    // views
    @NonNull
    public final TextView playCd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView shareCd;
    // variables
    @Nullable
    private int data;
    
    /**
     * Bit 0x1 marks the count as changed and 0x2 marks a full invalidation; the start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCdBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 playCd, 2 shareCd; the casts below rely on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playCd = (TextView) bindings[1];
        this.playCd.setTag(null);
        this.shareCd = (TextView) bindings[2];
        setRootTag(root);
        // The first pass formats the default int 0, so playCd shows the resource text with 0 until
        // setData is called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a full invalidation replaces any partial bits and still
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
        if (1 == variableId) {
            // The Integer is unboxed into the int setter.
            setData((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setData(int Data) {
        this.data = Data;
        synchronized (this) {
            // OR keeps a pending invalidation bit that executeBindings has not yet consumed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    public int getData() {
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
            // Snapshot and clear under the lock, so a change made during this pass schedules
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        // Local copy, so the whole pass uses one value.
        int data = this.data;
        java.lang.String playCdResourcesGetStringCdPlayNumData = null;
        android.content.res.Resources playCdResources = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            // read view.playCd.getResources()
            playCdResources = playCd.getResources();
            // read view.playCd.getResources().getString(R.string.cd_play_num, data)
            playCdResourcesGetStringCdPlayNumData = playCdResources.getString(R.string.cd_play_num, data);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            
            // Only playCd is written; shareCd is never touched by this binding.
            TextViewBindingAdapter.setText(this.playCd, playCdResourcesGetStringCdPlayNumData);
        }
    }
    
    
    
    @NonNull
    public static ItemCdBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root is inflated against it for its layout params and attached only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemCdBarBinding>inflate(inflater, R.layout.item_cd_bar, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCdBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated on its own, then bind checks its tag.
        return bind(inflater.inflate(R.layout.item_cd_bar, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCdBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout tag is rejected before its children are cast.
        if (!"layout/item_cd_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCdBarBinding(bindingComponent, view);
    }
    
}
