/*
 * Attaches MusicActivity's view fields and click handlers to a layout, and detaches them again on
 * unbind. The constructor looks up each required view by id and fails if one is missing or has the
 * wrong type. Clicks on the mode, share and playlist views go to the activity's handlers through
 * debouncing listeners. unbind sets the fields to null, removes the listeners, and can succeed
 * only once per binding.
 */
package fennonex.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;
import fennonex.ui.widget.MarqueeTextView;

public class MusicActivity_ViewBinding<T extends MusicActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View modeView;

  private View shareView;

  private View playlistView;

  @UiThread
  public MusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSkipPrev = Utils.findRequiredViewAsType(source, R.id.prev, "field 'mSkipPrev'", ImageView.class);
    target.mSkipNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mSkipNext'", ImageView.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'mPlayPause'", CheckableImageButton.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTitle'", MarqueeTextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    View view;
    // R.id.mode is both the mRepeatMode field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.mode, "field 'mRepeatMode' and method 'onClickMode'");
    target.mRepeatMode = Utils.castView(view, R.id.mode, "field 'mRepeatMode'", ImageView.class);
    modeView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.playlist, "method 'onClickPlaylist'");
    playlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlaylist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSkipPrev = null;
    target.mSkipNext = null;
    target.mPlayPause = null;
    target.mTime = null;
    target.mDuration = null;
    target.mSeekbar = null;
    target.mBackgroundImage = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mToolbar = null;
    target.mCover = null;
    target.mRepeatMode = null;

    // Removing the listeners means the views no longer hold the activity through these anonymous
    // classes.
    modeView.setOnClickListener(null);
    modeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playlistView.setOnClickListener(null);
    playlistView = null;

    this.target = null;
  }
}
