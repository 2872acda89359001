/*
 * Binds the activity_mine_about layout, looking up its icon and its version and protocol texts
 * once and exposing them as fields, while the PercentRelativeLayout root stays private. The three
 * ids map to slots 1 to 3 of the array from mapBindings, and the root takes slot 0. With no
 * variables, invalidateAll sets one dirty bit, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. Instances come from the static inflate overloads or from
 * bind, which first checks that the view carries this layout's root tag.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fennonex.R;

public class ActivityMineAboutBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers for mapBindings; R.id.version maps to 2 and is read back as a TextView.
     */
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        viewIndices.put(R.id.icon, 1);
        viewIndices.put(R.id.version, 2);
        viewIndices.put(R.id.protocol, 3);
    }

    /**
     * All bits set at first; the constructor's invalidateAll brings it down to 0x1.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    private final PercentRelativeLayout root;
    @NonNull
    public final TextView protocol;
    @NonNull
    public final TextView version;

    public ActivityMineAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four entries, root and three ids; editing the table means editing the matching casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndices);
        this.icon = (ImageView) bindings[1];
        this.root = (PercentRelativeLayout) bindings[0];
        // Drops the layout tag that bind() verified.
        this.root.setTag(null);
        this.protocol = (TextView) bindings[3];
        this.version = (TextView) bindings[2];
        // Stores this binding on the root view so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag means the whole layout needs a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between invalidateAll and the following executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables to set, every id yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flag under the lock; no view is updated afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation of R.layout.activity_mine_about and the optional attach to the
        // library.
        return (ActivityMineAboutBinding) DataBindingUtil.<ActivityMineAboutBinding>inflate(inflater, R.layout.activity_mine_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_mine_about, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMineAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this layout's root tag; otherwise, null included, a
        // RuntimeException reports the tag found.
        if (!"layout/activity_mine_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineAboutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
