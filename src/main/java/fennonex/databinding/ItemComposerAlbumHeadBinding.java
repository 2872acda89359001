/*
 * Binds an album header: name, performer, hit count and an HTML description taken from the bean's
 * list object, plus a checkable toggle whose state decides how much of the description shows. Bit
 * 0x1 marks the expanded flag, 0x2 the bean and 0x4 a full refresh. The setters set their bit
 * under the object lock and request a rebind. executeBindings applies the toggle group when 0x5
 * matches and the data group when 0x6 matches, so changing only the flag never touches the data
 * views. The factories at the end either inflate the layout or wrap an existing root whose tag
 * matches it.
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
import fennonex.network.impl.RequestWorksDetail;

public class ItemComposerAlbumHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts all ones. The constructor then resets it to the full-refresh bit 0x4, which is enough
     * to run both groups on the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CheckedTextView expand;
    @NonNull
    public final TextView intro;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    @Nullable
    private RequestWorksDetail.Bean bean;
    /**
     * Defaults to false, so a header starts collapsed until setIsexpand is called.
     */
    @Nullable
    private  boolean expanded;

    public ItemComposerAlbumHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the three text views at 1 to 3, the description at 4 and the
        // toggle at 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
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
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it; because 0x4 is in both masks, any earlier
                // bits become redundant.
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
            setData((RequestWorksDetail.Bean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
            
    /**
     * Only bit 0x1 is set here, so the next pass reruns the toggle group alone unless the bean
     * also changed.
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
     * A null bean is accepted. The next pass then sets all four data views from null strings.
     */
    public void setData(@Nullable RequestWorksDetail.Bean Data) {
        this.bean = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestWorksDetail.Bean getData(){
        return this.bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so a setter running
        // concurrently is never lost. It either lands in this snapshot or in the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expandedExpandLinesInt2147483647Expanded2 = 0;
        boolean isexpand = this.expanded;
        java.lang.String expandedExpandResourcesGetStringR_stringComposer_view_collapseExpandResourcesGetStringR_stringComposer_view_expand = null;
        fennonex.network.impl.RequestWorksDetail.Bean data = this.bean;
        java.lang.String dataDataHitNum = null;
        java.lang.String dataDataPerformerName = null;
        fennonex.network.impl.RequestWorksDetail.Bean.DataBean dataList = null;
        java.lang.String dataListName = null;
        java.lang.String dataListDescribe = null;

        // When expanded, the toggle shows the collapse string and the description gets
        // Integer.MAX_VALUE lines, which in effect removes the limit. When collapsed, it shows the
        // expand string and the description is cut to two lines.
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


                // Two separate null checks mean a null bean and a bean with a null list end the
                // same way, with every data string left null.
                if (data != null) {
                    // read Data.list
                    dataList = data.list;
                }

                if(dataList != null) {
                    // read Data.list.hit_num
                    dataDataHitNum = dataList.hit_num;
                    // read Data.list.performer_name
                    dataDataPerformerName = dataList.performer_name;
                    // read Data.list.describe
                    dataListDescribe = dataList.describe;
                    // read Data.list.name
                    dataListName = dataList.name;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The check mark, the label and the line limit all come from the same flag, so they
            // always change together in one pass.
            this.expand.setChecked(isexpand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expand, expandedExpandResourcesGetStringR_stringComposer_view_collapseExpandResourcesGetStringR_stringComposer_view_expand);
            this.intro.setMaxLines(expandedExpandLinesInt2147483647Expanded2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The description is rendered through the app's HTML adapter and the hit count through
            // its page-view adapter. Name and performer use plain setText.
            fennonex.binding.adapter.AppBindingAdapter.setHtmlText(this.intro, dataListDescribe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataListName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDataPerformerName);
            fennonex.binding.adapter.AppBindingAdapter.setPageView(this.mboundView3, dataDataHitNum);
        }
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component; the four-argument form lets a caller supply its
        // own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemComposerAlbumHeadBinding)DataBindingUtil.<ItemComposerAlbumHeadBinding>inflate(inflater, fennonex.R.layout.item_composer_album_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the root to a view tree
        // itself.
        return bind(inflater.inflate(fennonex.R.layout.item_composer_album_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComposerAlbumHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's marker, or is missing, makes this throw a
        // RuntimeException instead of binding the wrong views.
        if (!"layout/item_composer_album_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerAlbumHeadBinding(bindingComponent, view);
    }
}
