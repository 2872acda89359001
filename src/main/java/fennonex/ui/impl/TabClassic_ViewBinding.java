/*
 * Points TabClassic's actionbarTitle field at the TextView with id actionbar_title in the source
 * view and clears it on unbind; build the binding only after the source view holds that layout.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views that TabClassic annotates. Each view is required, so a missing id
 * throws here.
 */
public class TabClassic_ViewBinding<T extends TabClassic> implements Unbinder {
  protected T target;

  @UiThread
  public TabClassic_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception when the view is absent or is not a
    // TextView.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarTitle = null;

    this.target = null;
  }
}
