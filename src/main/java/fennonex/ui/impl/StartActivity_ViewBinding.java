/*
 * Wires the ad and skip views of a StartActivity layout to its onClickAd and onClickSkip methods
 * through ButterKnife's debouncing click listeners, which drop rapid repeat taps. It keeps both
 * views so unbind can detach the listeners and drop every reference; unbind may run only once.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  private View viewAd;

  private View viewSkip;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the method when the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ad, "method 'onClickAd'");
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'onClickSkip'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewAd.setOnClickListener(null);
    viewAd = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    this.target = null;
  }
}
