/*
 * Binds one CD item record to a row layout holding a cover image, a hit-count text and a name
 * text. A caller gets the binding from inflate or bind, then hands it a record with setData or
 * setVariable. Both of those mark the binding dirty and ask for a rebind. executeBindings later
 * copies the record's image URL, hit count and name into the three views. The dirtyFlags field,
 * guarded by synchronized(this), is the state shared between the setters and executeBindings,
 * which snapshots and clears it before it touches any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestClassic;

@SuppressWarnings("all")
public class ItemClassicCdBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no views located by id, so both lookup tables stay null
     * and mapBindings finds each view through its binding tag.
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
    public final ImageView image;
    /**
     * Only image is public; the root and the two text views are private and change only through
     * executeBindings.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView pageView;
    @NonNull
    private final TextView nameText;
    // variables
    @Nullable
    private RequestClassic.Bean.DataBean.CDBean.ItemBean data;

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    public ItemClassicCdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: index 0 is the root LinearLayout, 1 the image, 2 the hit-count
        // text and 3 the name text; each tag is cleared after the view is taken from its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageView = (TextView) bindings[2];
        this.pageView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // This runs after all four views are assigned, so the first rebind can write to them; it
        // replaces the initial -1 flags with the full-rebind bit alone.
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
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails at the cast with ClassCastException.
        if (1 == variableId) {
            setData((RequestClassic.Bean.DataBean.CDBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RequestClassic.Bean.DataBean.CDBean.ItemBean data) {
        // The field is written outside the lock and only the flag update is synchronized, so
        // executeBindings reads whichever record was assigned last.
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestClassic.Bean.DataBean.CDBean.ItemBean getData() {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestClassic.Bean.DataBean.CDBean.ItemBean data = this.data;
        java.lang.String dataCdImage = null;
        java.lang.String dataHitNum = null;
        java.lang.String dataName = null;

        // Mask 0x3 covers both the data bit and the full-rebind bit, so either setData or
        // invalidateAll leads here; with a null record all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.cd_image
                    dataCdImage = data.cd_image;
                    // read data.hit_num
                    dataHitNum = data.hit_num;
                    // read data.name
                    dataName = data.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written in the same pass, so a null record passes null to each
            // of the three setters.
            AppBindingAdapter.setImageUrl(this.image, dataCdImage);
            AppBindingAdapter.setPageView(this.pageView, dataHitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataName);
        }
    }
    @NonNull
    public static ItemClassicCdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicCdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemClassicCdBinding>inflate(inflater, fennonex.R.layout.item_classic_cd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClassicCdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicCdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and without attaching, then goes through bind so the root
        // tag check still applies.
        return bind(inflater.inflate(fennonex.R.layout.item_classic_cd, null, false), bindingComponent);
    }
    @NonNull
    public static ItemClassicCdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicCdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, or none, throws
        // RuntimeException before a binding is built.
        if (!"layout/item_classic_cd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassicCdBinding(bindingComponent, view);
    }
}
