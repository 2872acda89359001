/*
 * Binds one list row that shows a composer as a single line of text, joined from the name and
 * English name of the bean held inside a StickyBean. A caller gets an instance from one of the
 * inflate or bind factories, then passes the row's data through setData or through the generic
 * setVariable with id 1. Each setter sets a bit in mDirtyFlags and asks for a rebind. The
 * framework later runs executeBindings, which takes and clears the bits under the object's lock
 * and writes the text only when a relevant bit was set.
 */
package herbert.databinding;

import android.view.View;

import herbert.network.impl.RequestComposers;

public class ItemClassicComposerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView text;
    // variables
    private RequestComposers.StickyBean data;

    public ItemClassicComposerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and returns the views it finds by position; the
        // count of 1 means the single text view comes back in slot 0, and with both lookup tables
        // null only tagged views are collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = ((android.widget.TextView) bindings[0]);
        // Clearing the tag drops the marker that was used to locate this view while mapping, so
        // the view's tag is free again.
        this.text.setTag(null);
        // Records this binding on the root view so that it can be found again from the view.
        setRootTag(root);
        // Queues the first pass with the everything bit, so the text view is filled even if
        // setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough here: bit 0x2 lies inside the 0x3 mask
            // tested in executeBindings, so an earlier data bit it overwrites is still covered.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is known; any other id returns false and leaves the binding unchanged. The
        // cast throws ClassCastException if id 1 arrives with an object that is not a StickyBean.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setData((RequestComposers.StickyBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(RequestComposers.StickyBean data) {
        // The reference is stored before the bit is set, so the rebind requested below reads the
        // new value; notifyPropertyChanged uses the same id 1 as setVariable.
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public RequestComposers.StickyBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing happen in one locked step, so a setter that runs after this sets
            // a fresh bit that the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable value
        RequestComposers.StickyBean data = this.data;
        java.lang.String dataBeanNameDataBeanEnglishName = null;

        // Mask 0x3 matches either the data bit or the everything bit; for example, after setData
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            RequestComposers.ComposerBean dataBean = null;
            java.lang.String dataBeanName = null;
            java.lang.String dataBeanEnglishName = null;
            // With null data or a null bean both parts stay null, and Java string concatenation
            // writes each as the text null, so the row reads "null / null".
            if ((data) != (null)) {
                dataBean = data.bean;
            }
            if ((dataBean) != (null)) {
                dataBeanEnglishName = dataBean.english_name;
                dataBeanName = dataBean.name;
            }
            // shown as "name / english_name"
            dataBeanNameDataBeanEnglishName = dataBeanName + " / " + dataBeanEnglishName;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataBeanNameDataBeanEnglishName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): everything (set by invalidateAll)
    flag mapping end*/
    public static ItemClassicComposerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemClassicComposerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type; attachToRoot decides
        // whether the new view is added to root.
        return (ItemClassicComposerBinding)android.databinding.DataBindingUtil.<ItemClassicComposerBinding>inflate(inflater, herbert.R.layout.item_classic_composer, root, attachToRoot, bindingComponent);
    }
    public static ItemClassicComposerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemClassicComposerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so that the tag check
        // still runs.
        return bind(inflater.inflate(herbert.R.layout.item_classic_composer, null, false), bindingComponent);
    }
    public static ItemClassicComposerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemClassicComposerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view inflated from the matching layout carries this tag; any other view is
        // rejected with a RuntimeException that shows the tag it found.
        if (!"layout/item_classic_composer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassicComposerBinding(bindingComponent, view);
    }
}
