/*
 * Binds one row of the hot list in layout item_home_hot from a single ScoreBean. Its
 * image_address, learning_name, category_name and hit_num fill an image and three text views.
 * setData or invalidateAll sets a dirty bit and requests a rebind, and executeBindings then copies
 * all four fields into the views in one pass, using null for each when no item is set. The index
 * view is found by id rather than by binding tag; it is exposed to callers but never written here.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.bean.ScoreBean;

public class ItemHomeHotBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps R.id.index to slot 5 so mapBindings finds that view by id. It has no binding
     * expression, so the constructor leaves its tag alone.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView index;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    private final TextView learningName;
    @NonNull
    private final TextView categoryName;
    @NonNull
    private final TextView hitNum;
    @Nullable
    private ScoreBean item;
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.index, 5);
    }

    public ItemHomeHotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the image, 2 to 4 the bound text views, and 5 the index view
        // taken from viewIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);

        this.image = (ImageView) bindings[1];
        this.image.setTag((Object) null);

        this.index = (TextView) bindings[5];
        this.learningName = (TextView) bindings[2];
        this.learningName.setTag((Object) null);

        this.categoryName = (TextView) bindings[3];
        this.categoryName.setTag((Object) null);

        this.hitNum = (TextView) bindings[4];
        this.hitNum.setTag((Object) null);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag((Object) null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full update. executeBindings tests mask 3L, which covers both this
            // bit and setData's bit 1.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only id 1 is accepted and it goes to setData. The cast throws ClassCastException for
        // anything that is not a ScoreBean. Other ids return false.
        if (1 == variableId) {
            this.setData((ScoreBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable ScoreBean data) {
        this.item = data;
        synchronized (this) {
            // ORed in, so a pending bit from invalidateAll is kept.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ScoreBean getData() {
        return this.item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a setData arriving during the
            // pass triggers another pass.
            this.dirtyFlags = 0L;
        }

        String categoryName = null;
        String imageUrl = null;
        String hitNum = null;
        String learningName = null;

        ScoreBean data = this.item;

        if ((dirtyFlags & 3L) != 0) {
            // With no item, all four values stay null and are handed to the views as null, which
            // replaces whatever an earlier item left there.
            if (data != null) {
                hitNum = data.hit_num;
                learningName = data.learning_name;
                categoryName = data.category_name;
                imageUrl = data.image_address;
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            AppBindingAdapter.setImageUrl(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.learningName, learningName);
            TextViewBindingAdapter.setText(this.categoryName, categoryName);
            // The hit count goes through setPageView rather than setText, as in the category rows.
            AppBindingAdapter.setPageView(this.hitNum, hitNum);
        }
    }

    @NonNull
    public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the view and its binding; the cast matches this layout's binding
        // class.
        return (ItemHomeHotBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_home_hot,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped through bind.
        return bind(inflater.inflate(R.layout.item_home_hot, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeHotBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_home_hot_0" throws RuntimeException rather than
        // being mapped with the wrong slots.
        if (!"layout/item_home_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeHotBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
}
