/*
 * Binds one row of a composer's works list: a two-digit position number, the work name, a hit
 * count, and a book count that is shown only when a work has more than one book. The index and
 * item setters store their value, set bit 0x1 or 0x2 under the instance lock and request a rebind,
 * and invalidateAll sets 0x4 to force both groups. executeBindings takes and clears the bits, then
 * recomputes and writes only the groups they select. Every mapped view has a binding, so no id
 * table is needed.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import herbert.R;
import herbert.network.impl.RequestComposerDetail;

public class ItemComposerWorksBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final TextView hit;
    public final TextView indicator;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView5;
    private int mIndex;
    private RequestComposerDetail.Bean.DataBean.ItemBean mData;
    private long mDirtyFlags = -1;

    public ItemComposerWorksBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Slots follow the layout's tag order, not the field names: mboundView1 takes slot 3 and
        // mboundView3 takes slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.hit = (TextView) bindings[2];
        this.hit.setTag(null);
        this.indicator = (TextView) bindings[1];
        this.indicator.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x5 and 0x6 masks, so the pass scheduled by the constructor
            // fills every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = data, 2 = index
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                // Unboxing cast, so passing null or a non-Integer throws.
                setIndex((int) variable);
                return true;
            case 1:
                setData((herbert.network.impl.RequestComposerDetail.Bean.DataBean.ItemBean) variable);
                return true;
        }
        return false;
    }

    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            // Bit 0x1 selects only the indicator in executeBindings; the name, hit and book views
            // are left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public int getIndex() {
        return mIndex;
    }
    public void setData(herbert.network.impl.RequestComposerDetail.Bean.DataBean.ItemBean data) {
        this.mData = data;
        synchronized (this) {
            // Under the lock that executeBindings uses to read and clear the flags, so this mark
            // cannot be lost during a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public herbert.network.impl.RequestComposerDetail.Bean.DataBean.ItemBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and resets them together, so each set of changes is handled once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        herbert.network.impl.RequestComposerDetail.Bean.DataBean.ItemBean data = mData;
        java.lang.String dataHitNum = null;
        int dataBookNum = 0;
        int dataBookNumInt1ViewVISIBLEViewG = 0;
        java.lang.String javaLangStringValueOfDataBookNumDat = null;
        java.lang.String javaLangStringFormatIndexIndicator = null;
        boolean dataBookNumInt1 = false;
        java.lang.String dataName = null;
        // Index group, for 0x1 or a full refresh. %02d pads the number to two digits: index 3
        // gives 03, 12 stays 12, and 123 prints all three digits.
        if ((dirtyFlags & 0x5L) != 0) {

            // read String.format("%02d", index)
                javaLangStringFormatIndexIndicator = String.format("%02d", index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null item the defaults stand: name and hit text stay null and the book
                // count stays 0, which hides the book views.
                if (data != null) {
                    // read data.book_num
                    dataBookNum = data.book_num;
                    // read data.name
                    dataName = data.name;
                    // read data.hit_num
                    dataHitNum = data.hit_num;
                }

                // read data.book_num > 1
                dataBookNumInt1 = dataBookNum > 1;
                // read "/" + data.book_num
                javaLangStringValueOfDataBookNumDat = "/" + String.valueOf(dataBookNum);

                if((dirtyFlags & 0x6L) != 0) {
                        if(dataBookNumInt1) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }
                // read data.book_num > 1 ? View.VISIBLE : View.GONE
                dataBookNumInt1ViewVISIBLEViewG = dataBookNumInt1 ? View.VISIBLE : View.GONE;
        }
        // The hit, name and book views share the data group. mboundView3 and mboundView5 get the
        // same visibility, so they appear and vanish together. For example, book_num 1 gives GONE,
        // and book_num 4 gives VISIBLE with the text /4.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.hit, dataHitNum);
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
            this.mboundView3.setVisibility(dataBookNumInt1ViewVISIBLEViewG);
            TextViewBindingAdapter.setText(this.mboundView5, javaLangStringValueOfDataBookNumDat);
            this.mboundView5.setVisibility(dataBookNumInt1ViewVISIBLEViewG);
        }


        // Indicator text is written only when the index changed or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.indicator, javaLangStringFormatIndexIndicator);
        }
    }
    public static ItemComposerWorksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerWorksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemComposerWorksBinding)DataBindingUtil.<ItemComposerWorksBinding>inflate(inflater, R.layout.item_composer_works, root, attachToRoot, bindingComponent);
    }
    public static ItemComposerWorksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerWorksBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_composer_works, null, false), bindingComponent);
    }
    public static ItemComposerWorksBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComposerWorksBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws. The constructor clears that tag, so binding the
        // same root twice also throws.
        if (!"layout/item_composer_works_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComposerWorksBinding(bindingComponent, view);
    }
}
