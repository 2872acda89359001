/*
 * Binds the icon, version and protocol views of activity_mine_about to fields for callers to fill
 * in themselves. With no variables declared, executeBindings only clears the dirty flag. The
 * two-argument inflate overloads inflate the layout and pass it to bind, which checks the root's
 * tag; the others go through DataBindingUtil. The constructor fills four slots and marks itself
 * dirty.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import herbert.R;

public class ActivityMineAboutBinding extends ViewDataBinding {
  @SuppressWarnings("unused") private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slots 1 to 3 are found by these ids, and slot 0 holds the root.
   */
  @SuppressWarnings("unused") private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.icon, 1);
    viewIds.put(R.id.version, 2);
    viewIds.put(R.id.protocol, 3);
  }
  // views
  public final ImageView icon;
  /**
   * Kept private; its only use is in the constructor, which clears its tag.
   */
  private final PercentRelativeLayout rootLayout;
  public final TextView protocol;
  public final TextView version;
  // dirty flag
  private long mDirtyFlags = -1;
  public ActivityMineAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root and the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
    this.icon = (ImageView) bindings[1];
    this.rootLayout = (PercentRelativeLayout) bindings[0];
    // Drops the layout tag now that the root is mapped; setRootTag then ties this binding to the
    // root.
    this.rootLayout.setTag(null);
    this.protocol = (TextView) bindings[3];
    this.version = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit here, and the initial -1 also reads as dirty.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means executeBindings has not yet run since the last invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // There are no variables, so every id is rejected.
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
      // Takes and clears the flags under the lock; nothing is bound afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  public static ActivityMineAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMineAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ActivityMineAboutBinding)DataBindingUtil.<ActivityMineAboutBinding>inflate(inflater, R.layout.activity_mine_about, root, attachToRoot, bindingComponent);
  }
  public static ActivityMineAboutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMineAboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with no parent and without attaching, then binds the resulting root.
      return bind(inflater.inflate(R.layout.activity_mine_about, null, false), bindingComponent);
  }
  public static ActivityMineAboutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMineAboutBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the tag layout/activity_mine_about_0, otherwise binding throws.
    if (!"layout/activity_mine_about_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new ActivityMineAboutBinding(bindingComponent, view);
  }
}
