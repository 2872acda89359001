/*
 * Binds the views of activity_detail_pop to fields and keeps the bottom bar, the good and favor
 * toggles and the comment label in step with a RequestScoreDetail supplied through setData or
 * setVariable. setData stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags, reads the counts in returnData.list and writes the visibility,
 * checked states and texts. When data is null, the bottom bar is hidden and both toggles show
 * unchecked.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import herbert.R;
import herbert.network.impl.RequestScoreDetail;

public class ActivityDetailPopBinding extends ViewDataBinding {
  @SuppressWarnings("unused") private static final ViewDataBinding.IncludedLayouts includes = null;
  @SuppressWarnings("unused") private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Only empty, list and wait are matched by id. Slot 0 and slots 1 to 4 come from the layout's
    // tags, which is why those views have their tags cleared in the constructor.
    viewIds.put(android.R.id.empty, 5);
    viewIds.put(android.R.id.list, 6);
    viewIds.put(R.id.wait, 7);
  }
  // views
  public final LinearLayout bottom;
  public final TextView comment;
  public final TextView empty;
  public final CheckedTextView favor;
  public final CheckedTextView good;
  public final RecyclerView list;
  /**
   * Slot 0 is the root view passed to the constructor, so this field and that parameter name the
   * same view.
   */
  public final RelativeLayout root;
  public final View wait;
  // variables
  private RequestScoreDetail mData;
  // dirty flag
  private long mDirtyFlags = -1;
  public ActivityDetailPopBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eight slots: the root, the four tagged views in slots 1 to 4, and the three ids in viewIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
    this.bottom = (LinearLayout) bindings[1];
    this.bottom.setTag(null);
    this.comment = (TextView) bindings[4];
    this.comment.setTag(null);
    this.empty = (TextView) bindings[5];
    this.favor = (CheckedTextView) bindings[3];
    this.favor.setTag(null);
    this.good = (CheckedTextView) bindings[2];
    this.good.setTag(null);
    this.list = (RecyclerView) bindings[6];
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.wait = (View) bindings[7];
    setRootTag(root);
    // Marks everything dirty so that the first rebind applies the current data, even when it is
    // still null.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and setData uses 0x1; executeBindings acts when either bit
        // is set, through the mask 0x3.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 1 is the id of the "data" variable
      if (1 == variableId) {
         setData((RequestScoreDetail) variable);
      }
      else {
         variableSet = false;
      }

    // Returning false tells the caller that this binding has no variable with that id.
    return variableSet;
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
      mDirtyFlags = 0;
    }
    boolean dataNew = false;
    String stringValueOfSupportNum = null;
    String stringValueOfCommentNum = null;
    int isCollection = 0;
    int supportNum = 0;
    int isSupport = 0;
    String commentNum = null;
    // Reads the field once, so the whole pass uses a single data value.
    RequestScoreDetail data = mData;
    boolean collected = false;
    boolean supported = false;
    String favorText = null;
    String goodText = null;
    String commentText = null;
    RequestScoreDetail.Bean.DataBean dataReturnDataList = null;
    int bottomVisibility = 0;
    RequestScoreDetail.Bean dataReturnData = null;

    // Either a new data value (0x1) or invalidateAll (0x2) recomputes every value; otherwise the
    // views keep what they already show.
    if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read data.isNew
                dataNew = data.isNew();
                // read data.returnData
                dataReturnData = data.getReturnData();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(dataNew) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read data.isNew() ? View.VISIBLE : View.GONE
        bottomVisibility = ((dataNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // With no returnData or no list, isCollection, supportNum and isSupport stay 0.
            if (dataReturnData != null) {
                // read data.returnData.list
                dataReturnDataList = dataReturnData.list;
            }

            if (dataReturnDataList != null) {
                isCollection = dataReturnDataList.is_collection;
                supportNum = dataReturnDataList.support_num;
                isSupport = dataReturnDataList.is_support;
                commentNum = dataReturnDataList.comment_num;
            }

            // For example, support_num 12 gives "12", while is_collection and is_support act as
            // flags where any value above 0 counts as true.
            stringValueOfSupportNum = String.valueOf(supportNum);
            collected = isCollection > 0;
            supported = isSupport > 0;
            stringValueOfCommentNum = String.valueOf(commentNum);
        if((dirtyFlags & 0x3L) != 0) {
            if(collected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // The favor label switches between the favored and favor strings, both read through the
        // favor view's resources.
        favorText = ((collected) ? (favor.getResources().getString(R.string.detail_favored)) : (favor.getResources().getString(R.string.detail_favor)));
            // e.g. "<detail_good>(12)"
            goodText = good.getResources().getString(R.string.detail_good) + "(" + stringValueOfSupportNum + ")";
            commentText = comment.getResources().getString(R.string.detail_comment) + "(" + stringValueOfCommentNum + ")";
    }

    // Views are written only after every value is computed, under the same mask as the
    // computation.
    if ((dirtyFlags & 0x3L) != 0) {
        // The bottom bar is shown only when data.isNew() is true, and a null data hides it.
        this.bottom.setVisibility(bottomVisibility);
        TextViewBindingAdapter.setText(this.comment, commentText);
        this.favor.setChecked(collected);
        TextViewBindingAdapter.setText(this.favor, favorText);
        this.good.setChecked(supported);
        TextViewBindingAdapter.setText(this.good, goodText);
    }
  }
  public static ActivityDetailPopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDetailPopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ActivityDetailPopBinding)DataBindingUtil.<ActivityDetailPopBinding>inflate(inflater, R.layout.activity_detail_pop, root, attachToRoot, bindingComponent);
  }
  public static ActivityDetailPopBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDetailPopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_detail_pop, null, false), bindingComponent);
  }
  public static ActivityDetailPopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDetailPopBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged layout/activity_detail_pop_0 can be bound; anything else throws.
    if (!"layout/activity_detail_pop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new ActivityDetailPopBinding(bindingComponent, view);
  }
  // variable setters
      public void setData(RequestScoreDetail Data) {
        // Stores the value before raising the flag, so the rebind that follows reads the new data.
        mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 1, the same id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
      }
      public RequestScoreDetail getData() {
        return mData;
      }
}
