/*
 * Binds PlaylistActivity's background image and toolbar fields and routes clicks on the delete
 * view to onClickDelete, then undoes all of this in unbind. The constructor needs the inflated
 * layout under source so the ids resolve. unbind works once; a second call finds target null and
 * throws.
 */
package fennonex.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views and click handlers that PlaylistActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class PlaylistActivity_ViewBinding<T extends PlaylistActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View deleteView;

  @UiThread
  public PlaylistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    deleteView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // normally calls onClickDelete once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity's view fields are null, so it must not use them.
    target.mBackgroundImage = null;
    target.mToolbar = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
