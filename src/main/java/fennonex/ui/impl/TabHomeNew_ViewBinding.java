/*
 * Points TabHomeNew's recyclerView field at the RecyclerView with the platform id
 * android.R.id.list in the source view and sets it back to null on unbind; the layout must be in
 * place first.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views that TabHomeNew annotates. Each view is required, so a missing id
 * throws here.
 */
public class TabHomeNew_ViewBinding<T extends TabHomeNew> implements Unbinder {
  protected T target;

  @UiThread
  public TabHomeNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Nulling target last leaves the binding spent, so a second unbind throws above.
    this.target = null;
  }
}
