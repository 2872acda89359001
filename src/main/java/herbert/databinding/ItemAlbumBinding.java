/*
 * Binds a ScoreBean to the item_album layout: image_address goes to the image through
 * AppBindingAdapter.setImageUrl, learning_name goes to title and upload_user_name goes to
 * subtitle. setData stores the bean and sets bit 0x1, and invalidateAll sets 0x2. Either bit makes
 * executeBindings write all three views. The bean is not registered as an observable, so changes
 * to its fields show only after another setData or invalidateAll. The indicator view is only
 * looked up.
 */
package herbert.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import herbert.R;
import herbert.network.bean.ScoreBean;
import herbert.ui.widget.RatioImageView;

public class ItemAlbumBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only indicator is found by id, at slot 4. image, title and subtitle take slots 1 to 3 from
     * their binding tags, and the root takes slot 0.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.indicator, 4);
    }
    // views
    public final RatioImageView image;
    public final android.widget.ImageView indicator;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private ScoreBean data;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear run under the lock, so a bit set by setData during a pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageAddress = null;
        ScoreBean data = this.data;
        java.lang.String dataLearningName = null;
        java.lang.String dataUploadUserName = null;

        // 0x3 covers the data bit and the invalidateAll bit. For example, setData gives 0x1, and
        // 0x1 & 0x3 = 1, so the fields are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean the three locals stay null, and they are still passed to the
                // setters below.
                if (data != null) {
                    // read data.image_address
                    dataImageAddress = data.image_address;
                    // read data.learning_name
                    dataLearningName = data.learning_name;
                    // read data.upload_user_name
                    dataUploadUserName = data.upload_user_name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three writes happen together: with no per-field bit, any change rewrites every
            // view.
            herbert.binding.adapter.AppBindingAdapter.setImageUrl(this.image, dataImageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataUploadUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataLearningName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAlbumBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 observed fields: the bean is only read, never watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.image = (RatioImageView) bindings[1];
        // Tags that mapBindings used to locate the bound views are cleared once the views are
        // found.
        this.image.setTag(null);
        this.indicator = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable behind it, but the 0x3 mask in executeBindings still catches
                // it, so all views are written.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 1 is data, and other ids return false. A value of another type throws
            // ClassCastException on the cast.
            case 1 :
                setData((ScoreBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(ScoreBean Data) {
        // There is no updateRegistration here, so later changes inside the bean do not trigger a
        // rebind.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 1 changed before the pass is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ScoreBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with this layout id and casts the returned binding to
        // this class.
        return (ItemAlbumBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_album, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_album, null, false), bindingComponent);
    }

    public static ItemAlbumBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged layout/item_album_0 makes bind throw RuntimeException with the tag it
        // found.
        if (!"layout/item_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
