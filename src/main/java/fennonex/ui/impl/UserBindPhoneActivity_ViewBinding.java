/*
 * Wires the activity's ok view to onClickOk through a debounced click listener, and removes that
 * wiring in unbind, which works only once.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class UserBindPhoneActivity_ViewBinding<T extends UserBindPhoneActivity> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public UserBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.ok is missing from the layout; the string names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
