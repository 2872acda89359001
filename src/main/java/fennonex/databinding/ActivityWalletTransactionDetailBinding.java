/*
 * Fills a transaction detail screen from one wallet transaction record. Each text view gets a
 * field from the record, a formatted field, or a placeholder when the field is empty, and a status
 * label with an icon is chosen from the record's status. setData stores the record, sets a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock, reads the record once and writes every bound view. The constructor finds all
 * views once through mapBindings, and the static inflate and bind factories build instances, with
 * bind checking the root's layout tag first.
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

import fennonex.R;

public class ActivityWalletTransactionDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that have ids but no bound values, mapped to slots 9 to 17 of the bindings array. Slots
   * 0 to 8 hold the views found by tag, and those are the views executeBindings writes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bg, 9);
    sViewsWithIds.put(R.id.tv_amt, 10);
    sViewsWithIds.put(R.id.tv_gas_amt, 11);
    sViewsWithIds.put(R.id.tv_inaddress, 12);
    sViewsWithIds.put(R.id.tv_outaddress, 13);
    sViewsWithIds.put(R.id.v_line, 14);
    sViewsWithIds.put(R.id.tv_transaction_num, 15);
    sViewsWithIds.put(R.id.tv_block, 16);
    sViewsWithIds.put(R.id.loading, 17);
  }
  // views
  @NonNull
  public final android.widget.ImageView bg;
  @NonNull
  public final fennonex.ui.widget.LoadingProgress loading;
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;
  @NonNull
  public final android.widget.TextView tvAmt;
  @NonNull
  public final android.widget.TextView tvAmtValue;
  @NonNull
  public final android.widget.TextView tvBlock;
  @NonNull
  public final android.widget.TextView tvBlockValue;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvGasAmt;
  @NonNull
  public final android.widget.TextView tvGasamtValue;
  @NonNull
  public final android.widget.TextView tvInaddress;
  @NonNull
  public final android.widget.TextView tvInaddressValue;
  @NonNull
  public final android.widget.TextView tvOutaddress;
  @NonNull
  public final android.widget.TextView tvOutaddressValue;
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  public final android.widget.TextView tvTransactionNum;
  @NonNull
  public final android.widget.TextView tvTransactionNumValue;
  @NonNull
  public final android.view.View vLine;
  // variables
  private fennonex.network.impl.RequestWalletDetailInfo.Bean.DatasBean mData;

  /**
   * Bit 0x1 means the record changed and bit 0x2 means a full invalidation. executeBindings acts
   * only when one of these two is set, and it sets higher bits on a local copy to choose formatted
   * values. The constructor's invalidateAll call overwrites this all-ones start with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ActivityWalletTransactionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Fills an 18-slot array, one slot per view index used below, from the root's view tags and
    // the sViewsWithIds table.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.bg = (android.widget.ImageView) bindings[9];
    this.loading = (fennonex.ui.widget.LoadingProgress) bindings[17];
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view; the same step repeats for each
    // bound view below.
    this.mboundView0.setTag(null);
    this.tvAmt = (android.widget.TextView) bindings[10];
    this.tvAmtValue = (android.widget.TextView) bindings[3];
    this.tvAmtValue.setTag(null);
    this.tvBlock = (android.widget.TextView) bindings[16];
    this.tvBlockValue = (android.widget.TextView) bindings[8];
    this.tvBlockValue.setTag(null);
    this.tvDate = (android.widget.TextView) bindings[2];
    this.tvDate.setTag(null);
    this.tvGasAmt = (android.widget.TextView) bindings[11];
    this.tvGasamtValue = (android.widget.TextView) bindings[4];
    this.tvGasamtValue.setTag(null);
    this.tvInaddress = (android.widget.TextView) bindings[12];
    this.tvInaddressValue = (android.widget.TextView) bindings[5];
    this.tvInaddressValue.setTag(null);
    this.tvOutaddress = (android.widget.TextView) bindings[13];
    this.tvOutaddressValue = (android.widget.TextView) bindings[6];
    this.tvOutaddressValue.setTag(null);
    this.tvStatus = (android.widget.TextView) bindings[1];
    this.tvStatus.setTag(null);
    this.tvTransactionNum = (android.widget.TextView) bindings[15];
    this.tvTransactionNumValue = (android.widget.TextView) bindings[7];
    this.tvTransactionNumValue.setTag(null);
    this.vLine = (android.view.View) bindings[14];
    setRootTag(root);
    // Marks everything dirty, so the first pending rebind writes all views even if setData is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough here, because bit 0x2 alone already makes
        // executeBindings rewrite every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the 0x2 left by the constructor, until
      // executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 1 is known; any other id returns false and leaves the binding unchanged.
    // For id 1, an object of the wrong type fails the cast.
    boolean variableSet = true;
    // 1 is the id of the "data" variable
    if (1 == variableId) {
      setData((fennonex.network.impl.RequestWalletDetailInfo.Bean.DatasBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable fennonex.network.impl.RequestWalletDetailInfo.Bean.DatasBean Data) {
    // A null record is allowed: executeBindings then treats every field as empty, so the views
    // show the placeholders and the failure status.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 1 and then schedules a rebind without running it;
    // executePendingBindings forces the views to update at once.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public fennonex.network.impl.RequestWalletDetailInfo.Bean.DatasBean getData() {
    return mData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed child object can trigger a rebind; the constructor passes
    // 0 observed fields to the superclass.
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock. A setData that arrives while views are
      // being written sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataFrom = null;
    java.lang.String dataTime = null;
    java.lang.String dataTo = null;
    java.lang.String dataAmount = null;
    java.lang.String dataGasUsed = null;
    java.lang.String dataBlockHash = null;
    java.lang.String dataBlockNumber = null;
    fennonex.network.impl.RequestWalletDetailInfo.Bean.DatasBean data = mData;
    java.lang.String dataStatus = null;
    boolean dataFromIsEmpty = false;
    boolean dataToIsEmpty = false;
    boolean dataAmountIsEmpty = false;
    boolean dataGasUsedIsEmpty = false;
    boolean dataBlockHashIsEmpty = false;
    boolean dataBlockNumberIsEmpty = false;
    boolean dataStatusEqualsSuccess = false;
    java.lang.String statusText = null;
    android.graphics.drawable.Drawable statusDrawable = null;

    // This branch runs for a new record (0x1) or a full invalidation (0x2); with neither bit set,
    // nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null record every string below stays null, so each isEmpty check below is true.
        if(data != null) {
            dataFrom = data.from;
            dataTime = data.time;
            dataTo = data.to;
            dataAmount = data.amount;
            dataGasUsed = data.gasUsed;
            dataBlockHash = data.blockHash;
            dataBlockNumber = data.blockNumber;
            dataStatus = data.status;
        }

        dataFromIsEmpty = android.text.TextUtils.isEmpty(dataFrom);
        dataToIsEmpty = android.text.TextUtils.isEmpty(dataTo);
        dataAmountIsEmpty = android.text.TextUtils.isEmpty(dataAmount);
        dataGasUsedIsEmpty = android.text.TextUtils.isEmpty(dataGasUsed);
        dataBlockHashIsEmpty = android.text.TextUtils.isEmpty(dataBlockHash);
        dataBlockNumberIsEmpty = android.text.TextUtils.isEmpty(dataBlockNumber);

        // the extra dirty bits select which formatted values are built below
        if((dirtyFlags & 0x3L) != 0) {
            // These bits go only on the local copy and decide which concatenated strings get built
            // next. For example, a non-empty amount sets 0x10000 and an empty amount sets 0x20000.
            dirtyFlags |= dataFromIsEmpty ? 0x80L : 0x40L;
            dirtyFlags |= dataToIsEmpty ? 0x20L : 0x10L;
            dirtyFlags |= dataAmountIsEmpty ? 0x20000L : 0x10000L;
            dirtyFlags |= dataGasUsedIsEmpty ? 0x200L : 0x100L;
            dirtyFlags |= dataBlockHashIsEmpty ? 0x800L : 0x400L;
            dirtyFlags |= dataBlockNumberIsEmpty ? 0x8L : 0x4L;
        }

        // Only the exact string "0x1" takes the success branch; any other status, or none, takes
        // the failure branch.
        dataStatusEqualsSuccess = (dataStatus) != (null) ? dataStatus.equals("0x1") : false;
        if((dirtyFlags & 0x3L) != 0) {
            if(dataStatusEqualsSuccess) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
        }

        if (dataStatusEqualsSuccess) {
            // The drawable is loaded through tvStatus and is later set as that view's top compound
            // drawable.
            statusDrawable = getDrawableFromResource(this.tvStatus, fennonex.R.drawable.ic_wallet_transaction_success);
        } else {
            statusDrawable = getDrawableFromResource(this.tvStatus, fennonex.R.drawable.ic_wallet_transaction_fail);
        }
        // The label is one of two fixed strings, picked by the same test that picked the icon.
        statusText = dataStatusEqualsSuccess ? "收款成功" : "收款失败";
    }

    // Each formatted string is built only when its source was non-empty. Amount "2.5" gives
    // "2.5MCC", gas used "21000" gives "21000ether", and block number "100" is copied through
    // concatenation as "100".
    java.lang.String dataAmountMCC = ((dirtyFlags & 0x10000L) != 0) ? dataAmount + "MCC" : null;
    java.lang.String dataBlockNumberString = ((dirtyFlags & 0x4L) != 0) ? "" + dataBlockNumber : null;
    java.lang.String dataGasUsedEther = ((dirtyFlags & 0x100L) != 0) ? dataGasUsed + "ether" : null;
    java.lang.String amountText = null;
    java.lang.String gasUsedText = null;
    java.lang.String blockNumberText = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // Empty or null addresses and an empty block hash are all replaced by the same placeholder
        // string.
        if (dataToIsEmpty) {
            dataTo = "无";
        }
        if (dataFromIsEmpty) {
            dataFrom = "无";
        }
        if (dataBlockHashIsEmpty) {
            dataBlockHash = "无";
        }
        // An empty amount or gas value shows "0", and an empty block number shows the placeholder.
        // For example, an empty amount sets 0x20000 and leaves dataAmountMCC null, so amountText
        // becomes "0".
        amountText = dataAmountIsEmpty ? "0" : dataAmountMCC;
        gasUsedText = dataGasUsedIsEmpty ? "0" : dataGasUsedEther;
        blockNumberText = dataBlockNumberIsEmpty ? "无" : dataBlockNumberString;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmtValue, amountText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlockValue, blockNumberText);
        // The time gets no placeholder; it is passed to the view as received, null included.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataTime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGasamtValue, gasUsedText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInaddressValue, dataTo);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutaddressValue, dataFrom);
        // The status icon is drawn above the status label, which is set on the next line.
        android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvStatus, statusDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransactionNumValue, dataBlockHash);
    }
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityWalletTransactionDetailBinding)DataBindingUtil.<ActivityWalletTransactionDetailBinding>inflate(inflater, fennonex.R.layout.activity_wallet_transaction_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates the layout with no parent, then goes through bind, which checks the root tag.
    return bind(inflater.inflate(fennonex.R.layout.activity_wallet_transaction_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWalletTransactionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root's tag must name this layout; a view from any other layout is rejected with a
    // RuntimeException that reports the tag it found.
    if (!"layout/activity_wallet_transaction_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWalletTransactionDetailBinding(bindingComponent, view);
  }
}
