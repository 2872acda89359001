/*
 * Binds WalletDetailActivity's pager and its three tabs. Each tab view is cast into the activity's
 * CheckedTextView field and also given a debouncing click listener that calls the matching tab
 * handler. unbind nulls those four activity fields, detaches the three listeners and clears the
 * target, and throws if called again.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class WalletDetailActivity_ViewBinding<T extends WalletDetailActivity> implements Unbinder {
  protected T target;

  private View viewTabInto;

  private View viewTabOut;

  private View viewTabFail;

  @UiThread
  public WalletDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if view_pager is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The view is found once and then used for both the field and the click listener; castView
    // throws if it is not a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.tab_into, "field 'tab_into' and method 'onClickInto'");
    target.tab_into = Utils.castView(view, R.id.tab_into, "field 'tab_into'", CheckedTextView.class);
    viewTabInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_out, "field 'tab_out' and method 'onClickOut'");
    target.tab_out = Utils.castView(view, R.id.tab_out, "field 'tab_out'", CheckedTextView.class);
    viewTabOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fail, "field 'tab_fail' and method 'onClickFail'");
    target.tab_fail = Utils.castView(view, R.id.tab_fail, "field 'tab_fail'", CheckedTextView.class);
    viewTabFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFail();
      }
    });
  }

  /**
   * The four activity fields are cleared before the listeners, and target is nulled last so a
   * repeated call hits the exception check.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tab_into = null;
    target.tab_out = null;
    target.tab_fail = null;

    viewTabInto.setOnClickListener(null);
    viewTabInto = null;
    viewTabOut.setOnClickListener(null);
    viewTabOut = null;
    viewTabFail.setOnClickListener(null);
    viewTabFail = null;
    this.target = null;
  }
}
