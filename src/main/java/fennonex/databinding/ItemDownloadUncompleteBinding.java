/*
 * Shows one unfinished download row from four independent variables: the DownloadPdfObject for the
 * name, an int for the ProgressBar, a preformatted progress string, and a FileDownloader status
 * byte for the state label. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then updates only the views whose bit, or the full-rebind bit
 * 0x10, is set. So a progress update touches the bar alone, without calling getName or recomputing
 * the label. The start and delete ImageViews carry no bindings and are left to the caller.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fennonex.R;
import fennonex.download.DownloadPdfObject;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Binding for a score that is still downloading: its name, the progress bar and text, and a state
 * label from the FileDownloader status (waiting, downloading, paused, failed).
 */
public class ItemDownloadUncompleteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // start and delete have no expressions, so they are found by id into slots 5 and 6, after
        // the root and the four bound views.
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }
    // views
    @NonNull
    public final ImageView delete;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final ImageView start;
    // variables
    @Nullable
    private DownloadPdfObject data;
    private int progress;
    @Nullable
    private String progresstext;
    private byte state;
    // dirty flags: 0x1 data, 0x2 progress, 0x4 progresstext, 0x8 state, 0x10 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDownloadUncompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0, name 1, bar 2, progress text 3, state text 4, start 5, delete 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to locate the bound views; start and delete are found by id and
        // keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.start = (ImageView) bindings[5];
        this.delete = (ImageView) bindings[6];
        // Links this binding to its root view so it can be looked up later.
        setRootTag(root);
        // Flags start at -1 with all bits set; this narrows them to 0x10 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone satisfies all four masks in executeBindings, so every bound view is
            // written.
            mDirtyFlags = 0x10L;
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
        // Ids 1, 6, 7 and 9 map to data, progress, progresstext and state, and other ids return
        // false. Progress must be a non-null Integer and state a non-null Byte, since both are
        // unboxed; an Integer passed for state throws ClassCastException.
        if (1 == variableId) {
            setData((DownloadPdfObject) variable);
        }
        else if (6 == variableId) {
            setProgress((Integer) variable);
        }
        else if (7 == variableId) {
            setProgresstext((String) variable);
        }
        else if (9 == variableId) {
            setState((Byte) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable DownloadPdfObject Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public DownloadPdfObject getData() {
        return data;
    }

    public void setProgress(int Progress) {
        // Stored before the flag so the pass that follows reads this value.
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Several progress calls made before the pass runs end in one update that shows the last
        // value.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public int getProgress() {
        return progress;
    }

    public void setProgresstext(@Nullable String Progresstext) {
        this.progresstext = Progresstext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public String getProgresstext() {
        return progresstext;
    }

    public void setState(byte State) {
        // Compared against FileDownloadStatus constants when the label is chosen.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public byte getState() {
        return state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so there is never a field change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under one lock: a setter that races with the pass sets its bit
            // anew and schedules another pass.
            mDirtyFlags = 0;
        }
        DownloadPdfObject data = this.data;
        int progress = this.progress;
        java.lang.String progresstext = this.progresstext;
        byte state = this.state;
        java.lang.String dataName = null;
        java.lang.String stateText = null;

        // Mask 0x11 is data or full rebind; the name is read only then, so a pass for progress
        // alone never calls getName.
        if ((dirtyFlags & 0x11L) != 0) {

            if (data != null) {
                // read data.name
                dataName = data.getName();
            }
        }
        // Mask 0x18 is state or full rebind. Paused, error and pending each select their own
        // label, and any other status, matched or not, gets the fourth label. For example,
        // FileDownloadStatus.error picks the second label.
        if ((dirtyFlags & 0x18L) != 0) {
            // read state == paused ? "已暂停" : state == error ? "下载失败" : state == pending ? "等待中" : "下载中"
            stateText = state == FileDownloadStatus.paused ? "已暂停"
                    : state == FileDownloadStatus.error ? "下载失败"
                    : state == FileDownloadStatus.pending ? "等待中" : "下载中";
        }
        // Uses the same mask as the read above, so a null data object clears the name.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataName);
        }
        // Mask 0x12: after setProgress(40) the flags are 0x2, which passes only this test, so only
        // the bar moves and the three texts are left as they were.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setProgress(progress);
        }
        // Mask 0x14: the string is shown exactly as given, and null clears the view.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, progresstext);
        }
        // Same mask as the computation, so stateText has always been set to one of the four labels
        // when it is written here.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, stateText);
        }
    }
    @NonNull
    public static ItemDownloadUncompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDownloadUncompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDownloadUncompleteBinding>inflate(inflater, R.layout.item_download_uncomplete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDownloadUncompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDownloadUncompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_download_uncomplete, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDownloadUncompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDownloadUncompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_download_uncomplete carries this tag; any other view throws.
        if (!"layout/item_download_uncomplete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDownloadUncompleteBinding(bindingComponent, view);
    }
}
