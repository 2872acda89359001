/*
 * Binds the classic library screen layout to typed view references, with no variables or
 * expressions. Eight view ids, including the platform empty and list ids and the app's refresh
 * layout, side bar and character view, map to slots 1 to 8, and mapBindings fills 9 slots with the
 * root in slot 0. The constructor casts every slot into a field, drops the root tag, ties the
 * binding to the root and marks it dirty. The static inflate and bind methods create instances
 * after bind confirms the root tag names this layout.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.ui.widget.SideBar;

public class ActivityClassicLibraryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value must match the index the constructor reads, such as sidebar in slot 7 and
        // character in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wait, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.actionbar_title, 3);
        sViewsWithIds.put(android.R.id.empty, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(android.R.id.list, 6);
        sViewsWithIds.put(R.id.sidebar, 7);
        sViewsWithIds.put(R.id.character, 8);
    }

    @NonNull
    public final AppCompatTextView actionbarTitle;
    @NonNull
    public final TextView character;
    @NonNull
    public final TextView empty;
    /**
     * Pending-rebind flag; zero means nothing to do, and access happens only inside synchronized
     * blocks.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SideBar sidebar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Declared nullable, so code using it checks for null first.
     */
    @Nullable
    public final View wait;

    public ActivityClassicLibraryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set to all ones and then replaced with 1 by the invalidateAll call at the end.
        this.mDirtyFlags = -1;
        // Nine slots cover the root at 0 plus the eight ids; the count must be above the highest
        // slot, 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds);
        this.actionbarTitle = (AppCompatTextView) bindings[3];
        this.character = (TextView) bindings[8];
        this.empty = (TextView) bindings[4];
        this.list = (RecyclerView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag bind matched against; setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.sidebar = (SideBar) bindings[7];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        this.wait = (View) bindings[1];
        setRootTag(root);
        // The binding starts dirty, so hasPendingBindings returns true until executeBindings
        // clears it.
        invalidateAll();
    }

    /**
     * Reports every id as handled and keeps nothing, as no variable fields exist here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested after the synchronized block ends so the rebind request runs without the lock.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Any nonzero flag, for instance the 1 left by invalidateAll, counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always false, so changes to observed fields never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; no view values are set here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityClassicLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassicLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root only when attachToRoot is true,
        // and casts the result.
        return (ActivityClassicLibraryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_classic_library, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityClassicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassicLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_classic_library, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityClassicLibraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassicLibraryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first comparison lets a null tag fail quietly; an unmatched tag raises a
        // RuntimeException showing that tag.
        if ("layout/activity_classic_library_0".equals(view.getTag())) {
            return new ActivityClassicLibraryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
