/*
 * Connects a UserVerifyCodeActivity's send and ok views to onClickSend and onClickOk through
 * debounced listeners, and detaches both in unbind, which can run only once.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class UserVerifyCodeActivity_ViewBinding<T extends UserVerifyCodeActivity> implements Unbinder {
  protected T target;

  private View sendView;

  private View okView;

  @UiThread
  public UserVerifyCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.send is missing from the layout, and names the method in the error.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClickSend'");
    sendView = view;
    // Debouncing ignores a tap that comes too soon after the previous one, so a quick double tap
    // calls onClickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the released target.
    sendView.setOnClickListener(null);
    sendView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
