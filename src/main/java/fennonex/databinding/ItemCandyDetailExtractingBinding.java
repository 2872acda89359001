/*
 * Binds one candy-detail row: the amount, date and status name of a
 * RequestCandyDetail.Bean.ItemBean are shown in three TextViews under a RelativeLayout root. A
 * caller gets an instance through inflate or bind, then passes the bean to setData (or to
 * setVariable with id 1); that sets a dirty bit and schedules a rebind, and executeBindings later
 * copies the fields into the views. mDirtyFlags is shared between the synchronized setters and
 * executeBindings, which reads and clears it in one step. Amounts without a minus sign are shown
 * with a leading plus.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestCandyDetail;

public class ItemCandyDetailExtractingBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView tvAmt;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvType;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private RequestCandyDetail.Bean.ItemBean data;
    
    /**
     * Bit 0x1 marks the bean as changed and 0x2 marks a full invalidation; 0x4 and 0x8 are only
     * set on the local copy in executeBindings, to record which branch of the sign check was
     * taken. The all-ones start value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCandyDetailExtractingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree and fills a 4-slot array by binding index: 0
        // root, 1 date, 2 amount, 3 type. The casts below depend on that order, and clearing each
        // tag removes the binding marker left on the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAmt = (TextView) bindings[2];
        this.tvAmt.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvType = (TextView) bindings[3];
        this.tvType.setTag(null);
        // Links this binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first pass that writes all three views even if setData is never called, in
        // which case they receive null text.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because a full invalidation supersedes any partial bits,
            // and 0x2 alone still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings stay pending until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the data variable; a value of another type fails the cast, and unknown ids
        // return false without storing anything.
        if (1 == variableId) {
            setData((RequestCandyDetail.Bean.ItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setData(@Nullable RequestCandyDetail.Bean.ItemBean Data) {
        this.data = Data;
        synchronized (this) {
            // OR keeps any invalidateAll bit that has not yet been consumed by a binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setData, then only schedules a rebind rather
        // than updating the views at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public RequestCandyDetail.Bean.ItemBean getData() {
        return data;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setData that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean amountNotNegative = false;
        java.lang.String DataCandyAmt = null;
        java.lang.String StringFormat3 = null;
        // Reads the field once, so the whole pass uses a single bean even if setData swaps it in
        // the meantime.
        RequestCandyDetail.Bean.ItemBean Data = data;
        java.lang.String DataStatusName = null;
        java.lang.String DataDate = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            // A null bean leaves all three strings null, which clears the three views.
            if (Data != null) {
                // read data.candyAmt
                DataCandyAmt = Data.candyAmt;
                // read data.statusName
                DataStatusName = Data.statusName;
                // read data.date
                DataDate = Data.date;
            }
            
            // an amount without a minus sign gets a "+" prefix
            amountNotNegative = DataCandyAmt == null || !DataCandyAmt.contains("-");
            
            // Records the chosen branch in the local flags: 0x8 when the plus prefix is needed,
            // 0x4 otherwise; only 0x8 is read below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (amountNotNegative) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: candyAmt "12.5" becomes "+12.5"; a null amount also counts as not negative
            // and becomes "+null".
            StringFormat3 = "+" + DataCandyAmt;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: "-3" fails the check, skips the prefix and is shown unchanged as "-3".
            DataCandyAmt = amountNotNegative ? StringFormat3 : DataCandyAmt;
        }
        
        if ((dirtyFlags & 0x3L) != 0) {
            
            // All three views are rewritten together whenever the data bit or the invalidation bit
            // is set.
            TextViewBindingAdapter.setText(this.tvAmt, DataCandyAmt);
            TextViewBindingAdapter.setText(this.tvDate, DataDate);
            TextViewBindingAdapter.setText(this.tvType, DataStatusName);
        }
    }
    
    
    
    @NonNull
    public static ItemCandyDetailExtractingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCandyDetailExtractingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout against it so the root gets its
        // layout params, and it attaches the root only if attachToRoot is true.
        return DataBindingUtil.<ItemCandyDetailExtractingBinding>inflate(inflater, R.layout.item_candy_detail_extracting, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCandyDetailExtractingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCandyDetailExtractingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is inflated without parent layout params, and bind then checks
        // its tag.
        return bind(inflater.inflate(R.layout.item_candy_detail_extracting, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCandyDetailExtractingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCandyDetailExtractingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view is rejected with a RuntimeException
        // before the constructor could cast its children.
        if (!"layout/item_candy_detail_extracting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCandyDetailExtractingBinding(bindingComponent, view);
    }
    
}
