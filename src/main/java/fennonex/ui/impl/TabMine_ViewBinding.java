/*
 * Wires TabMine's views and click handlers by looking up ids in the inflated root view. Two
 * TextViews are written into the fragment's fields, and ten clickable views get debounced
 * listeners that forward to the matching fragment method. The clickable views are kept in fields
 * so unbind can detach their listeners; afterwards target is null and a second unbind throws.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class TabMine_ViewBinding<T extends TabMine> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-unbound marker.
   */
  protected T target;

  /**
   * Each view field is held only so unbind can remove the listener set in the constructor.
   */
  private View logoutView;
  private View loginView;
  private View stateLoginView;
  private View clearView;
  private View suggestView;
  private View aboutView;
  private View goodView;
  private View accountView;

  private View candyView;
  private View walletView;

  /**
   * Runs on the UI thread. Every lookup is required: if the layout lacks any of the twelve ids,
   * the lookup throws with the quoted field or method text in its message.
   */
  @UiThread
  public TabMine_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.tv_receivingCandy = Utils.findRequiredViewAsType(source, R.id.tv_receivingCandy, "field 'tv_receivingCandy'", TextView.class);

    // One local is reused for each lookup, and its value is copied into the matching field before
    // the listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClickLogout'");
    logoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogout();
      }
    });

    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin();
      }
    });

    view = Utils.findRequiredView(source, R.id.state_login, "method 'onClickProfile'");
    stateLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickProfile();
      }
    });

    view = Utils.findRequiredView(source, R.id.clear, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClear();
      }
    });

    view = Utils.findRequiredView(source, R.id.suggest, "method 'onClickSuggest'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSuggest();
      }
    });

    view = Utils.findRequiredView(source, R.id.about, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAbout();
      }
    });

    view = Utils.findRequiredView(source, R.id.good, "method 'onClickGood'");
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGood();
      }
    });

    view = Utils.findRequiredView(source, R.id.account, "method 'onClickAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAccount();
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_candy, "method 'onClickCandy'");
    candyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCandy();
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClickWallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickWallet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    // A second call throws here instead of dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops it from holding views after unbinding.
    target.tv_wallet = null;
    target.tv_receivingCandy = null;

    // Each listener is removed before its field is cleared, so the view can no longer call into
    // the fragment.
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

    candyView.setOnClickListener(null);
    candyView = null;

    walletView.setOnClickListener(null);
    walletView = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
