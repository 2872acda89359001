/*
 * Binds a TabHome: taps on actionbar_title reach onClickSearch through a debouncing listener, and
 * tabTitles is filled from the tab_home string array. unbind removes the listener and drops the
 * target, and calling it a second time throws IllegalStateException.
 */
package herbert.ui.impl;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class TabHome_ViewBinding<T extends TabHome> implements Unbinder {
  protected T target;

  private View actionbarTitleView;

  @UiThread
  public TabHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if the source layout has no actionbar_title view.
    view = Utils.findRequiredView(source, R.id.actionbar_title, "method 'onClickSearch'");
    actionbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });

    Resources res = source.getResources();
    target.tabTitles = res.getStringArray(R.array.tab_home);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    actionbarTitleView.setOnClickListener(null);
    actionbarTitleView = null;

    this.target = null;
  }
}
