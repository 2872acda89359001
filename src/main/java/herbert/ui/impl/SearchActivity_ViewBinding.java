/*
 * Connects the delete button in SearchActivity's layout to onClickDelete through a debouncing
 * click listener. unbind removes that listener and drops both references. unbind may run once
 * only; a second call throws.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View viewDelete;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    viewDelete = view;
    // The debouncing listener ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A cleared target marks a binding that was already unbound.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}
