/*
 * Points AllNewActivity's toolbar field at the Toolbar with id toolbar inside the source view, and
 * sets that field back to null on unbind; the source view must already hold that layout when the
 * binding is built.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views that AllNewActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class AllNewActivity_ViewBinding<T extends AllNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the view is absent or is
    // not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
