/*
 * Binds one comment row: a comment item fills an avatar and three texts, and a user record fills a
 * second avatar in the comment bar. Both setters store their object, set a dirty bit and schedule
 * a rebind. executeBindings then takes and clears the bits and touches only the views whose inputs
 * changed, so setting the user alone leaves the comment views as they were. The login bar, its
 * button and the more link are exposed by id for the caller to wire up. Every inflate and bind
 * path ends in the constructor, which maps nine views and requests a full first pass.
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
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestScoreComments;

import com.makeramen.RoundedImageView;

/**
 * Binding for a comment row under a score detail. Besides the comment (avatar, name, time, text)
 * it holds the "write a comment" bar with the avatar of the signed-in user (self), and the "view
 * all" link.
 */
public class ItemDetailFiveCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // These take slots 6 to 8, after the five views with binding expressions in slots 1 to 5.
        sViewsWithIds.put(R.id.login_layout, 6);
        sViewsWithIds.put(R.id.login_comment_btn, 7);
        sViewsWithIds.put(R.id.more, 8);
    }
    // views
    @NonNull
    public final TextView loginCommentBtn;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView more;
    @NonNull
    public final RoundedImageView selfHeadIv;
    // variables
    @Nullable
    private RequestScoreComments.Bean.ItemBean data;
    @Nullable
    private UserInfoBean self;
    // dirty flags: 0x1 data, 0x2 self, 0x4 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDetailFiveCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root in 0, the five expression views in 1 to 5, and the three id views
        // listed above in 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only views found by binding tag (slots 0 to 5) have their tags cleared; the id-mapped
        // views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.selfHeadIv = (RoundedImageView) bindings[5];
        this.selfHeadIv.setTag(null);
        this.loginLayout = (LinearLayout) bindings[6];
        this.loginCommentBtn = (TextView) bindings[7];
        this.more = (TextView) bindings[8];
        setRootTag(root);
        // The full-rebind bit makes the first pass fill both the comment views and the self avatar
        // even if no setter is called; with null variables, that pass hands null to each adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough, because both the 0x5 and 0x6 masks in executeBindings include
            // it.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged, 1 for data and 8
        // for self; a value of the wrong type throws ClassCastException at the cast, while null is
        // accepted.
        if (1 == variableId) {
            setData((RequestScoreComments.Bean.ItemBean) variable);
        }
        else if (8 == variableId) {
            setSelf((UserInfoBean) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RequestScoreComments.Bean.ItemBean Data) {
        // The item is stored first and bit 0x1 is set after it; the views change only in the
        // scheduled pass.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestScoreComments.Bean.ItemBean getData() {
        return data;
    }

    public void setSelf(@Nullable UserInfoBean Self) {
        // Only bit 0x2 is set, so the next pass rebinds the self avatar and leaves the comment
        // views untouched.
        this.self = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserInfoBean getSelf() {
        return self;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so changes made inside the item or user object after it is
        // set do not rebind; the setter must be called again to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter that runs after this point keeps its bit for the next pass instead of
            // having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the read and write phases use the same object.
        RequestScoreComments.Bean.ItemBean data = this.data;
        java.lang.String dataUserImage = null;
        java.lang.String dataUname = null;
        java.lang.String dataAddtime = null;
        java.lang.String dataCommentContent = null;

        // 0x5 is data (0x1) plus full rebind (0x4). Example: after setSelf only, the flags are
        // 0x2, 0x2 & 0x5 is 0, and none of the comment fields are read.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item leaves all four strings null, and the write block still runs, so the
            // views receive null instead of keeping earlier values.
            if (data != null) {
                // read data.user_image, data.uname, data.addtime, data.comment_content
                dataUserImage = data.user_image;
                dataUname = data.uname;
                dataAddtime = data.addtime;
                dataCommentContent = data.comment_content;
            }
        }
        UserInfoBean self = this.self;
        java.lang.String selfHeadPortraitImage = null;

        // 0x6 is self (0x2) plus full rebind (0x4); after setData only, 0x1 & 0x6 is 0 and the
        // self avatar keeps its image.
        if ((dirtyFlags & 0x6L) != 0) {

            if (self != null) {
                // read self.head_portrait_image
                selfHeadPortraitImage = self.head_portrait_image;
            }
        }
        // Every read finishes before any view is written, and the writes reuse the same masks, so
        // a view is set only when its input was read in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            AppBindingAdapter.setImageUrl(this.mboundView1, dataUserImage);
            TextViewBindingAdapter.setText(this.mboundView2, dataUname);
            TextViewBindingAdapter.setText(this.mboundView3, dataAddtime);
            TextViewBindingAdapter.setText(this.mboundView4, dataCommentContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no user set, the self avatar receives a null URL through the same adapter the
            // comment avatar uses.
            AppBindingAdapter.setImageUrl(this.selfHeadIv, selfHeadPortraitImage);
        }
    }
    @NonNull
    public static ItemDetailFiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailFiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDetailFiveCommentBinding>inflate(inflater, R.layout.item_detail_five_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDetailFiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailFiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then applies bind's tag check; the other four-argument
        // overload passes the layout id to DataBindingUtil instead.
        return bind(inflater.inflate(R.layout.item_detail_five_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDetailFiveCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailFiveCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_detail_five_comment carries this tag; any other view throws.
        if (!"layout/item_detail_five_comment_0".equals(view.getTag())) {
            // The message includes the tag that was found, which reads null for a view with no
            // tag, such as a root already bound here, since the constructor cleared its tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailFiveCommentBinding(bindingComponent, view);
    }
}
