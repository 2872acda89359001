package fennonex.music.playback;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Plays the queue's current track. States are PlaybackStateCompat.STATE_* values; every change is
 * reported to the Callback.
 */
public interface Playback {
    /**
     * Starts the item, or resumes it when it is the paused or finished current track.
     */
    void play(MediaSessionCompat.QueueItem item);

    void pause();

    void stop(boolean notifyListeners);

    void seekTo(long positionMs);

    int getState();

    long getCurrentStreamPosition();

    void setCallback(Callback callback);

    interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(String error);

        void onDurationChanged(int durationMs);
    }
}
