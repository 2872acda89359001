/*
 * Gives ProtocolActivity's content field the TextView with id content from the source view and
 * sets it back to null on unbind; the layout must be in the source view before the constructor
 * runs.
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
 * Binds the views that ProtocolActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read into a local first; after this.target is nulled below, every later unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
