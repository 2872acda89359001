/*
 * Wires the OK view of the suggestion screen to its onClickOk handler, and removes that wiring on
 * unbind.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class MineSuggestActivity_ViewBinding<T extends MineSuggestActivity> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public MineSuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ok view; the description names the handler for the error
    // message.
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
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
