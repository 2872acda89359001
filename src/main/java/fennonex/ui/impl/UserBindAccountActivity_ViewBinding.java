/*
 * Connects UserBindAccountActivity's OK and register buttons to onClickOk and onClickRegister
 * through debouncing click listeners, and keeps each view so unbind can remove its listener. No
 * target fields are set, because the activity reaches its views through its data binding object.
 * unbind throws if called a second time.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class UserBindAccountActivity_ViewBinding<T extends UserBindAccountActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View registerView;

  @UiThread
  public UserBindAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    okView.setOnClickListener(null);
    okView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
