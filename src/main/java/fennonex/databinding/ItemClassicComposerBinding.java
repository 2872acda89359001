/*
 * Shows a composer entry as one line of text that joins the composer's name and English name with
 * " / ". The record arrives through setData or setVariable, which set the data bit in dirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those flags under the instance
 * lock, follows data to its nested bean, builds the string and writes it to the only view.
 * Construction through inflate or bind calls invalidateAll, so the first pass runs with the
 * full-rebind bit set.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.network.impl.RequestComposers;

@SuppressWarnings("all")
public class ItemClassicComposerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView text;
    // variables
    @Nullable
    private RequestComposers.StickyBean data;

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    public ItemClassicComposerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has a single slot: the root view is itself the TextView, so index 0 is both
        // the root and the text target.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of OR-ing them, which drops any pending data
                // bit. Nothing is lost, because bit 1 alone makes executeBindings re-read every
                // value.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and nothing is stored, and an object
        // of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setData((RequestComposers.StickyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RequestComposers.StickyBean data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestComposers.StickyBean getData() {
        return this.data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because the binding was constructed with zero observed local fields,
        // so no field change is routed to it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means that a setData arriving
            // during the view update sets a new bit and triggers another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestComposers.StickyBean data = this.data;
        java.lang.String dataBeanName = null;
        java.lang.String stringValueOfDataBeanName = null;
        java.lang.String dataBeanEnglishName = null;
        fennonex.network.impl.RequestComposers.ComposerBean dataBean = null;

        // The null checks are staged: a null record leaves dataBean null, and that leaves both
        // names null. The string is still built, and Java concatenation renders each null as the
        // text "null". So a record with no bean gives "null / null", and a bean with name "A" and
        // no English name gives "A / null".
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.bean
                    dataBean = data.bean;
                }


                if (dataBean != null) {
                    // read data.bean.name
                    dataBeanName = dataBean.name;
                    // read data.bean.english_name
                    dataBeanEnglishName = dataBean.english_name;
                }


                // read (data.bean.name) + (" / ")
                stringValueOfDataBeanName = (dataBeanName) + (" / ");


                // read ((data.bean.name) + (" / ")) + (data.bean.english_name)
                stringValueOfDataBeanName = stringValueOfDataBeanName + dataBeanEnglishName;
        }
        // The text is written on either bit, so a full rebind refreshes the view even when no new
        // record was set.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, stringValueOfDataBeanName);
        }
    }
    @NonNull
    public static ItemClassicComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemClassicComposerBinding>inflate(inflater, fennonex.R.layout.item_classic_composer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClassicComposerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates detached with a null parent, then relies on bind for the tag check and
        // construction.
        return bind(inflater.inflate(fennonex.R.layout.item_classic_composer, null, false), bindingComponent);
    }
    @NonNull
    public static ItemClassicComposerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be tagged for this layout; a mismatch throws RuntimeException and reports
        // the tag that was found.
        if (!"layout/item_classic_composer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassicComposerBinding(bindingComponent, view);
    }
}
