/*
 * Shows the first_spell value from a composer record's nested bean as a title. A record is passed
 * in through setData or setVariable, which set the data bit in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears the flags under the instance lock, follows data to
 * its bean and writes first_spell to the only TextView. The title field is public, so callers can
 * also reach the view directly once inflate or bind has returned.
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
public class ItemClassicHeaderBinding extends ViewDataBinding  {

    /**
     * No included layouts and no id-mapped views exist here, so mapBindings relies on binding tags
     * only.
     */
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
    public final TextView title;
    // variables
    @Nullable
    private RequestComposers.StickyBean data;

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    public ItemClassicHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is one slot: the title TextView is the root view itself, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[0];
        this.title.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 flags with just the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment discards a pending data bit, but bit 1 is enough to make
                // executeBindings re-read data.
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
        // A variable id other than 1 returns false and changes nothing; a non-matching object type
        // throws ClassCastException.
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
        // Only the bit update holds the lock; the reference is already stored, and executeBindings
        // reads it after clearing the flags.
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
        // No observed fields were registered, since the super call passes zero, so no field change
        // is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestComposers.StickyBean data = this.data;
        java.lang.String dataBeanFirstSpell = null;
        fennonex.network.impl.RequestComposers.ComposerBean dataBean = null;

        // A null record or a null bean leaves first_spell null, and the title then receives null.
        // Nothing is concatenated, so no "null" text is produced.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.bean
                    dataBean = data.bean;
                }


                if (dataBean != null) {
                    // read data.bean.first_spell
                    dataBeanFirstSpell = dataBean.first_spell;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataBeanFirstSpell);
        }
    }
    @NonNull
    public static ItemClassicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemClassicHeaderBinding>inflate(inflater, fennonex.R.layout.item_classic_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClassicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached with no parent, and then bind verifies its tag.
        return bind(inflater.inflate(fennonex.R.layout.item_classic_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemClassicHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's tag throws RuntimeException, which names the tag
        // it found.
        if (!"layout/item_classic_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassicHeaderBinding(bindingComponent, view);
    }
}
