/*
 * Binds a composer header: cover image, name, nationality, life dates, works count and an HTML
 * biography, all read from the bean's list object. A checkable toggle limits the biography to two
 * lines or lifts the limit. Bit 0x1 marks the expanded flag, 0x2 the bean and 0x4 a full refresh.
 * Setters record their bit under the object lock and request a rebind. executeBindings then runs
 * the toggle group for mask 0x5 and the data group for mask 0x6. Two of the strings are built from
 * several values: the date range, and the works count placed between two resource strings.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestComposerDetail;

import com.makeramen.RoundedImageView;

public class ItemComposerHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details, 8);
    }
    /**
     * Starts all ones. The constructor's invalidateAll then leaves only 0x4, which still selects
     * both update groups for the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout details;
    @NonNull
    public final CheckedTextView expand;
    @NonNull
    public final RoundedImageView face;
    @NonNull
    public final TextView intro;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    @Nullable
    private RequestComposerDetail.Bean bean;
    /**
     * Defaults to false, so a new header starts collapsed with a two-line biography.
     */
    @Nullable
    private  boolean expanded;

    public ItemComposerHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, the cover at 1, four text views at 2 to 5, the biography at
        // 6, the toggle at 7 and the id-registered container at 8.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // No tag is cleared on this view, because it was found by its id and never carried a
        // binding tag.
        this.details = (LinearLayout) bindings[8];
        this.expand = (CheckedTextView) bindings[7];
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
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-refresh bit is enough, because both masks 0x5 and 0x6 include it.
                mDirtyFlags = 4L;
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
        if (4 == variableId) {
            setIsexpand((boolean) variable);
        }
        else if (1 == variableId) {
            setData((RequestComposerDetail.Bean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
            
    /**
     * Setting only bit 0x1 reruns the toggle group without recomputing any data string.
     */
    public void setIsexpand(boolean Isexpand) {
        this.expanded = Isexpand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public boolean getIsexpand(){
        return this.expanded;
    }
    /**
     * A null bean is allowed. The next pass then clears the cover, the biography and the text
     * views.
     */
    public void setData(@Nullable RequestComposerDetail.Bean Data) {
        this.bean = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestComposerDetail.Bean getData(){
        return this.bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the same lock that reads them means no setter's bit can fall
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expandedExpandLinesInt2147483647Expanded2 = 0;
        boolean isexpand = this.expanded;
        fennonex.network.impl.RequestComposerDetail.Bean.DataBean dataList = null;
        java.lang.String dataListImageCover = null;
        java.lang.String dataListBirthdate = null;
        java.lang.String dataListDeathdate = null;
        int dataListAllWorkNum = 0;
        java.lang.String dataListDescribe = null;
        java.lang.String dataListNationality = null;
        java.lang.String dataListName = null;
        java.lang.String expandedExpandResourcesGetStringR_stringComposer_view_collapseExpandResourcesGetStringR_stringComposer_view_expand = null;
        java.lang.String dataListBirthdateJavaLangStringObjectDataListDeathdate = null;
        java.lang.String dataListAllWorkNumJavaLangObjectObjectDataListAllWorkNum = null;
        fennonex.network.impl.RequestComposerDetail.Bean data = this.bean;

        // Expanded gives the collapse label and Integer.MAX_VALUE lines, in effect no limit.
        // Collapsed gives the expand label and two lines. Both labels are read from the toggle's
        // own resources.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(isexpand) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read expanded ? R.string.composer_view_collapse : R.string.composer_view_expand
                expandedExpandResourcesGetStringR_stringComposer_view_collapseExpandResourcesGetStringR_stringComposer_view_expand = ((isexpand) ? (this.expand.getResources().getString(R.string.composer_view_collapse)) : (this.expand.getResources().getString(R.string.composer_view_expand)));
                // read expanded ? Integer.MAX_VALUE : 2
                expandedExpandLinesInt2147483647Expanded2 = ((isexpand) ? (java.lang.Integer.MAX_VALUE) : (2));
            }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null bean and a null list both leave the strings null and all_work_num at its
                // default of 0.
                if (data != null) {
                    // read Data.list
                    dataList = data.list;
                }

                if(dataList != null) {
                    // read Data.list.image_cover
                    dataListImageCover = dataList.image_cover;
                    // read Data.list.birthdate
                    dataListBirthdate = dataList.birthdate;
                    // read Data.list.deathdate
                    dataListDeathdate = dataList.deathdate;
                    // read Data.list.all_work_num
                    dataListAllWorkNum = dataList.all_work_num;
                    // read Data.list.describe
                    dataListDescribe = dataList.describe;
                    // read Data.list.nationality
                    dataListNationality = dataList.nationality;
                    // read Data.list.name
                    dataListName = dataList.name;
                }


                // read (Data.list.birthdate) + ("-") + (Data.list.deathdate)
                dataListBirthdateJavaLangStringObjectDataListDeathdate = (dataListBirthdate) + "-" + ((dataListDeathdate));
                // read composer_works_1 + (Data.list.all_work_num) + composer_works_2
                dataListAllWorkNumJavaLangObjectObjectDataListAllWorkNum = (this.mboundView5.getResources().getString(R.string.composer_works_1) + (dataListAllWorkNum)) + (this.mboundView5.getResources().getString(R.string.composer_works_2));
        }
        // The checked state is set before the label, and both follow the same flag as the line
        // limit.
        if ((dirtyFlags & 0x5L) != 0) {

            this.expand.setChecked(isexpand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expand, expandedExpandResourcesGetStringR_stringComposer_view_collapseExpandResourcesGetStringR_stringComposer_view_expand);
            this.intro.setMaxLines(expandedExpandLinesInt2147483647Expanded2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover goes through the app's image-URL adapter even when the URL is null, as it
            // is when the list is missing.
            fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.face, dataListImageCover);
            fennonex.binding.adapter.AppBindingAdapter.setHtmlText(this.intro, dataListDescribe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataListName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataListNationality);
            // The date range and works count were fully built above, so the views only receive the
            // finished strings.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataListBirthdateJavaLangStringObjectDataListDeathdate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataListAllWorkNumJavaLangObjectObjectDataListAllWorkNum);
        }
    }
    @NonNull
    public static ItemComposerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemComposerHeadBinding)DataBindingUtil.<ItemComposerHeadBinding>inflate(inflater, fennonex.R.layout.item_composer_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemComposerHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the four-argument overload accepts a custom one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the root's tag through bind before building the
        // binding.
        return bind(inflater.inflate(fennonex.R.layout.item_composer_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemComposerHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged with this layout's marker, or with no tag, makes this throw a
        // RuntimeException before a binding is built.
        if (!"layout/item_composer_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerHeadBinding(bindingComponent, view);
    }
}
