/*
 * Binds the header of a classic score detail page. The bean's list entry supplies a name, a
 * performer, a hit count and an HTML work description, and a checked toggle switches the
 * description between two lines and full length with a matching label. Bit 0x1 marks the expand
 * flag, 0x2 the data bean and 0x4 a full refresh set by invalidateAll. Setters mark their bit
 * under the instance lock and request a rebind, and executeBindings takes and clears the bits and
 * then updates only the selected groups.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import herbert.R;
import herbert.network.impl.RequestClassicScoreDetail;

public class ItemDetailClassicHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final CheckedTextView expand;
    public final TextView intro;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private boolean mIsexpand;
    private RequestClassicScoreDetail.Bean mData;
    private long mDirtyFlags = -1;

    public ItemDetailClassicHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, matched in the layout's tag order: expand is slot 5, intro slot 4 and the
        // root slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expand = (CheckedTextView) bindings[5];
        this.expand.setTag(null);
        this.intro = (TextView) bindings[4];
        this.intro.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // A full refresh, so both groups bind on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 rather than OR-ing it drops the all-bits start value, and 0x4 alone
            // still matches both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that setters and executeBindings use, so a bit set before
            // this call is seen.
            return mDirtyFlags != 0;
        }
    }

    // variable ids: 1 = data, 3 = isexpand
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                // Unboxing cast, so a null or non-Boolean value throws.
                setIsexpand((boolean) variable);
                return true;
            case 1:
                setData((herbert.network.impl.RequestClassicScoreDetail.Bean) variable);
                return true;
        }
        return false;
    }

    public void setIsexpand(boolean isexpand) {
        this.mIsexpand = isexpand;
        synchronized (this) {
            // Bit 0x1 recomputes only the label, the checked state and the line limit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public boolean getIsexpand() {
        return mIsexpand;
    }

    public void setData(herbert.network.impl.RequestClassicScoreDetail.Bean data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the data case in setVariable, and id 3 above matches isexpand.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public herbert.network.impl.RequestClassicScoreDetail.Bean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset together; a setter that runs after this point schedules a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isexpand = mIsexpand;
        herbert.network.impl.RequestClassicScoreDetail.Bean data = mData;
        RequestClassicScoreDetail.Bean.DataBean dataList = null;
        java.lang.String dataListHitNum = null;
        java.lang.String dataListWorkDescribe = null;
        java.lang.String dataListPerformerName = null;
        int isexpandMaxLinesInt2MaxLineMaxValu = 0;
        String dataListName = null;
        Spanned dataListWorkDescribeAndroidTextHtm = null;
        java.lang.String spannableStringBuilderVarExpandGetReso = null;

        // Expand group: the flag changed, or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isexpand) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }

            spannableStringBuilderVarExpandGetReso = (isexpand) ? expand.getResources().getString(R.string.composer_view_collapse) : expand.getResources().getString(R.string.composer_view_expand);
            // false gives 2 lines, and true gives Integer.MAX_VALUE, so the whole description
            // shows.
            isexpandMaxLinesInt2MaxLineMaxValu = (isexpand) ? Integer.MAX_VALUE : 2;
        }
        // Data group: 0x2 or 0x4. A null bean or a null list leaves all four strings null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.list
                    dataList = data.list;
                }

                if (dataList != null) {
                    dataListHitNum = dataList.hit_num;
                    dataListWorkDescribe = dataList.work_describe;
                    dataListPerformerName = dataList.performer_name;
                    // read data.list.name
                    dataListName = dataList.name;
                }

                // Parses work_describe as HTML into a Spanned, so its markup shows as styled text
                // in intro.
                dataListWorkDescribeAndroidTextHtm = Html.fromHtml(dataListWorkDescribe);

        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.expand.setChecked(isexpand);
            TextViewBindingAdapter.setText(this.expand, spannableStringBuilderVarExpandGetReso);
            // The line limit is applied in the expand group, while intro's text is set in the data
            // group, so toggling alone never parses the HTML again.
            this.intro.setMaxLines(isexpandMaxLinesInt2MaxLineMaxValu);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Name, performer and hit count go into the three unnamed text views in slot order 1
            // to 3.
            TextViewBindingAdapter.setText(this.intro, dataListWorkDescribeAndroidTextHtm);
            TextViewBindingAdapter.setText(this.mboundView1, dataListName);
            TextViewBindingAdapter.setText(this.mboundView2, dataListPerformerName);
            TextViewBindingAdapter.setText(this.mboundView3, dataListHitNum);
        }
    }
    public static ItemDetailClassicHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDetailClassicHeadBinding)DataBindingUtil.<ItemDetailClassicHeadBinding>inflate(inflater, R.layout.item_detail_classic_head, root, attachToRoot, bindingComponent);
    }
    public static ItemDetailClassicHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_detail_classic_head, null, false), bindingComponent);
    }
    public static ItemDetailClassicHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDetailClassicHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted, and any other view throws.
        if (!"layout/item_detail_classic_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailClassicHeadBinding(bindingComponent, view);
    }
}
