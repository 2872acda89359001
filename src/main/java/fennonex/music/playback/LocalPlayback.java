/*
 * Drives a single MediaPlayer through a small state machine reported to one Callback. play either
 * resumes the loaded track or releases the old player, looks up the track's source, and prepares a
 * new player asynchronously through the caching proxy. onPrepared starts playback unless a pause
 * arrived while loading. Pause, stop, completion and errors change the state and keep the position
 * in currentPosition, so a later start seeks back there. Focus changes are handled by the same
 * object, and playOnFocusGain records whether a transient loss interrupted audible playback.
 */
package fennonex.music.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import fennonex.music.utils.LogHelper;
import fennonex.music.utils.MusicHelper;
import fennonex.music.utils.StatisticPlayTimes;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Plays one track at a time with a MediaPlayer, streaming the track's source through the caching
 * proxy. It holds audio focus while in use: a transient loss pauses until the focus comes back, a
 * duckable loss lowers the volume, a permanent loss pauses.
 */
public class LocalPlayback implements Playback, AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    private static final String TAG = LogHelper.makeLogTag(LocalPlayback.class);
    /**
     * Ducked volume is a fifth of full on setVolume's 0-to-1 scale.
     */
    private static final float VOLUME_DUCK = 0.2f;
    private static final float VOLUME_NORMAL = 1.0f;

    private final Context context;
    private final MusicHelper musicHelper;
    private final HttpProxyCacheServer proxy;
    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next releasePlayer. Position queries, seeks and resumes
     * use the MediaPlayer only while it is set.
     */
    private boolean prepared;
    private int state = PlaybackStateCompat.STATE_NONE;
    private String currentMediaId;
    /**
     * Position in milliseconds, kept for when the player cannot be asked: before preparation,
     * after release, or for start to seek to.
     */
    private long currentPosition;
    /**
     * Set only by a transient focus loss during playback and cleared by play and stop. This keeps
     * a later focus gain from restarting a track the user paused or replaced.
     */
    private boolean playOnFocusGain;
    private Callback callback;

    public LocalPlayback(Context context, MusicHelper musicHelper, HttpProxyCacheServer proxy) {
        this.context = context;
        this.musicHelper = musicHelper;
        this.proxy = proxy;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public long getCurrentStreamPosition() {
        // Example: after seekTo(30000) on a track still buffering this returns 30000 from
        // currentPosition; once prepared it asks the player.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : currentPosition;
    }

    @Override
    public void play(MediaSessionCompat.QueueItem item) {
        String mediaId = item.getDescription().getMediaId();
        // A new play request cancels any resume still pending from a transient focus loss.
        playOnFocusGain = false;
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Matching is by media id, so the player is reused whenever the requested id equals the
        // loaded one.
        if (mediaPlayer != null && TextUtils.equals(mediaId, currentMediaId)) {
            // The same track: resume it, or keep waiting for it to be prepared.
            if (prepared) {
                start();
            } else {
                // Still preparing: setting BUFFERING again undoes an earlier pause, so onPrepared
                // will start it.
                setState(PlaybackStateCompat.STATE_BUFFERING);
            }
            return;
        }
        // The timed span of the outgoing track ends before its player is released.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            StatisticPlayTimes.recordTimeEnd();
        }
        releasePlayer();
        currentMediaId = mediaId;
        currentPosition = 0;
        MediaMetadataCompat metadata = musicHelper.getMusic(mediaId);
        // A missing track or an empty source ends in STATE_ERROR with no player created and no
        // play counted.
        String source = metadata == null ? null : metadata.getString(QueueManager.CUSTOM_METADATA_TRACK_SOURCE);
        if (TextUtils.isEmpty(source)) {
            fail("No audio source for " + mediaId);
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        try {
            // The proxy URL replaces the source, so the stream is read through the cache server.
            mediaPlayer.setDataSource(proxy.getProxyUrl(source));
            // onPrepared checks for BUFFERING to decide whether to start, so the state must be set
            // before preparation can finish.
            setState(PlaybackStateCompat.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogHelper.e(TAG, "Cannot play ", source, ": ", e);
            fail(e.getMessage());
            return;
        }
        // A new track has been set, which counts as one play.
        StatisticPlayTimes.onSetDataSource(metadata);
    }

    @Override
    public void pause() {
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // The kept position is what getCurrentStreamPosition and start fall back on after the
            // pause.
            currentPosition = mediaPlayer.getCurrentPosition();
            StatisticPlayTimes.recordTimeEnd();
            setState(PlaybackStateCompat.STATE_PAUSED);
        } else if (state == PlaybackStateCompat.STATE_BUFFERING) {
            // Not started yet: onPrepared will leave it paused.
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void stop(boolean notifyListeners) {
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            StatisticPlayTimes.recordTimeEnd();
        }
        // The field is set directly rather than through setState, so listeners hear of it only
        // when notifyListeners is true. PlaybackManager passes false and publishes the state
        // itself.
        state = PlaybackStateCompat.STATE_STOPPED;
        currentPosition = 0;
        playOnFocusGain = false;
        releasePlayer();
        // Focus is given up on stop but not on pause, so a paused track still receives focus
        // changes.
        audioManager.abandonAudioFocus(this);
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        // Stored first, so a seek made before preparation is applied by start once the player is
        // ready.
        currentPosition = positionMs;
        if (mediaPlayer != null && prepared) {
            // The new position is published from onSeekComplete.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /**
     * Starts or resumes the prepared player at the kept position.
     */
    private void start() {
        // Returning early keeps recordTimeStart from running twice within one playing span.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            return;
        }
        // Example: a seekTo(10000) arrived while buffering, so currentPosition is 10000 while the
        // player reports 0, and start seeks to 10000 before playing.
        if (mediaPlayer.getCurrentPosition() != currentPosition) {
            mediaPlayer.seekTo((int) currentPosition);
        }
        // Restores full volume in case a duck from an earlier focus loss is still in effect.
        mediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL);
        mediaPlayer.start();
        StatisticPlayTimes.recordTimeStart();
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Most state changes are reported here; stop and completion set the field directly instead.
     */
    private void setState(int newState) {
        state = newState;
        if (callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    /**
     * STATE_ERROR is set without a status callback; onError alone reports it, and PlaybackManager
     * publishes the message as an error state.
     */
    private void fail(String error) {
        state = PlaybackStateCompat.STATE_ERROR;
        releasePlayer();
        if (callback != null) {
            callback.onError(error);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // prepared is cleared even when there is no player, so a new track never inherits the
            // flag.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration is handed to the callback, which passes it to the queue, before playback
        // starts.
        prepared = true;
        if (callback != null) {
            callback.onDurationChanged(mp.getDuration());
        }
        // A pause while buffering keeps it paused.
        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            // Example: play, then pause while loading, leaves PAUSED, so start is skipped. A later
            // play of the same id finds prepared true and starts directly.
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        StatisticPlayTimes.recordTimeEnd();
        // The next play of this track starts again from the beginning.
        currentPosition = 0;
        // STOPPED is set without a status callback. onCompletion lets PlaybackManager choose what
        // plays next, and for the same track play finds the player prepared, so start seeks back
        // to 0.
        state = PlaybackStateCompat.STATE_STOPPED;
        if (callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The timed span is closed only if audio was running.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            StatisticPlayTimes.recordTimeEnd();
        }
        fail("MediaPlayer error " + what + " (" + extra + ")");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The position the player actually reached is kept. The unchanged state is republished so
        // controllers get the new position.
        currentPosition = mp.getCurrentPosition();
        if (callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Volume is restored on any gain, but playback resumes only after an interrupted
            // transient loss and only if the player is still prepared.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL);
                }
                if (playOnFocusGain) {
                    playOnFocusGain = false;
                    if (mediaPlayer != null && prepared) {
                        start();
                    }
                }
                break;
            // Playback continues at VOLUME_DUCK until a gain or the next start restores full
            // volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(VOLUME_DUCK, VOLUME_DUCK);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // This is read before pause turns the state into PAUSED. Buffering does not count,
                // so a track that had not started stays paused.
                playOnFocusGain = state == PlaybackStateCompat.STATE_PLAYING;
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // After a permanent loss only a new play request restarts audio.
                playOnFocusGain = false;
                pause();
                break;
            default:
                break;
        }
    }
}
