/*
 * Holds direct references to the views of the CD detail header: background and cover images, a
 * spacer, a content column, title, performer and composer texts, and a shade view under the
 * RelativeLayout head. The layout declares no variables or expressions, so the binding only maps
 * the views once in the constructor, and callers fill them in themselves. The dirty flag still
 * runs the usual rebind cycle, but executeBindings has nothing to write.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;

public class ItemCdDetailHeadBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each child view is found by its id and mapped to the slot that the constructor casts;
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.performer, 6);
        sViewsWithIds.put(R.id.composer, 7);
        sViewsWithIds.put(R.id.shade, 8);
    }
    // views
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView composer;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout head;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView performer;
    @NonNull
    public final View shade;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView title;
    
    private long mDirtyFlags = -1L;
    
    public ItemCdDetailHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight views found by id. Only head has its tag cleared, since
        // only the root carries a binding tag here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.composer = (TextView) bindings[7];
        this.content = (LinearLayout) bindings[3];
        this.head = (RelativeLayout) bindings[0];
        this.head.setTag(null);
        this.image = (ImageView) bindings[4];
        this.performer = (TextView) bindings[6];
        this.shade = (View) bindings[8];
        this.space = (Space) bindings[2];
        this.title = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so nothing is stored, and the method reports true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the only effect, and it makes hasPendingBindings return false
            // after the first pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    
    @NonNull
    public static ItemCdDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root is inflated against it for its layout params and attached only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemCdDetailHeadBinding>inflate(inflater, R.layout.item_cd_detail_head, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCdDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated on its own, then bind checks its tag.
        return bind(inflater.inflate(R.layout.item_cd_detail_head, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCdDetailHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCdDetailHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout tag is rejected before its children are cast.
        if (!"layout/item_cd_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCdDetailHeadBinding(bindingComponent, view);
    }
    
}
