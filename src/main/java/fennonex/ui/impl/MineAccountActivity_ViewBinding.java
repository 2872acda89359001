/*
 * Wires four rows of the account screen to MineAccountActivity's click handlers when constructed,
 * and detaches them on unbind. The constructor looks up each view by id and stores it in a field
 * so unbind can reach it. It then installs a debouncing listener that forwards to the matching
 * target method. unbind must run once, after construction, and clears each listener before
 * dropping the references.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class MineAccountActivity_ViewBinding<T extends MineAccountActivity> implements Unbinder {
  protected T target;

  private View wechatView;
  private View qqView;
  private View weiboView;
  private View resetPasswordView;

  @UiThread
  public MineAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every lookup, while the four fields keep the per-row references.
    View view;
    // Each view is required, so a missing id throws while binding.
    view = Utils.findRequiredView(source, R.id.bind_wechat, "method 'onClickBindWechat'");
    wechatView = view;
    // Debouncing ignores rapid repeat taps, which limits duplicate authorize or unauthorize calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the final constructor parameter, not the field, so it keeps reaching
        // this activity until unbind detaches it.
        target.onClickBindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq, "method 'onClickBindQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weibo, "method 'onClickWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeibo();
      }
    });
    // Reset password gets the same wiring, but its handler opens the phone binding screen instead
    // of starting authorization.
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'onClickResetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPassword();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all four listeners and references so the views stop calling the activity after
    // unbind.
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;

    // Nulling target makes any further unbind throw.
    this.target = null;
  }
}
