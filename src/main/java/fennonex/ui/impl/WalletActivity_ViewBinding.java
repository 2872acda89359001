/*
 * Connects WalletActivity's annotated members to its layout. The constructor looks up tv_address
 * and seven clickable views by id in a source view, and installs debouncing listeners that forward
 * each click to the matching handler. Each clickable view is kept in a field so unbind can detach
 * its listener later. unbind clears the activity's field, every listener and the target; a second
 * call throws IllegalStateException.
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

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind, which also makes it the already-unbound marker checked there.
   */
  protected T target;

  /**
   * This and the six view fields below are held only so unbind can remove their click listeners.
   */
  private View viewWalletDetail;

  private View viewAddressCopy;

  private View viewExportKey;

  private View viewExportKeystore;

  private View viewExportMnemonic;

  private View viewInto;

  private View viewTurnOut;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is missing from source,
   * and the quoted text names the field or method that needed it.
   */
  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Also checks that the found view is a TextView before assigning it to the activity.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_detail, "method 'onClickWalletDetail'");
    viewWalletDetail = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWalletDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_copy, "method 'onClickAddressCopy'");
    viewAddressCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.export_key, "method 'onClickExportKey'");
    viewExportKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExportKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.export_keystore, "method 'onClickExportKeyStore'");
    viewExportKeystore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExportKeyStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.export_mnemonic, "method 'onClickExportMnemonic'");
    viewExportMnemonic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExportMnemonic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into, "method 'onClickWalletInto'");
    viewInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWalletInto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_out, "method 'onClickWalletTurnOut'");
    viewTurnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWalletTurnOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_address = null;

    viewWalletDetail.setOnClickListener(null);
    viewWalletDetail = null;
    viewAddressCopy.setOnClickListener(null);
    viewAddressCopy = null;
    viewExportKey.setOnClickListener(null);
    viewExportKey = null;
    viewExportKeystore.setOnClickListener(null);
    viewExportKeystore = null;
    viewExportMnemonic.setOnClickListener(null);
    viewExportMnemonic = null;
    viewInto.setOnClickListener(null);
    viewInto = null;
    viewTurnOut.setOnClickListener(null);
    viewTurnOut = null;
    this.target = null;
  }
}
