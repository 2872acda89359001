/*
 * Binds a bar record to a row holding a colored indicator view, a title and a separate more view.
 * setData or setVariable store the record and flag it in dirtyFlags under the instance lock, then
 * request a rebind. executeBindings snapshots and clears those flags, turns the record's integer
 * color into a drawable for the indicator background, and writes the name to the title. The more
 * view is public, and this binding never writes data to it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.network.impl.RequestClassic;

@SuppressWarnings("all")
public class ItemCommonBarBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unlike the other tables, this one maps the more view's id to slot 3, so mapBindings
        // places that view at index 3 by its id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fennonex.R.id.more, 3);
    }
    // views
    @NonNull
    public final View indicator;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private RequestClassic.Bar data;

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    public ItemCommonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: 0 is the root, 1 the indicator, 2 the title and 3 the more
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.indicator = (View) bindings[1];
        this.indicator.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Its tag is left untouched, since this view was located through its id.
        this.more = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // This runs after every view is assigned; it sets just the full-rebind bit and requests
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 1 stores a record; other ids return false, and a wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setData((RequestClassic.Bar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RequestClassic.Bar data) {
        this.data = data;
        // The reference is written before the lock and only the bit is set inside it, so the
        // latest record wins.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestClassic.Bar getData() {
        return this.data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags in the same locked step as the read means that a setData arriving
            // during this pass triggers a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For a null record dataColor stays 0, which as an ARGB int is fully transparent, so the
        // indicator then receives a transparent ColorDrawable.
        int dataColor = 0;
        java.lang.String dataName = null;
        fennonex.network.impl.RequestClassic.Bar data = this.data;
        android.graphics.drawable.Drawable dataColorDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.color
                    dataColor = data.color;
                    // read data.name
                    dataName = data.name;
                }



                // The conversion runs on every pass, even with no record; for example, color
                // 0xFFFF0000 becomes an opaque red ColorDrawable.
                dataColorDrawable = android.databinding.adapters.Converters.convertColorToDrawable(dataColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background and the title are set together from one snapshot of data, so a null
            // record gives a transparent indicator and a null title.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.indicator, dataColorDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataName);
        }
    }
    @NonNull
    public static ItemCommonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCommonBarBinding>inflate(inflater, fennonex.R.layout.item_common_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates without a parent and unattached, and then passes through bind for the tag
        // check.
        return bind(inflater.inflate(fennonex.R.layout.item_common_bar, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCommonBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommonBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown before the
        // more view or any other view is mapped.
        if (!"layout/item_common_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommonBarBinding(bindingComponent, view);
    }
}
