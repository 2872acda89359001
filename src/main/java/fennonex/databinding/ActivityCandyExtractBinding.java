/*
 * Binds the candy extract screen layout to typed view references; it has no data variables or
 * binding expressions. A static table gives each view id a slot number, and the constructor has
 * mapBindings fill an array of 16 slots from the inflated tree, then casts each slot into a public
 * field. The static inflate and bind methods create instances, and the no-parent paths go through
 * bind, which checks the root tag first. The dirty-flag methods share mDirtyFlags under the
 * instance lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityCandyExtractBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is a slot index in the bindings array; slot 0 is kept for the root, so these
        // 15 ids take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.tv_candySmall, 2);
        sViewsWithIds.put(R.id.candy_reflect, 3);
        sViewsWithIds.put(R.id.candy_convert, 4);
        sViewsWithIds.put(R.id.tv_candyAmt, 5);
        sViewsWithIds.put(R.id.tv_my_address_hint, 6);
        sViewsWithIds.put(R.id.tv_my_address, 7);
        sViewsWithIds.put(R.id.v_bg, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.tv_mypay_address_hint, 10);
        sViewsWithIds.put(R.id.tv_mypay_address, 11);
        sViewsWithIds.put(R.id.tv_gas_hint, 12);
        sViewsWithIds.put(R.id.tv_gas, 13);
        sViewsWithIds.put(R.id.tv_next, 14);
        sViewsWithIds.put(R.id.loading, 15);
    }

    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView candyConvert;
    @NonNull
    public final TextView candyReflect;
    /**
     * Nonzero means a rebind is pending; every read and write is done while synchronized on this.
     */
    private long mDirtyFlags;
    @NonNull
    public final LoadingProgress loading;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final EditText tvCandyAmt;
    @NonNull
    public final TextView tvCandySmall;
    @NonNull
    public final TextView tvGas;
    @NonNull
    public final TextView tvGasHint;
    @NonNull
    public final TextView tvMyAddress;
    @NonNull
    public final TextView tvMyAddressHint;
    @NonNull
    public final TextView tvMypayAddress;
    @NonNull
    public final TextView tvMypayAddressHint;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final View vBg;
    @NonNull
    public final View vLine;

    public ActivityCandyExtractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end of the constructor replaces this with
        // 1.
        this.mDirtyFlags = -1;
        // The count 16 must be one more than the highest slot in sViewsWithIds (15); with 15 the
        // loading slot would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds);
        this.bg = (ImageView) bindings[1];
        this.candyConvert = (TextView) bindings[4];
        this.candyReflect = (TextView) bindings[3];
        this.loading = (LoadingProgress) bindings[15];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that bind checked; setRootTag below then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.tvCandyAmt = (EditText) bindings[5];
        this.tvCandySmall = (TextView) bindings[2];
        this.tvGas = (TextView) bindings[13];
        this.tvGasHint = (TextView) bindings[12];
        this.tvMyAddress = (TextView) bindings[7];
        this.tvMyAddressHint = (TextView) bindings[6];
        this.tvMypayAddress = (TextView) bindings[11];
        this.tvMypayAddressHint = (TextView) bindings[10];
        this.tvNext = (TextView) bindings[14];
        this.vBg = (View) bindings[8];
        this.vLine = (View) bindings[9];
        setRootTag(root);
        // Leaves the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    /**
     * Returns true for every variable id and stores nothing, since the class has no variable
     * fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after leaving the lock, so the rebind request does not run while this object is
        // held.
        requestRebind();
    }

    /**
     * True while any flag bit is set, for example 1 right after construction, until
     * executeBindings resets it to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and resets them to 0 under the lock; there are no expressions to push into
     * the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCandyExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCandyExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource, attaching it to root only when
        // attachToRoot is true, and the result is cast to this type.
        return (ActivityCandyExtractBinding) DataBindingUtil.inflate(inflater, R.layout.activity_candy_extract, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCandyExtractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCandyExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_candy_extract, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCandyExtractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCandyExtractBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the literal first means a null tag simply fails the check; any other tag, such
        // as another layout's, throws with that tag in the message.
        if ("layout/activity_candy_extract_0".equals(view.getTag())) {
            return new ActivityCandyExtractBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
