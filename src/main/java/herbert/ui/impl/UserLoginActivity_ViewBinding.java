/*
 * Hooks seven views of a UserLoginActivity (login, the QQ, WeChat and Weibo buttons, register,
 * forget and protocol) to the matching click methods, each through a debounced listener. It keeps
 * each view so that unbind can detach its listener and drop the reference.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View loginView;

  private View loginQqView;

  private View loginWechatView;

  private View loginWeiboView;

  private View registerView;

  private View forgetView;

  private View protocolView;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field copy is the one unbind uses later.
    View view;
    // findRequiredView throws if the id is missing from the layout, and names the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    loginView = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, so a fast
    // double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClickLoginQQ'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClickLoginWechat'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onClickLoginWeibo'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClickForget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onClickProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released target.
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

    this.target = null;
  }
}
