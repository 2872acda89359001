/*
 * Connects eight clickable views of the login screen to the matching no-argument click methods on
 * the target activity. The constructor looks up each view by id in source, keeps it in a field and
 * attaches a debouncing listener that forwards the click. unbind then detaches every listener and
 * drops the stored views and target. Construction is marked for the UI thread, and unbind may run
 * only once per instance.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each view field is kept only so unbind can remove its listener. The listeners themselves use
   * the constructor's captured target parameter, not this field.
   */
  private View loginView;

  private View loginQqView;

  private View loginWechatView;

  private View loginWeiboView;

  private View registerView;

  private View forgetView;

  private View protocolView;

  private View foreignerView;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from source, and the method
    // description is used in that error. The single local view is reused for each lookup before
    // being stored in its own field.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    loginView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a
    // runnable posted to the view re-enables them, so a fast double tap calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClickLoginQQ'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClickLoginWechat'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onClickLoginWeibo'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClickForget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onClickProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.foreigner, "method 'onClickForeigner'");
    foreignerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForeigner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of going on to dereference view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener before nulling the field cuts the path from these views back to the
    // target that every anonymous listener captured.
    loginView.setOnClickListener(null);
    loginView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    foreignerView.setOnClickListener(null);
    foreignerView = null;

    this.target = null;
  }
}
