/*
 * Binds one comment bean to a rounded avatar and three TextViews under a LinearLayout root, all
 * driven by the single data variable. setData stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears mDirtyFlags under the lock, then writes the avatar URL and the
 * three strings together. It does this when either bit 0x1 or the full-rebind bit 0x2 is set. The
 * constructor maps the five views and forces a first full bind.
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
import fennonex.network.impl.RequestScoreComments;

import com.makeramen.RoundedImageView;

/**
 * Binding for one comment row: the commenter's avatar, name, time and the comment text.
 */
public class ItemDetailScoreCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, because every non-root view carries an expression and is found
     * by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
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
    // variables
    @Nullable
    private RequestScoreComments.Bean.ItemBean data;
    // dirty flags: 0x1 data, 0x2 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDetailScoreCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, then the avatar, name, time and comment views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to the root and schedules the first pass. mDirtyFlags starts at -1,
        // and invalidateAll narrows it to 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 is enough, because both masks in executeBindings include it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known here, and other ids return false. A value of another type throws
        // ClassCastException on the cast.
        if (1 == variableId) {
            setData((RequestScoreComments.Bean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RequestScoreComments.Bean.ItemBean Data) {
        // The bean is stored before its flag is set. Edits made later to its fields show only
        // after another setData or invalidateAll, because nothing observes them.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestScoreComments.Bean.ItemBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setData during the pass sets its bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        RequestScoreComments.Bean.ItemBean data = this.data;
        java.lang.String dataUserImage = null;
        java.lang.String dataUname = null;
        java.lang.String dataAddtime = null;
        java.lang.String dataCommentContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean all four values stay null, so the texts are cleared and setImageUrl
            // receives null rather than the previous bean's values staying on screen.
            if (data != null) {
                // read data.user_image, data.uname, data.addtime, data.comment_content
                dataUserImage = data.user_image;
                dataUname = data.uname;
                dataAddtime = data.addtime;
                dataCommentContent = data.comment_content;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AppBindingAdapter.setImageUrl(this.mboundView1, dataUserImage);
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one, so unchanged fields cause no extra layout.
            TextViewBindingAdapter.setText(this.mboundView2, dataUname);
            TextViewBindingAdapter.setText(this.mboundView3, dataAddtime);
            TextViewBindingAdapter.setText(this.mboundView4, dataCommentContent);
        }
    }
    @NonNull
    public static ItemDetailScoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailScoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDetailScoreCommentBinding>inflate(inflater, R.layout.item_detail_score_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDetailScoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailScoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then passes the view to bind, which checks the root
        // tag before building the binding.
        return bind(inflater.inflate(R.layout.item_detail_score_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDetailScoreCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailScoreCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_detail_score_comment carries this tag; any other view throws.
        if (!"layout/item_detail_score_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailScoreCommentBinding(bindingComponent, view);
    }
}
