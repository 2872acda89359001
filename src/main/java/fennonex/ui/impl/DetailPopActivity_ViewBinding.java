/*
 * Connects a DetailPopActivity to its layout. The constructor finds the share, toolbar, like,
 * favor, comment and download views and stores share and toolbar into the activity's fields. It
 * sends each clickable view's clicks to the matching activity method through debouncing listeners.
 * The clicked views are kept so unbind can detach every listener and clear the activity fields.
 * unbind works only once; a second call throws IllegalStateException.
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

public class DetailPopActivity_ViewBinding<T extends DetailPopActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields exists so unbind can remove the listener it set.
   */
  private View actionShareView;

  private View likeView;

  private View favorView;

  private View commentView;

  private View downloadView;

  @UiThread
  public DetailPopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.action_share, "field 'actionShare' and method 'onClickActionShare'");
    target.actionShare = view;
    actionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionShare();
      }
    });
    // The toolbar is stored as a field only, with a type check against Toolbar, and gets no click
    // handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The like, favor, comment and download views are click targets only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.good, "method 'onClickLike'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.favor, "method 'onClickFavor'");
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onClickDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were cleared earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionShare = null;
    target.toolbar = null;

    actionShareView.setOnClickListener(null);
    actionShareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    favorView.setOnClickListener(null);
    favorView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    // Cleared last so the check above rejects any later unbind call.
    this.target = null;
  }
}
