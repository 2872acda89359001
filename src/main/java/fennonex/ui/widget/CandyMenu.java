/*
 * A music icon that is shown only while the playlist is not empty and that animates only while the
 * media session reports playing. Clicking it opens MusicActivity. The view registers itself as a
 * MusicBase listener when it is attached or its window gains focus, and unregisters when it is
 * detached or focus is lost. The onConnect and onStateChanged callbacks both call
 * refreshVisibility, which first sets the visibility and then updates the animation. Playback
 * state is read fresh from the activity's media controller on each update.
 */
package fennonex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.music.ui.MusicActivity;
import fennonex.music.ui.MusicBase;
import fennonex.music.ui.RepeatImageView;
import fennonex.music.utils.MusicHelper;
import fennonex.util.Log;

public class CandyMenu extends RepeatImageView implements View.OnClickListener, MusicBase.MusicListener {
    private static ColorStateList normalTint, activeTint;
    private MusicBase musicBase = new MusicBase();
    /**
     * Comes from the application component and is read by shouldShow to decide visibility.
     */
    private MusicHelper musicHelper;

    public CandyMenu(Context context) {
        this(context, null);
    }

    public CandyMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CandyMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_music_playing_2);
        setOnClickListener(this);

        musicHelper = AppComponent.Instance.get().musicHelper();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.v("MusicMenu", "onAttachToWindow");
        // Setup needs the hosting Activity, found by unwrapping the context, and passes this view
        // as the listener.
        musicBase.setup(getActivity(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.v("MusicMenu", "onDetachedFromWindow");
        musicBase.uninstall();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.v("MusicMenu", "onWindowFocusChange " + hasWindowFocus);
        // Registering only while the window has focus means the callbacks stop whenever another
        // window covers this one.
        if (hasWindowFocus) {
            musicBase.setup(getActivity(), this);
        } else {
            musicBase.uninstall();
        }
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it finds an Activity, and returns
     * null when the chain holds none.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        Activity act = getActivity();
        Intent i = new Intent(act, MusicActivity.class);
        // With SINGLE_TOP, an existing MusicActivity at the top of the stack is reused instead of
        // a second one being created.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getMediaController();
        act.startActivity(i);
    }

    private MediaControllerCompat getMediaController() {
        Activity activity = getActivity();
        // The compat controller is fetched from a FragmentActivity; any other host yields null,
        // which updateAnimator treats as not playing.
        if (activity instanceof FragmentActivity) {
            return MediaControllerCompat.getMediaController((FragmentActivity) activity);
        } else {
            return null;
        }
    }

    protected boolean shouldShow() {
        return !musicHelper.emptyPlaylist();
    }


    @Override
    protected void updateAnimator() {
        if (getVisibility() == VISIBLE) {
            MediaControllerCompat controller = getMediaController();
            PlaybackStateCompat state = controller != null ? controller.getPlaybackState() : null;
            // The animation runs only for STATE_PLAYING. A null controller, a null state or any
            // other state, such as paused, stops it.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                run();
            } else {
                stop();
            }
        } else {
            stop();
        }
    }

    private void refreshVisibility() {
        if (shouldShow()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // Called after setVisibility because updateAnimator decides from the visibility it reads
        // back.
        this.updateAnimator();
    }

    @Override
    public void onConnect(MediaControllerCompat controller) {
        refreshVisibility();
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        refreshVisibility();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {

    }
}
