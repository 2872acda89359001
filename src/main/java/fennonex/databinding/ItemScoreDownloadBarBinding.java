/*
 * Binds the item_score_download_bar layout to an object with typed fields for its root and three
 * child views, and carries no data variables or expressions. The static inflate overloads end in
 * bind, which checks the root tag and then runs the constructor. The constructor maps the views,
 * stores this binding on the root and calls invalidateAll. That sets the one dirty bit and
 * schedules executeBindings, which only clears the bit again, so hasPendingBindings is false once
 * the first pass has run.
 */
package fennonex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;

public class ItemScoreDownloadBarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * The three children are found only by ID: indicator in slot 1, title in slot 2
                 * and start in slot 3. Slot 0 holds the root.
                 */
                @Nullable
                private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
                static {
                    sViewsWithIds.put(R.id.indicator, 1);
                    sViewsWithIds.put(R.id.title, 2);
                    sViewsWithIds.put(R.id.start, 3);
            }
     @NonNull
         public final View indicator;
     /**
      * Holds the root layout but is private, so callers use getRoot from the base class to reach
      * it.
      */
     @NonNull
         private final LinearLayout rootView;
         @NonNull
             public final LinearLayout start;
         @NonNull
             public final TextView title;

        /**
         * Starts with every bit set, so the binding is pending until the first pass; afterwards
         * invalidateAll is the only code that sets it, and only to 0x1.
         */
        private long mDirtyFlags = -1L;

    public ItemScoreDownloadBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 means there are no observable fields to track, which leaves onFieldChange with
        // nothing to do.
        super(bindingComponent, root, 0);
                        // Asks for 4 slots. Only the root's layout tag is cleared after mapping,
                        // because the children carry IDs rather than binding tags.
                        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
                        this.indicator = (View) bindings[1];
                    this.rootView = (LinearLayout) bindings[0];
                    this.rootView.setTag(null);
                    this.start = (LinearLayout) bindings[3];
                    this.title = (TextView) bindings[2];
            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist in this layout, so nothing is kept; the method returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because no view takes a bound
        // value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemScoreDownloadBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScoreDownloadBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then routes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_score_download_bar, null, false), bindingComponent);
    }
    @NonNull
    public static ItemScoreDownloadBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScoreDownloadBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemScoreDownloadBarBinding>inflate(inflater, R.layout.item_score_download_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemScoreDownloadBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScoreDownloadBarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view whose root tag does not name this layout. The exception message includes
        // the tag actually found, which may be null.
        if (!"layout/item_score_download_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScoreDownloadBarBinding(bindingComponent, view);
    }
}
