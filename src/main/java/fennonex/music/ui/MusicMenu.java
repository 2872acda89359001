/*
 * Shows a music icon that is visible only while the playlist has items, spins only while the media
 * session reports playing, and opens MusicActivity when tapped. It gives its Activity, and itself
 * as listener, to a MusicBase when it is attached or gains window focus, and calls uninstall when
 * it is detached or loses focus. The connect and state callbacks run updateVisibility, which sets
 * visibility from MusicHelper and then decides the spin from the controller's playback state.
 */
package fennonex.music.ui;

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
import fennonex.music.utils.MusicHelper;
import fennonex.util.Log;

public class MusicMenu extends RepeatImageView implements View.OnClickListener, MusicBase.MusicListener {
    private static ColorStateList normalTint;
    private static ColorStateList activeTint;
    private MusicBase musicBase = new MusicBase();
    private MusicHelper musicHelper;

    public MusicMenu(Context context) {
        this(context, null);
    }

    public MusicMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_music_playing_2);

        setOnClickListener(this);
        musicHelper = AppComponent.Instance.get().musicHelper();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.v("MusicMenu", "onAttachToWindow");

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


        // Losing focus, for example under a dialog, drops the MusicBase link, and regaining focus
        // sets it up again.
        if (hasWindowFocus) {
            musicBase.setup(getActivity(), this);
        } else {
            musicBase.uninstall();
        }
    }

    /**
     * Walks through the wrapped base contexts to find the hosting Activity.
     */
    public Activity getActivity() {
        // Unwraps one base context per pass: a ContextThemeWrapper around an Activity yields the
        // Activity on the second pass, while a chain that ends in a context that is not a
        // ContextWrapper returns null.
        for (Context current = getContext(); current instanceof ContextWrapper; ) {
            if (current instanceof Activity)
                return (Activity) current;
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), MusicActivity.class);
        // SINGLE_TOP keeps a tap from stacking a second MusicActivity when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getMediaController();
        getActivity().startActivity(intent);
    }

    private MediaControllerCompat getMediaController() {
        Activity activity = getActivity();
        // Only a FragmentActivity host is asked for a controller; any other host yields null,
        // which updateAnimator treats as not playing.
        if (activity instanceof FragmentActivity) {
            return MediaControllerCompat.getMediaController((FragmentActivity) activity);
        }

        return null;
    }

    protected boolean shouldShow() {
        return !musicHelper.emptyPlaylist();
    }

    @Override
    protected void updateAnimator() {
        // Unlike the base class, being visible is not enough: the icon spins only when a
        // controller has a non-null state equal to STATE_PLAYING, and a paused state or a missing
        // state stops it.
        if (getVisibility() == View.VISIBLE) {
            MediaControllerCompat mediaController = getMediaController();
            if( mediaController != null && mediaController.getPlaybackState() != null && mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
                run();
            else
                stop();
        } else {
            stop();
        }
    }

    private void updateVisibility() {
        if (shouldShow())
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);

        // Called explicitly because setVisibility reports nothing when the visibility stays the
        // same, so going from playing to paused while visible would otherwise leave the icon
        // spinning.
        updateAnimator();
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnect(MediaControllerCompat controller) {
        updateVisibility();
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        updateVisibility();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
    }
}
