/*
 * Fills a BaseView's swipe layout and its empty, retry and wait views from an inflated layout, and
 * clears those references on unbind.
 */
package fennonex.listmodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fennonex.R;

public class BaseView_ViewBinding<T extends BaseView> implements Unbinder {
  protected T target;

  @UiThread
  public BaseView_ViewBinding(T target, View source) {
    this.target = target;

    // The swipe layout is optional: the field can stay null when the layout lacks this id, so
    // BaseView must handle its absence.
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmpty = source.findViewById(android.R.id.empty);
    target.mError = source.findViewById(R.id.retry);
    target.mWait = source.findViewById(R.id.wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mEmpty = null;
    target.mError = null;
    target.mWait = null;

    this.target = null;
  }
}
