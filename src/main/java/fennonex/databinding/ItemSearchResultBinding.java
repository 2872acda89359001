/*
 * Binds one search result bean to two TextViews in a LinearLayout row, showing its learning_name
 * and abbreviation fields. setData stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears mDirtyFlags under the lock and rewrites both texts when bit 0x1
 * or the full-rebind bit 0x2 is set. The fields are read directly at bind time and are not
 * observed, so edits to the bean appear only after setData or invalidateAll. The constructor maps
 * the three views and schedules one full bind.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestSearchResult;

/**
 * Binding for a search result row: the score name and its category abbreviation.
 */
public class ItemSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No lookup by id is needed, because both text views carry expressions and are found by their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private RequestSearchResult.Bean.ItemBean data;
    // dirty flags: 0x1 data, 0x2 rebind everything
    private long mDirtyFlags = -1L;

    public ItemSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the name view and the abbreviation view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the binding to its root and schedules the first pass. Flags start at -1, and
        // invalidateAll narrows them to 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 is enough, as both masks in executeBindings include it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known here; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setData((RequestSearchResult.Bean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RequestSearchResult.Bean.ItemBean Data) {
        // Stored before the flag, so the next pass reads this bean.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestSearchResult.Bean.ItemBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together means a setData made during the pass schedules another
            // one instead of being lost.
            mDirtyFlags = 0;
        }
        RequestSearchResult.Bean.ItemBean data = this.data;
        java.lang.String dataLearningName = null;
        java.lang.String dataAbbreviation = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves both strings null, so both TextViews are cleared rather than
            // keeping the previous result.
            if (data != null) {
                // read data.learning_name, data.abbreviation
                dataLearningName = data.learning_name;
                dataAbbreviation = data.abbreviation;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, dataLearningName);
            TextViewBindingAdapter.setText(this.mboundView2, dataAbbreviation);
        }
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new view.
        return DataBindingUtil.<ItemSearchResultBinding>inflate(inflater, R.layout.item_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then routes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_search_result, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_search_result carries this tag; any other view throws.
        if (!"layout/item_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchResultBinding(bindingComponent, view);
    }
}
