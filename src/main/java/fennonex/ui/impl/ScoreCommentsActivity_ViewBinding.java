/*
 * Connects the layout's send view to ScoreCommentsActivity.onClickSend through a debouncing click
 * listener. The constructor fails in findRequiredView if the send view is absent. unbind removes
 * the listener and clears both references, and a second unbind throws IllegalStateException.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class ScoreCommentsActivity_ViewBinding<T extends ScoreCommentsActivity> implements Unbinder {
  protected T target;

  private View sendView;

  @UiThread
  public ScoreCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send, "method 'onClickSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
