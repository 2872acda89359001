/*
 * Sits between the session, the queue and the playback. Session commands arrive through the inner
 * MediaSessionCallback and move QueueManager's position, or call play, pause or stop.
 * Playback.Callback and QueueManager listener events come back here. updatePlaybackState rebuilds
 * each status change into a PlaybackStateCompat, and the service callback receives it along with
 * metadata and queue changes. The constructor registers this object as both the playback's
 * callback and the queue's listener, so both must exist first.
 */
package fennonex.music.playback;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Joins the queue, the playback and the media session: session commands move the queue and play
 * its current track, a finished track goes on per repeat mode, and every change is published
 * through the service callback.
 */
public class PlaybackManager implements Playback.Callback, QueueManager.MetadataUpdateListener {
    /**
     * These actions are set on every published state, errors included, so controllers keep every
     * transport button in any state.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;

    private final PlaybackServiceCallback serviceCallback;
    private final QueueManager queueManager;
    private final Playback playback;
    private final MediaSessionCallback mediaSessionCallback = new MediaSessionCallback();

    public interface PlaybackServiceCallback {
        void onPlaybackStart();

        void onPlaybackStateUpdated(PlaybackStateCompat state);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> queue);
    }

    public PlaybackManager(PlaybackServiceCallback serviceCallback, QueueManager queueManager, Playback playback) {
        this.serviceCallback = serviceCallback;
        this.queueManager = queueManager;
        this.playback = playback;
        playback.setCallback(this);
        queueManager.setMetadataUpdateListener(this);
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    /**
     * Plays the queue's current track and remembers it for the next start of the app.
     */
    public void handlePlayRequest() {
        MediaSessionCompat.QueueItem current = queueManager.getCurrentMusic();
        if (current != null) {
            // The queue id is stored through Hawk before play is called, so it is saved even if
            // the track then fails. With no current item, nothing is stored or published.
            Hawk.put(DataStore.Keys.MusicCurrentQueueId.name(), current.getQueueId());
            // The session is activated before play reports BUFFERING.
            serviceCallback.onPlaybackStart();
            playback.play(current);
        }
    }

    public void handlePauseRequest() {
        playback.pause();
    }

    public void handleStopRequest(String error) {
        // stop(false) suppresses the playback's own callback, so exactly one state, carrying the
        // optional error, is published.
        playback.stop(false);
        updatePlaybackState(error);
    }

    /**
     * Publishes the playback's state, position and the current queue item; an error message turns
     * it into STATE_ERROR.
     */
    public void updatePlaybackState(String error) {
        // Example: handleStopRequest("Cannot skip") has already reset the position to 0, so this
        // publishes STATE_ERROR at 0 with that message. A null error would publish STATE_STOPPED.
        int state = playback.getState();
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(ACTIONS);
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // Speed is always 1.0, which lets controllers extrapolate the position while playing.
        builder.setState(state, playback.getCurrentStreamPosition(), 1.0f);
        MediaSessionCompat.QueueItem current = queueManager.getCurrentMusic();
        if (current != null) {
            builder.setActiveQueueItemId(current.getQueueId());
        }
        serviceCallback.onPlaybackStateUpdated(builder.build());
    }

    private void skip(int amount) {
        // If the queue cannot move by amount, playback stops with an error state.
        // refreshCurrentMetadata runs in either case.
        if (queueManager.skipQueuePosition(amount)) {
            handlePlayRequest();
        } else {
            handleStopRequest("Cannot skip");
        }
        queueManager.refreshCurrentMetadata();
    }

    // Playback.Callback

    @Override
    public void onCompletion() {
        // OneLoop keeps the same track, the other modes move on; both play from the start.
        if (queueManager.switchToNext()) {
            handlePlayRequest();
            queueManager.refreshCurrentMetadata();
        } else {
            // When the repeat mode offers no next track, playback ends with a plain stopped state.
            handleStopRequest(null);
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // The passed state is ignored; the state is read back from the playback, so one builder
        // produces every published state.
        updatePlaybackState(null);
    }

    @Override
    public void onError(String error) {
        // Publishes STATE_ERROR with the message at whatever position the playback still reports.
        updatePlaybackState(error);
    }

    @Override
    public void onDurationChanged(int durationMs) {
        queueManager.updateDuration(durationMs);
    }

    // QueueManager.MetadataUpdateListener

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        serviceCallback.onMetadataChanged(metadata);
    }

    @Override
    public void onMetadataRetrieveError() {
        // The metadata is cleared and the state is republished unchanged.
        serviceCallback.onMetadataChanged(null);
        updatePlaybackState(null);
    }

    /**
     * A chosen track (>= 0) plays at once; -1 means the current track was removed or the queue
     * cleared, which stops playback.
     */
    @Override
    public void onCurrentQueueIndexUpdated(int queueIndex) {
        if (queueIndex >= 0) {
            handlePlayRequest();
            queueManager.refreshCurrentMetadata();
        } else {
            handleStopRequest(null);
        }
    }

    @Override
    public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
        serviceCallback.onQueueUpdated(title, newQueue);
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            handlePlayRequest();
        }

        @Override
        public void onPause() {
            handlePauseRequest();
        }

        @Override
        public void onStop() {
            handleStopRequest(null);
        }

        @Override
        public void onSeekTo(long pos) {
            // The new position is published when LocalPlayback's seek completes, not here.
            playback.seekTo(pos);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            // Unlike skip, this does not call handlePlayRequest itself; playback starts only
            // through onCurrentQueueIndexUpdated.
            queueManager.setCurrentQueueItem(queueId);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            queueManager.setCurrentQueueItem(mediaId);
        }
    }
}
