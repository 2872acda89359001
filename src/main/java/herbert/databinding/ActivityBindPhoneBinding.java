/*
 * Binds the views of the activity_bind_phone layout to typed fields, so callers reach them without
 * lookups. The binding declares no variables, so executeBindings only clears its dirty flag. The
 * two-argument inflate overloads inflate the layout without a parent and pass it to bind, which
 * checks the root's tag before constructing; the others go through DataBindingUtil. The
 * constructor fills the fields from the slot array returned by mapBindings and then marks itself
 * dirty.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import herbert.R;
import herbert.ui.widget.LoadingProgress;

public class ActivityBindPhoneBinding extends ViewDataBinding {
  /**
   * The layout includes no other layouts, so null is passed to mapBindings.
   */
  @SuppressWarnings("unused") private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps view ids to slots in the array that mapBindings returns; slot 0 is taken by the root,
   * which is found by its tag rather than an id.
   */
  @SuppressWarnings("unused") private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.account_layout, 1);
    viewIds.put(R.id.account, 2);
    viewIds.put(R.id.password_area, 3);
    viewIds.put(R.id.password_layout, 4);
    viewIds.put(R.id.password, 5);
    viewIds.put(R.id.ok, 6);
    viewIds.put(R.id.loading, 7);
  }
  // views
  public final TextInputEditText account;
  public final TextInputLayout accountLayout;
  public final LoadingProgress loading;
  private final RelativeLayout rootLayout;
  public final Button ok;
  public final TextInputEditText password;
  public final LinearLayout passwordArea;
  public final TextInputLayout passwordLayout;
  // dirty flag
  private long mDirtyFlags = -1;
  public ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eight is the slot count: the root plus the seven ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
    this.account = (TextInputEditText) bindings[2];
    this.accountLayout = (TextInputLayout) bindings[1];
    this.loading = (LoadingProgress) bindings[7];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Drops the layout tag now that the root is mapped; setRootTag below then ties this binding to
    // the root view.
    this.rootLayout.setTag(null);
    this.ok = (Button) bindings[6];
    this.password = (TextInputEditText) bindings[5];
    this.passwordArea = (LinearLayout) bindings[3];
    this.passwordLayout = (TextInputLayout) bindings[4];
    setRootTag(root);
    // Raises the dirty flag so that the first rebind runs executeBindings.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit this class uses; the field's initial -1 also counts as dirty
        // before this runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a rebind is still due, and executeBindings resets the flag to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No layout variables exist, so every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock, so an invalidateAll arriving after the clear
      // stays pending; there are no expressions to apply.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ActivityBindPhoneBinding)DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
  }
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with no parent and without attaching, then binds the resulting root.
      return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), bindingComponent);
  }
  public static ActivityBindPhoneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the tag layout/activity_bind_phone_0; any other view, including one with
    // no tag, throws instead of binding.
    if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new ActivityBindPhoneBinding(bindingComponent, view);
  }
}
