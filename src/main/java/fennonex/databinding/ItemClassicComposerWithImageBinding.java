/*
 * Binds a composer record to a row holding a rounded cover image and a two-line text, with the
 * name above the English name. setData or setVariable store the record, set bit 0 of dirtyFlags
 * under the instance lock and request a rebind. executeBindings then snapshots and clears the
 * flags, reads the cover URL and both names, and writes the image URL and the joined text. The
 * static inflate and bind methods build the binding, and each of them ends in the constructor,
 * which maps the views and schedules a full first pass.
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

import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestClassic;

import com.makeramen.RoundedImageView;

@SuppressWarnings("all")
public class ItemClassicComposerWithImageBinding extends ViewDataBinding  {

    /**
     * Both tables are null, so all three views are located by their binding tags alone.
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
    private final LinearLayout rootLayout;
    /**
     * The cover is a com.makeramen RoundedImageView, so the cast at construction throws if the
     * layout's view at that slot has another type.
     */
    @NonNull
    private final RoundedImageView coverImage;
    @NonNull
    private final TextView text;
    // variables
    @Nullable
    private RequestClassic.Bean.DataBean.ComposerBean data;

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    public ItemClassicComposerWithImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: 0 is the root LinearLayout, 1 the cover image and 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (RoundedImageView) bindings[1];
        this.coverImage.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // This is called last, so that the views exist before the first rebind is requested; it
        // leaves only the full-rebind bit set.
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
        // Id 1 is the only variable handled; for any other id this returns false and the current
        // record stays in place.
        if (1 == variableId) {
            setData((RequestClassic.Bean.DataBean.ComposerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RequestClassic.Bean.DataBean.ComposerBean data) {
        // The record is assigned before the lock is taken, and only the bit update is guarded; a
        // later setData simply replaces the reference.
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestClassic.Bean.DataBean.ComposerBean getData() {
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
            // The flags are snapshotted and cleared together under the lock, so an update that
            // arrives mid-pass sets a new bit for the next pass.
            this.dirtyFlags = 0;
        }
        RequestClassic.Bean.DataBean.ComposerBean data = this.data;
        java.lang.String dataImageCover = null;
        java.lang.String dataName = null;
        java.lang.String stringValueOfDataName = null;
        java.lang.String dataEnglishName = null;

        // For example, name "A" and english_name "B" give "A\nB", which is shown on two lines. A
        // null record leaves all three fields null, the text becomes "null\nnull", and the image
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.image_cover
                    dataImageCover = data.image_cover;
                    // read data.name
                    dataName = data.name;
                    // read data.english_name
                    dataEnglishName = data.english_name;
                }


                // read (data.name) + ("\n")
                stringValueOfDataName = (dataName) + ("\n");


                // read ((data.name) + ("\n")) + (data.english_name)
                stringValueOfDataName = stringValueOfDataName + dataEnglishName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL is passed on unchanged, possibly null, to AppBindingAdapter. Both views read
            // from the same local copy of data, so the image and the caption come from one record.
            AppBindingAdapter.setImageUrl(this.coverImage, dataImageCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, stringValueOfDataName);
        }
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemClassicComposerWithImageBinding>inflate(inflater, fennonex.R.layout.item_classic_composer_with_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates without a parent and without attaching, and routes through bind so the tag
        // check runs.
        return bind(inflater.inflate(fennonex.R.layout.item_classic_composer_with_image, null, false), bindingComponent);
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClassicComposerWithImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that lacks this layout's tag is rejected with RuntimeException, and no binding is
        // created.
        if (!"layout/item_classic_composer_with_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassicComposerWithImageBinding(bindingComponent, view);
    }
}
