/*
 * Fills a wallet transaction row of three texts from one item bean. setData stores the bean and
 * marks it dirty, and the framework's rebind later calls executeBindings, which copies action,
 * time and hash into the row's text views. A dirty-flag word, guarded by the object's lock,
 * records what must be redrawn. Every inflate or bind path ends in the constructor, which maps the
 * four views and schedules a full first bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.network.impl.RequestWalletDetail;

/**
 * Binding for a wallet transaction row: its direction from action (1 in, 2 out, else failed), the
 * time and the transaction hash.
 */
public class ItemWalletDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private RequestWalletDetail.Bean.ItemBean data;
    // dirty flags: 0x1 data, 0x2 rebind everything
    private long mDirtyFlags = -1L;

    public ItemWalletDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the row's four views; slot 0 is the root and slots 1 to 3 are the text views, kept
        // in that order in the fields below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
            mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted, and its value is cast to an item bean, so it must be
        // that type or null; any other id returns false.
        if (1 == variableId) {
            setData((RequestWalletDetail.Bean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RequestWalletDetail.Bean.ItemBean Data) {
        this.data = Data;
        synchronized(this) {
            // Sets the data bit under the lock, so a bind pass on another thread either picks it
            // up or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestWalletDetail.Bean.ItemBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a setData arriving after this point sets
        // its bit again and is drawn by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestWalletDetail.Bean.ItemBean data = this.data;
        int dataAction = 0;
        java.lang.String dataActionText = null;
        java.lang.String dataTime = null;
        java.lang.String dataTransactionHash = null;

        // Mask 0x3 covers both the data bit and the full-rebind bit, so either one redraws all
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean every value keeps its default: action 0 picks the third label, and
            // time and hash are set to null, which blanks those views.
            if (data != null) {
                // read data.action, data.time, data.transactionHash
                dataAction = data.action;
                dataTime = data.time;
                dataTransactionHash = data.transactionHash;
            }
            // read data.action == 1 ? "转入" : data.action == 2 ? "转出" : "失败"
            dataActionText = dataAction == 1 ? "转入" : dataAction == 2 ? "转出" : "失败";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataActionText);
            TextViewBindingAdapter.setText(this.mboundView2, dataTime);
            TextViewBindingAdapter.setText(this.mboundView3, dataTransactionHash);
        }
    }
    @NonNull
    public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWalletDetailBinding>inflate(inflater, R.layout.item_wallet_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds at once, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.item_wallet_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWalletDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_wallet_detail carries this tag; any other view throws.
        if (!"layout/item_wallet_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWalletDetailBinding(bindingComponent, view);
    }
}
