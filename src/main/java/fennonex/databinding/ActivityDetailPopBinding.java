/*
 * Binds the activity_detail_pop layout to a RequestScoreDetail and a download-state byte, and
 * drives the bottom bar's comment, like, favourite and download buttons from them. setData and
 * setDownloadState each store a value, set their own dirty bit (0x1 or 0x2), notify the property
 * id and request a rebind; invalidateAll sets 0x4, which stands for every field. executeBindings
 * then snapshots the flags, works out texts, checked states and visibility only for the parts
 * whose bits are set, and writes them to the views. The static inflate and bind methods create
 * instances, and bind verifies the root tag first.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestScoreDetail;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class ActivityDetailPopBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        // Slots 1 to 5 are the bottom bar and its four buttons, found through their binding tags;
        // this table only covers the views that are not bound to expressions.
        viewIndices.put(R.id.wait, 6);
        viewIndices.put(android.R.id.empty, 7);
        viewIndices.put(R.id.toolbar, 8);
        viewIndices.put(R.id.actionbar_title, 9);
        viewIndices.put(R.id.action_share, 10);
        viewIndices.put(android.R.id.list, 11);
    }

    // views
    @NonNull
    public final AppCompatImageButton actionShare;
    @NonNull
    public final AppCompatTextView actionbarTitle;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final TextView comment;
    @NonNull
    public final CheckedTextView download;
    @NonNull
    public final TextView empty;
    @NonNull
    public final CheckedTextView favor;
    @NonNull
    public final CheckedTextView good;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final View wait;
    // variables
    @Nullable
    private RequestScoreDetail mData;
    @Nullable
    private byte mDownloadState;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public ActivityDetailPopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root, five tagged bottom-bar views and six ids from viewIndices.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIndices);
        this.actionShare = (AppCompatImageButton) bindings[10];
        this.actionbarTitle = (AppCompatTextView) bindings[9];
        this.bottom = (LinearLayout) bindings[1];
        // Each bound view has its binding tag cleared once it is located.
        this.bottom.setTag(null);
        this.comment = (TextView) bindings[5];
        this.comment.setTag(null);
        this.download = (CheckedTextView) bindings[4];
        this.download.setTag(null);
        this.empty = (TextView) bindings[7];
        this.favor = (CheckedTextView) bindings[3];
        this.favor.setTag(null);
        this.good = (CheckedTextView) bindings[2];
        this.good.setTag(null);
        this.list = (RecyclerView) bindings[11];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[8];
        this.wait = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is tested by both masks in executeBindings (0x5 and 0x6), so it recomputes
            // everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is data and id 2 is downloadState, the same ids passed to notifyPropertyChanged by
        // the setters.
        if (1 == variableId) {
            setData((RequestScoreDetail) variable);
        }
        else if (2 == variableId) {
            // The cast unboxes to byte, so a null value throws NullPointerException.
            setDownloadState((Byte) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RequestScoreDetail Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 makes the next pass redo the bottom bar's visibility and the comment, like
            // and favourite buttons.
            dirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is requested, so they see the new value through
        // getData.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestScoreDetail getData() {
        return mData;
    }
    public void setDownloadState(byte DownloadState) {
        this.mDownloadState = DownloadState;
        synchronized(this) {
            // Bit 0x2 makes the next pass redo only the download button.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public byte getDownloadState() {
        return mDownloadState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a setter running during the pass leaves its bit
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestScoreDetail data = mData;
        byte downloadState = mDownloadState;
        String commentText = null;
        String goodText = null;
        int bottomVisibility = 0;
        boolean isSupport = false;
        boolean isCollection = false;
        String favorText = null;

        // Runs when data changed or after invalidateAll; a null data or return bean leaves the
        // defaults, giving a GONE bottom bar, unchecked buttons and a support count of 0.
        if ((dirtyFlags & 0x5L) != 0) {
            RequestScoreDetail.Bean returnData = null;
            boolean dataIsNew = false;
            if (data != null) {
                dataIsNew = data.isNew();
                returnData = data.getReturnData();
            }
            if (dataIsNew) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }

            // read data.isNew() ? View.VISIBLE : View.GONE
            bottomVisibility = dataIsNew ? View.VISIBLE : View.GONE;

            RequestScoreDetail.Bean.DataBean listBean = null;
            if (returnData != null) {
                listBean = returnData.list;
            }
            String commentNum = null;
            int supportNum = 0;
            int isCollectionValue = 0;
            int isSupportValue = 0;
            if (listBean != null) {
                commentNum = listBean.comment_num;
                supportNum = listBean.support_num;
                isCollectionValue = listBean.is_collection;
                isSupportValue = listBean.is_support;
            }

            // Any positive value counts as set; zero or a negative value leaves the button
            // unchecked.
            isCollection = isCollectionValue > 0;
            isSupport = isSupportValue > 0;
            if (isCollection) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }

            // "label(count)" texts for the comment and like buttons
            commentText = comment.getResources().getString(R.string.detail_comment) + "(" + String.valueOf(commentNum) + ")";
            goodText = good.getResources().getString(R.string.detail_good) + "(" + String.valueOf(supportNum) + ")";
            favorText = isCollection ? favor.getResources().getString(R.string.detail_favored)
                    : favor.getResources().getString(R.string.detail_favor);
        }

        boolean downloading = false;
        // Runs when downloadState changed or after invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            // Any state that FileDownloadStatus.isIng reports as in progress takes the downloading
            // branch, which sets bits 0x10 and 0x100, while every other state sets 0x8 and 0x80.
            downloading = FileDownloadStatus.isIng(downloadState);
            if (downloading) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
            }
        }

        boolean downloaded = false;
        String downloadText = null;
        // Entered only when the state is not in progress, since only that branch sets 0x8 or 0x80.
        if ((dirtyFlags & 0x88L) != 0) {
            // read downloadState == -3
            downloaded = downloadState == -3;
            if ((dirtyFlags & 0x8L) != 0) {
                if (downloaded) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x8L) != 0) {
                downloadText = downloaded ? download.getResources().getString(R.string.detail_downloaded)
                        : download.getResources().getString(R.string.detail_download);
            }
        }

        boolean downloadChecked = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // The in-progress label replaces whatever was chosen above.
            if (downloading) {
                downloadText = download.getResources().getString(R.string.detail_downloading);
            }
            // Checked while in progress or at -3. For example, an idle state of -3 gives checked
            // with the downloaded text, and an in-progress state gives checked with the
            // downloading text.
            downloadChecked = downloading ? true : downloaded;
        }
        else {
            // Unused when 0x6 is clear, because the download views are left untouched below.
            downloadText = null;
        }

        // Views are written only for the parts whose bits were set, so a download-state change
        // leaves the other buttons as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bottom.setVisibility(bottomVisibility);
            TextViewBindingAdapter.setText(this.comment, commentText);
            this.favor.setChecked(isCollection);
            TextViewBindingAdapter.setText(this.favor, favorText);
            this.good.setChecked(isSupport);
            TextViewBindingAdapter.setText(this.good, goodText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.download.setChecked(downloadChecked);
            TextViewBindingAdapter.setText(this.download, downloadText);
        }
    }

    @NonNull
    public static ActivityDetailPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates R.layout.activity_detail_pop and attaches the result to root only
        // when attachToRoot is true.
        return (ActivityDetailPopBinding) DataBindingUtil.<ActivityDetailPopBinding>inflate(inflater, R.layout.activity_detail_pop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(R.layout.activity_detail_pop, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that shows the tag found.
        if (!"layout/activity_detail_pop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailPopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): downloadState
        flag 2 (0x4L): null
    flag mapping end*/
}
