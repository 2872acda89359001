/*
 * Binds a composer header layout. The data bean's list entry fills a cover image, a name, a
 * nationality, a birth-death date line, a work-count line and an HTML description, while a boolean
 * switches the description between two lines and full length and relabels a checked toggle to
 * match. Each setter stores its value, sets a dirty bit under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the view groups they
 * select. Bit 0x1 is the expand flag, 0x2 the data bean and 0x4 a full refresh. The inflate and
 * bind factories are the entry points, and bind checks the root's layout tag first.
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

import com.makeramen.RoundedImageView;

import herbert.R;
import herbert.binding.adapter.AppBindingAdapter;
import herbert.network.impl.RequestComposerDetail;

public class ItemComposerHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The details container has an id but no bound expression, so it is registered here;
        // mapBindings places it in slot 8, after the bound views in slots 0 to 7.
        sViewsWithIds.put(R.id.details, 8);
    }

    public final LinearLayout details;
    public final CheckedTextView expand;
    public final RoundedImageView face;
    public final TextView intro;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView0;
    private boolean mIsexpand;
    private RequestComposerDetail.Bean mData;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemComposerHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // mapBindings walks the inflated tree once and returns 9 slots, and each cast below
        // depends on the slot order fixed by the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.details = (LinearLayout) bindings[8];
        this.expand = (CheckedTextView) bindings[7];
        // Clears the layout tag that mapBindings used to find this view; the same step follows
        // each bound view below.
        this.expand.setTag(null);
        this.face = (RoundedImageView) bindings[1];
        this.face.setTag(null);
        this.intro = (TextView) bindings[6];
        this.intro.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil lookups on that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone falls inside both the 0x5 and 0x6 masks, so the
            // next pass rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = data, 3 = isexpand
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, which tells the caller this layout has no such variable.
        switch (variableId) {
            case 3:
                // Unboxing cast, so a null or non-Boolean value throws here.
                setIsexpand((boolean) variable);
                return true;
            case 1:
                setData((herbert.network.impl.RequestComposerDetail.Bean) variable);
                return true;
        }
        return false;
    }

    public void setIsexpand(boolean isexpand) {
        this.mIsexpand = isexpand;
        synchronized (this) {
            // The OR happens under the same lock that executeBindings takes to read and clear the
            // flags, so a change made during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public boolean getIsexpand() {
        return mIsexpand;
    }

    public void setData(herbert.network.impl.RequestComposerDetail.Bean data) {
        this.mData = data;
        synchronized (this) {
            // Bit 0x2 selects only the data group in executeBindings; the expand label and line
            // limit are not recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public herbert.network.impl.RequestComposerDetail.Bean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local field ids, so no observable field is registered and
        // field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step; a setter that runs after this
            // point sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isexpand = mIsexpand;
        herbert.network.impl.RequestComposerDetail.Bean data = mData;
        String spannableStringBuilderVarExpandGetReso = null;
        int isexpandMaxLinesInt2MaxLineMaxValu = 0;
        RequestComposerDetail.Bean.DataBean dataList = null;
        java.lang.String dataListDeathdate = null;
        java.lang.String javaLangStringDataListDeathdateData = null;
        java.lang.String dataListBirthdate = null;
        java.lang.String dataListDescribe = null;
        Spanned dataListDescribeAndroidTextHtmlFr = null;
        java.lang.String dataListImageCover = null;
        java.lang.String dataListNationality = null;
        java.lang.String stringBuilderAppendForegroundComposer = null;
        java.lang.String dataListName = null;
        int dataListAllWorkNum = 0;

        // Expand group: runs when the flag changed (0x1) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                if (isexpand) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }

            // Reads both label strings from expand's own resources: the collapse text when
            // expanded, the expand text otherwise.
            spannableStringBuilderVarExpandGetReso = (isexpand) ? expand.getResources().getString(R.string.composer_view_collapse) : expand.getResources().getString(R.string.composer_view_expand);
            // For example, false gives 2, so intro shows two lines, and true gives
            // Integer.MAX_VALUE, which removes the limit.
            isexpandMaxLinesInt2MaxLineMaxValu = (isexpand) ? Integer.MAX_VALUE : 2;
        }
        // Data group: runs on 0x2 or 0x4. A null bean or a null list leaves every field at null or
        // 0, and the views below are still written with those defaults.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.list
                    dataList = data.list;
                }

                if (dataList != null) {
                    dataListDeathdate = dataList.deathdate;
                    dataListBirthdate = dataList.birthdate;
                    dataListImageCover = dataList.image_cover;
                    dataListNationality = dataList.nationality;
                    dataListAllWorkNum = dataList.all_work_num;
                    dataListName = dataList.name;
                    dataListDescribe = dataList.describe;
                }

                // "birthdate-deathdate"
                javaLangStringDataListDeathdateData = dataListBirthdate + "-" + dataListDeathdate;
                dataListDescribeAndroidTextHtmlFr = Html.fromHtml(dataListDescribe);
                // Puts the count between two string resources with no added spaces; with
                // all_work_num 12 the text is composer_works_1, then 12, then composer_works_2.
                stringBuilderAppendForegroundComposer = mboundView5.getResources().getString(R.string.composer_works_1) + dataListAllWorkNum
                        + mboundView5.getResources().getString(R.string.composer_works_2);
        }
        // Views are written only after every value has been computed, in the same two groups and
        // under the same masks as above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.expand.setChecked(isexpand);
            TextViewBindingAdapter.setText(this.expand, spannableStringBuilderVarExpandGetReso);
            this.intro.setMaxLines(isexpandMaxLinesInt2MaxLineMaxValu);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the cover URL string to the app's binding adapter, which loads it into the
            // rounded image view.
            AppBindingAdapter.setImageUrl(this.face, dataListImageCover);
            TextViewBindingAdapter.setText(this.intro, dataListDescribeAndroidTextHtmlFr);
            TextViewBindingAdapter.setText(this.mboundView2, dataListName);
            TextViewBindingAdapter.setText(this.mboundView3, dataListNationality);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringDataListDeathdateData);
            TextViewBindingAdapter.setText(this.mboundView5, stringBuilderAppendForegroundComposer);
        }
    }
    public static ItemComposerHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemComposerHeadBinding)DataBindingUtil.<ItemComposerHeadBinding>inflate(inflater, R.layout.item_composer_head, root, attachToRoot, bindingComponent);
    }
    public static ItemComposerHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_composer_head, null, false), bindingComponent);
    }
    public static ItemComposerHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a root view whose tag is this layout's marker. The constructor clears
        // that tag, so binding the same root a second time throws.
        if (!"layout/item_composer_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerHeadBinding(bindingComponent, view);
    }
}
