/*
 * Wraps the mnemonic item, a single TextView, so it can be inflated and bound through the
 * data-binding framework, though it binds no variables. The constructor maps the root, tags it
 * with this binding and schedules one pass. That pass only clears the dirty flag and leaves the
 * text untouched.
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
import android.widget.TextView;

import fennonex.R;

/**
 * Binding for item_wallet_mnemonic, whose root TextView is the only view. Nothing is bound; the
 * adapter sets the word by the view id.
 */
public class ItemWalletMnemonicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // dirty flags: 0x1 rebind everything
    private long mDirtyFlags = -1L;

    public ItemWalletMnemonicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, the root itself at slot 0, and its tag is cleared just after.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can return it for the
        // same view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Every id is refused with false; this binding has no variables to set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole bind: hasPendingBindings turns
        // false and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemWalletMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which applies the parent's layout params and attaches the
        // view when attachToRoot is true.
        return DataBindingUtil.<ItemWalletMnemonicBinding>inflate(inflater, R.layout.item_wallet_mnemonic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWalletMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletMnemonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is created detached and without a container's layout
        // params before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_wallet_mnemonic, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWalletMnemonicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWalletMnemonicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_wallet_mnemonic carries this tag; any other view throws.
        if (!"layout/item_wallet_mnemonic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWalletMnemonicBinding(bindingComponent, view);
    }
}
