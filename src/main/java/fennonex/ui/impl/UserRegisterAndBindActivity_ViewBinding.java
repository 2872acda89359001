/*
 * Binds the OK and skip buttons of the register-and-bind screen to onClickOk and onClickJump
 * through debouncing listeners. Each view is kept so unbind can detach its listener and clear the
 * target, and a second unbind throws.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class UserRegisterAndBindActivity_ViewBinding<T extends UserRegisterAndBindActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View jumpView;

  @UiThread
  public UserRegisterAndBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id, naming the bound method in the
    // error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.jump, "method 'onClickJump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the fields are nulled, since each anonymous listener holds the
    // captured target.
    okView.setOnClickListener(null);
    okView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;

    this.target = null;
  }
}
