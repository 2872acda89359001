/*
 * Binds the activity_wallet layout and shows one wallet record in it. setData stores a
 * RequestGetWalletInfo.Bean.DatasBean, marks bit 0x1 and requests a rebind. executeBindings later
 * copies the record's balance into tvCandyAmt and its address into tvAddress. The other views are
 * found by id and exposed as typed fields with no bound values. The constructor maps the views and
 * calls invalidateAll, so the first pass always writes both texts, even before any data is set.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestGetWalletInfo;
import fennonex.ui.widget.LoadingProgress;

public class ActivityWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final ImageView bg;
    public final RelativeLayout exportKey;
    public final RelativeLayout exportKeystore;
    public final RelativeLayout exportMnemonic;
    public final ImageButton ivAddressCopy;
    public final LoadingProgress loading;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * tvAddress and tvCandyAmt are the two views whose text is driven by data.
     */
    @NonNull
    public final TextView tvAddress;
    public final TextView tvAddressHint;
    public final View tvButtom;
    @NonNull
    public final TextView tvCandyAmt;
    public final TextView tvCandySmall;
    public final TextView tvInto;
    public final TextView tvTurnOut;
    public final TextView walletDetail;

    /**
     * Null until setData is called; executeBindings reads it and treats null as no record.
     */
    @Nullable
    private RequestGetWalletInfo.Bean.DatasBean mData;

    /**
     * Bit 0x1 marks new data and bit 0x2 marks invalidateAll. The initial -1 keeps the binding
     * dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 because 0 is the root. Slots 1 and 2 go to tvCandyAmt and tvAddress,
        // which are absent from this table and located by mapBindings from their view tags.
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.tv_candySmall, 4);
        sViewsWithIds.put(R.id.wallet_detail, 5);
        sViewsWithIds.put(R.id.tv_address_hint, 6);
        sViewsWithIds.put(R.id.iv_address_copy, 7);
        sViewsWithIds.put(R.id.export_key, 8);
        sViewsWithIds.put(R.id.export_keystore, 9);
        sViewsWithIds.put(R.id.export_mnemonic, 10);
        sViewsWithIds.put(R.id.tv_buttom, 11);
        sViewsWithIds.put(R.id.tv_into, 12);
        sViewsWithIds.put(R.id.tv_turn_out, 13);
        sViewsWithIds.put(R.id.loading, 14);
    }

    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root, the two tag-located views and the twelve ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[3];
        this.exportKey = (RelativeLayout) bindings[8];
        this.exportKeystore = (RelativeLayout) bindings[9];
        this.exportMnemonic = (RelativeLayout) bindings[10];
        this.ivAddressCopy = (ImageButton) bindings[7];
        this.loading = (LoadingProgress) bindings[14];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[2];
        // As with the root, the tag used to locate this view is cleared once it has been mapped.
        this.tvAddress.setTag(null);
        this.tvAddressHint = (TextView) bindings[6];
        this.tvButtom = (View) bindings[11];
        this.tvCandyAmt = (TextView) bindings[1];
        this.tvCandyAmt.setTag(null);
        this.tvCandySmall = (TextView) bindings[4];
        this.tvInto = (TextView) bindings[12];
        this.tvTurnOut = (TextView) bindings[13];
        this.walletDetail = (TextView) bindings[5];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough for executeBindings to rewrite both texts, whatever mData
            // holds.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of "data"
        if (1 == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException; null is
            // accepted and clears the record on the next pass.
            setData((RequestGetWalletInfo.Bean.DatasBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setData(@Nullable RequestGetWalletInfo.Bean.DatasBean Data) {
        // The field is written outside the lock. The bit is ORed in so that a pending 0x2 from
        // invalidateAll is kept.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the id setVariable uses for data, before the rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestGetWalletInfo.Bean.DatasBean getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that balance and address both come from the same object, even
        // if setData runs meanwhile.
        RequestGetWalletInfo.Bean.DatasBean data = mData;
        String dataBalance = null;
        String dataAddress = null;

        // Either bit triggers the update. After setData alone the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so both texts are rewritten. With flags 0, neither view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data both strings stay null, so both views are set to show no text.
                if (data != null) {
                    // read data.balance
                    dataBalance = data.balance;
                    // read data.address
                    dataAddress = data.address;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            TextViewBindingAdapter.setText(this.tvCandyAmt, dataBalance);
        }
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWalletBinding>inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's own, so a mismatched view fails here
        // instead of at a cast in the constructor.
        if (!"layout/activity_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletBinding(bindingComponent, view);
    }
}
