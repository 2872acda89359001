/*
 * Binds the header of a works detail page: name, performer name, hit count and an HTML description
 * taken from the list part of a Bean, plus a CheckedTextView that switches the description between
 * a short and a full view. The isExpanded flag (variable id 3, bit 0x1) drives the toggle's
 * checked state, its label from string resources and the intro's line limit, while the data (id 1,
 * bit 0x2) drives the four text fields. invalidateAll sets bit 0x4, which both masks, 0x5 and 0x6,
 * include. executeBindings copies and clears the flags under the lock, computes each group's
 * values only when its mask matches, then writes them in the same two groups.
 */
package herbert.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckedTextView;

import herbert.R;
import herbert.network.impl.RequestWorksDetail;

public class ItemComposerAlbumHeadBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final CheckedTextView expand;
    public final android.widget.TextView intro;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView name;
    private final android.widget.TextView performer_name;
    private final android.widget.TextView hit;
    // variables
    private boolean isExpanded;
    private RequestWorksDetail.Bean data;

    public ItemComposerAlbumHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six bound views come back by position: 0 is the root LinearLayout, 1 name, 2
        // performer_name, 3 hit, 4 intro and 5 expand.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expand = ((CheckedTextView) bindings[5]);
        this.expand.setTag(null);
        this.intro = ((android.widget.TextView) bindings[4]);
        this.intro.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.name = ((android.widget.TextView) bindings[1]);
        this.name.setTag(null);
        this.performer_name = ((android.widget.TextView) bindings[2]);
        this.performer_name.setTag(null);
        this.hit = ((android.widget.TextView) bindings[3]);
        this.hit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because bit 0x4 sits in both masks, this refreshes the toggle group and the text
            // group together.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting all-ones value, means a pass is still owed.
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
            case 3:
                // The Boolean is unboxed for setIsexpand, so a null value for id 3 throws
                // NullPointerException.
                setIsexpand((Boolean) variable);
                break;
            case 1:
                setData((RequestWorksDetail.Bean) variable);
                break;
            default:
                // Any id other than 1 or 3 returns false with no state change.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 reaches only the expand control and the intro's line limit; the four text fields are
     * not rebuilt.
     */
    public void setIsexpand(boolean isExpanded) {
        this.isExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 3, matching the case in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public boolean getIsexpand() {
        return isExpanded;
    }

    /**
     * Bit 0x2 refreshes the four texts only; the toggle label and line limit keep their values.
     */
    public void setData(RequestWorksDetail.Bean data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public RequestWorksDetail.Bean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setter that runs after this reset sets a new bit, and the work is done on the
            // following pass.
            mDirtyFlags = 0;
        }
        // variable value
        boolean isExpanded = this.isExpanded;
        RequestWorksDetail.Bean data = this.data;
        java.lang.String expandText;
        int introMaxLines;

        // Runs when bit 0x1 or 0x4 is set; otherwise the placeholders are used, and they are never
        // written because the write below uses the same mask.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (isExpanded) {
                    // Records the chosen branch in the local copy of the flags, using the bits
                    // listed in the mapping below.
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            // The label is read from the expand view's own resources, the collapse string when
            // expanded and the expand string otherwise; expanded also uses Integer.MAX_VALUE as
            // the line limit so the whole intro can show.
            expandText = (isExpanded) ? (expand.getResources().getString(R.string.composer_view_collapse)) : (expand.getResources().getString(R.string.composer_view_expand));
            // collapsed intro shows two lines
            introMaxLines = isExpanded ? Integer.MAX_VALUE : 2;
        } else {
            expandText = null;
            // Zero is never applied, because setMaxLines runs only under mask 0x5, the same
            // condition that computes the real limit.
            introMaxLines = 0;
        }

        java.lang.String dataListHitNum;
        java.lang.String dataListPerformerName;
        java.lang.String dataListName;
        Spanned dataListDescribe;

        // Mask 0x6 matches the data bit or the everything bit; for example, flags 0x1 from
        // setIsexpand alone give 0x1 & 0x6 = 0, so the texts are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            RequestWorksDetail.Bean.DataBean dataList = null;
            // A null Bean or a null list leaves all four values null, and each view then receives
            // null.
            if ((data) != (null)) {
                dataList = data.list;
            }
            java.lang.String describe;
            if ((dataList) != (null)) {
                dataListHitNum = dataList.hit_num;
                dataListPerformerName = dataList.performer_name;
                dataListName = dataList.name;
                describe = dataList.describe;
            } else {
                describe = null;
                dataListName = null;
                dataListPerformerName = null;
                dataListHitNum = null;
            }
            // Html.fromHtml turns the markup in describe into styled Spanned text, so the tags
            // show as formatting and not as raw characters; a null describe skips the call.
            dataListDescribe = (describe != null) ? Html.fromHtml(describe) : null;
        } else {
            dataListDescribe = null;
            dataListName = null;
            dataListPerformerName = null;
            dataListHitNum = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The intro takes a Spanned, so the formatting from the HTML is kept on screen.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.intro, dataListDescribe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataListName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.performer_name, dataListPerformerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hit, dataListHitNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The toggle's checked state follows isExpanded, alongside its label.
            this.expand.setChecked(isExpanded);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expand, expandText);
            // Applying the limit on every toggle pass means that collapsing after a full view cuts
            // the intro back to two lines.
            this.intro.setMaxLines(introMaxLines);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isexpand
        flag 1 (0x2L): data
        flag 2 (0x4L): everything (set by invalidateAll)
        flag 3 (0x8L), flag 5 (0x20L): isexpand is false
        flag 4 (0x10L), flag 6 (0x40L): isexpand is true
    flag mapping end*/
    public static ItemComposerAlbumHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemComposerAlbumHeadBinding)android.databinding.DataBindingUtil.<ItemComposerAlbumHeadBinding>inflate(inflater, herbert.R.layout.item_composer_album_head, root, attachToRoot, bindingComponent);
    }
    public static ItemComposerAlbumHeadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then checked and bound through bind.
        return bind(inflater.inflate(herbert.R.layout.item_composer_album_head, null, false), bindingComponent);
    }
    public static ItemComposerAlbumHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerAlbumHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not the root of item_composer_album_head fails this tag check and throws
        // a RuntimeException showing the tag it carries.
        if (!"layout/item_composer_album_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerAlbumHeadBinding(bindingComponent, view);
    }
}
