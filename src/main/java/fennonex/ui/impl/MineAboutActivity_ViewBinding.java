/*
 * Binds MineAboutActivity to its layout. The constructor finds the required protocol view in
 * source and sends its debounced clicks to target.onClickProtocol, and unbind removes that
 * listener and drops both references.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class MineAboutActivity_ViewBinding<T extends MineAboutActivity> implements Unbinder {
  protected T target;

  private View protocolView;

  @UiThread
  public MineAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onClickProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    protocolView.setOnClickListener(null);
    protocolView = null;

    this.target = null;
  }
}
