/*
 * Connects the mine tab's eight clickable views to the fragment's click handlers and undoes this
 * on unbind. The constructor looks up each view by id, keeps a reference to it, and sets a
 * debouncing listener that forwards the tap to the matching handler. unbind uses those stored
 * references to remove every listener, then drops the target.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

/**
 * Holds the fragment and each bound view so unbind can detach the listeners later without looking
 * the views up again.
 */
public class TabMine_ViewBinding<T extends TabMine> implements Unbinder {
  protected T target;

  private View logoutView;

  private View loginView;

  private View stateLoginView;

  private View clearView;

  private View suggestView;

  private View aboutView;

  private View goodView;

  private View accountView;

  /**
   * findRequiredView throws if an id is missing from the layout; the description string names the
   * handler in that error message. DebouncingOnClickListener ignores rapid repeat taps, so one tap
   * calls a handler once.
   */
  @UiThread
  public TabMine_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.state_login, "method 'onClickProfile'");
    stateLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest, "method 'onClickSuggest'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSuggest();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.good, "method 'onClickGood'");
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "method 'onClickAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is treated as an error: target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each listener stops the views from keeping the fragment reachable after unbinding.
    logoutView.setOnClickListener(null);
    logoutView = null;

    loginView.setOnClickListener(null);
    loginView = null;

    stateLoginView.setOnClickListener(null);
    stateLoginView = null;

    clearView.setOnClickListener(null);
    clearView = null;

    suggestView.setOnClickListener(null);
    suggestView = null;

    aboutView.setOnClickListener(null);
    aboutView = null;

    goodView.setOnClickListener(null);
    goodView = null;

    accountView.setOnClickListener(null);
    accountView = null;

    target = null;
  }
}
