/*
 * Wires WalletPasswordSettingActivity's ok view to onClickOk through a debouncing listener, which
 * drops rapid repeat taps. It keeps the view so unbind can detach that listener; a second unbind
 * throws IllegalStateException.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class WalletPasswordSettingActivity_ViewBinding<T extends WalletPasswordSettingActivity> implements Unbinder {
  protected T target;

  private View viewOk;

  @UiThread
  public WalletPasswordSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ok view; the quoted text names onClickOk as the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    viewOk = view;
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
    T target = this.target;
    // Guards against a second unbind, after viewOk and target have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewOk.setOnClickListener(null);
    viewOk = null;
    this.target = null;
  }
}
