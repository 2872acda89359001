/*
 * Binds the scores screen's pager, two toggles and delete button into the fragment's fields, and
 * routes taps on the toggles and the delete button to its handlers through debouncing listeners.
 * unbind clears those fields, removes the listeners and drops the target; calling it a second time
 * throws.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class TabScores_ViewBinding<T extends TabScores> implements Unbinder {
  protected T target;

  private View favorView;

  private View historyView;

  private View deleteView;

  @UiThread
  public TabScores_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or its view is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.favor, "field 'favor' and method 'onClickFavor'");
    // castView checks that the view found for this id is a CheckedTextView before it is stored in
    // the fragment's field.
    target.favor = Utils.castView(view, R.id.favor, "field 'favor'", CheckedTextView.class);
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onClickHistory'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", CheckedTextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'delete' and method 'onClickDelete'");
    target.delete = Utils.castView(view, R.id.action_delete, "field 'delete'", ImageButton.class);
    deleteView = view;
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
    T target = this.target;
    // Throws if unbind is called again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the injected fields lets the fragment outlive its view without holding onto the old
    // views.
    target.viewPager = null;
    target.favor = null;
    target.history = null;
    target.delete = null;

    favorView.setOnClickListener(null);
    favorView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
