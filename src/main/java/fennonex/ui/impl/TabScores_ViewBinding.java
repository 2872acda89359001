/*
 * Connects TabScores to its layout. The constructor finds the pager, the three tabs and the delete
 * button in source, stores them in the target's fields, and gives each clickable view a listener
 * that calls the matching onClick method. unbind reverses this by clearing the target's fields and
 * the listeners, and it may run only once, since a second call finds target null and throws.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class TabScores_ViewBinding<T extends TabScores> implements Unbinder {
  protected T target;

  private View favorView;

  private View downloadView;

  private View historyView;

  private View deleteView;

  @UiThread
  public TabScores_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description strings go into the error raised when a required view is missing or has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.favor, "field 'favor' and method 'onClickFavor'");
    target.favor = Utils.castView(view, R.id.favor, "field 'favor'", CheckedTextView.class);
    // Each clickable view is kept so that unbind can remove its listener.
    favorView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not run onClickFavor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClickDownload'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", CheckedTextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onClickHistory'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", CheckedTextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'delete' and method 'onClickDelete'");
    target.delete = Utils.castView(view, R.id.action_delete, "field 'delete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a repeated unbind fails here and does not touch the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.favor = null;
    target.download = null;
    target.history = null;
    target.delete = null;

    // Listeners are removed as well as the fields, so the views no longer call into the target
    // after unbinding.
    favorView.setOnClickListener(null);
    favorView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
