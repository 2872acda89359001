/*
 * Renders one candy ledger entry: a type name, a date, and an amount whose sign prefix, status
 * suffix and colour depend on the entry. setData stores the entry, sets a dirty bit and schedules
 * a rebind. executeBindings takes and clears the bits under the lock, reads the entry once, and
 * builds the amount text and colour from the entry's amount and status. Views are found once in
 * the constructor, and the static factories inflate the layout or bind an existing root after
 * checking its tag.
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

public class ItemCandyDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No table is needed, because all four views are found by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.TextView tvAmt;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvType;
  // variables
  private fennonex.network.impl.RequestCandyDetail.Bean.ItemBean mData;

  /**
   * Bit 0x1 marks a new entry and bit 0x2 a full invalidation; the constructor's invalidateAll
   * replaces this start value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ItemCandyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root plus the type, amount and date views.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAmt = (android.widget.TextView) bindings[2];
    this.tvAmt.setTag(null);
    this.tvDate = (android.widget.TextView) bindings[3];
    this.tvDate.setTag(null);
    this.tvType = (android.widget.TextView) bindings[1];
    this.tvType.setTag(null);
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
    // 1 is the id of the "data" variable
    if (1 == variableId) {
      setData((fennonex.network.impl.RequestCandyDetail.Bean.ItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable fennonex.network.impl.RequestCandyDetail.Bean.ItemBean Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public fennonex.network.impl.RequestCandyDetail.Bean.ItemBean getData() {
    return mData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are snapshotted and cleared under the lock, so a concurrent setData sets a fresh
      // bit and triggers another pass.
      mDirtyFlags = 0;
    }
    java.lang.String dataIssueTypeName = null;
    boolean dataCandyAmtContainsMinus = false;
    boolean dataStatusEquals0 = false;
    java.lang.String dataDate = null;
    int dataStatusEquals0ViewTvAmtAndroidColorGray999ColorRed = 0;
    boolean dataCandyAmtPositive = false;
    fennonex.network.impl.RequestCandyDetail.Bean.ItemBean data = mData;
    int dataStatus = 0;
    java.lang.String dataCandyAmt = null;

    // This branch runs for a new entry (0x1) or a full invalidation (0x2). A null entry leaves
    // status at 0 and the strings null.
    if ((dirtyFlags & 0x3L) != 0) {
        if(data != null) {
            // read data.candyAmt
            dataCandyAmt = data.candyAmt;
            // read data.issueTypeName
            dataIssueTypeName = data.issueTypeName;
            // read data.date
            dataDate = data.date;
            // read data.status
            dataStatus = data.status;
        }

        // read data.candyAmt.contains("-")
        dataCandyAmtContainsMinus = (dataCandyAmt) != (null) ? dataCandyAmt.contains("-") : false;
        // read data.status == 0
        dataStatusEquals0 = dataStatus == 0;
        // The local bits record which status branch was taken; 0x4, meaning a non-zero status, is
        // read below to build the bracketed status name.
        if((dirtyFlags & 0x3L) != 0) {
            if(dataStatusEquals0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        // The amount counts as positive whenever it has no minus sign anywhere, and that includes
        // a null amount.
        dataCandyAmtPositive = !dataCandyAmtContainsMinus;

        // Status 0, which is also the value for a null entry, colours the amount red; any other
        // status uses gray_999.
        if (dataStatusEquals0) {
            dataStatusEquals0ViewTvAmtAndroidColorGray999ColorRed = fennonex.R.color.red;
        } else {
            dataStatusEquals0ViewTvAmtAndroidColorGray999ColorRed = fennonex.R.color.gray_999;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Bit 0x80 selects the "+"-prefixed amount that is built below.
            dirtyFlags |= dataCandyAmtPositive ? 0x80L : 0x40L;
        }
    }

    // status name in brackets, only built when the status is not 0
    java.lang.String dataStatusNameText = null;
    // Runs only for a non-zero status and wraps the entry's statusName in round brackets, so
    // statusName "X" becomes "(X)".
    if ((dirtyFlags & 0x4L) != 0) {
        dataStatusNameText = "(" + (data != null ? data.statusName : null) + ")";
    }
    java.lang.String dataCandyAmtPlus = ((dirtyFlags & 0x80L) != 0) ? "+" + dataCandyAmt : null;
    java.lang.String dataCandyAmtText = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // Amount "5" with status 0 gives "+5". Amount "-3" with status 2 and statusName "X" gives
        // "-3(X)", because a minus sign skips the "+" and a non-zero status appends the bracketed
        // name.
        dataCandyAmtText = (dataCandyAmtPositive ? dataCandyAmtPlus : dataCandyAmt) + (dataStatusEquals0 ? "" : dataStatusNameText);
    }

    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmt, dataCandyAmtText);
        // getColorFromResource resolves the chosen colour id through tvAmt before it is applied.
        this.tvAmt.setTextColor(getColorFromResource(tvAmt, dataStatusEquals0ViewTvAmtAndroidColorGray999ColorRed));
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataDate);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, dataIssueTypeName);
    }
  }
  @NonNull
  public static ItemCandyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCandyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemCandyDetailBinding)DataBindingUtil.<ItemCandyDetailBinding>inflate(inflater, fennonex.R.layout.item_candy_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemCandyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCandyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(fennonex.R.layout.item_candy_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ItemCandyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCandyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root's tag must name this layout; any other tag throws a RuntimeException that reports
    // it.
    if (!"layout/item_candy_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCandyDetailBinding(bindingComponent, view);
  }
}
