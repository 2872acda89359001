/*
 * Looks up the share action view and the Toolbar in the source view, stores both in
 * DetailClassicActivity's fields, and makes a click on the share view call the activity's
 * onClickActionShare. unbind reverses all of it, removing the click listener too, and may be
 * called only once.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views and click handlers that DetailClassicActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class DetailClassicActivity_ViewBinding<T extends DetailClassicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target so unbind can still reach the view and detach its listener after the
   * target fields are nulled.
   */
  private View actionShareView;

  @UiThread
  public DetailClassicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_share, "field 'actionShare' and method 'onClickActionShare'");
    target.actionShare = view;
    actionShareView = view;
    // The listener holds the final target, so it must be removed on unbind; the debouncing base
    // ignores a repeat click that comes before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionShare();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionShare = null;
    target.toolbar = null;

    // Dropping the listener releases its hold on the activity, which otherwise stays reachable
    // through this view.
    actionShareView.setOnClickListener(null);
    actionShareView = null;

    this.target = null;
  }
}
