/*
 * Binds the send and OK buttons of the verification-code screen to onClickSend and onClickOk
 * through debouncing listeners. Both views are kept so unbind can detach the listeners and clear
 * the target. A lookup fails at bind time if either id is missing, and a second unbind throws.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class UserVerifyCodeActivity_ViewBinding<T extends UserVerifyCodeActivity> implements Unbinder {
  protected T target;

  private View sendView;

  private View okView;

  @UiThread
  public UserVerifyCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send, "method 'onClickSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are detached before the fields are nulled because each anonymous listener keeps
    // its own reference to the captured target.
    sendView.setOnClickListener(null);
    sendView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
