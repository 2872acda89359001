/*
 * Runs the media session for the player. onCreate injects the queue and the playback, then wires a
 * PlaybackManager as the session callback and a MediaNotificationManager for the notification. It
 * restores the queue and publishes a first state before handing out the token. Notification taps
 * arrive as intents in onStartCommand and become the same session-callback calls a controller
 * would make. PlaybackManager reports back through the PlaybackServiceCallback methods, which
 * forward state, metadata and queue to the session and the notification. onDestroy stops playback
 * and clears the shared references before releasing the session.
 */
package fennonex.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import fennonex.dagger.components.AppComponent;
import fennonex.dagger.components.DaggerServiceComponent;
import fennonex.dagger.modules.ServiceModule;
import fennonex.music.playback.Playback;
import fennonex.music.playback.PlaybackManager;
import fennonex.music.playback.QueueManager;
import fennonex.music.utils.LogHelper;
import fennonex.music.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Owns the media session that every player screen controls. The queue and the playback come from
 * the service component; the session token reaches the screens through SessionHelper.
 */
public class MusicService extends MediaBrowserServiceCompat implements PlaybackManager.PlaybackServiceCallback {
    private static final String TAG = LogHelper.makeLogTag(MusicService.class);

    // Notification actions, handled in onStartCommand.
    public static final String ACTION_PLAY_PAUSE = "fennonex.music.ACTION_PLAY_PAUSE";
    public static final String ACTION_PREV = "fennonex.music.ACTION_PREV";
    public static final String ACTION_NEXT = "fennonex.music.ACTION_NEXT";
    public static final String ACTION_STOP = "fennonex.music.ACTION_STOP";

    @Inject
    QueueManager queueManager;
    @Inject
    Playback playback;

    private MediaSessionCompat session;
    private PlaybackManager playbackManager;
    private MediaNotificationManager notificationManager;
    private SessionHelper sessionHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because queueManager and playback stay null until inject
        // returns and the PlaybackManager below needs both.
        DaggerServiceComponent.builder()
                .appComponent(AppComponent.Instance.get())
                .serviceModule(new ServiceModule(this))
                .build()
                .inject(this);

        session = new MediaSessionCompat(this, "MusicService");
        // Media browser clients receive this token when they connect.
        setSessionToken(session.getSessionToken());
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        notificationManager = new MediaNotificationManager(this, session.getSessionToken());
        // The PlaybackManager constructor registers itself as the playback's callback and as the
        // queue's metadata listener.
        playbackManager = new PlaybackManager(this, queueManager, playback);
        session.setCallback(playbackManager.getMediaSessionCallback());

        // The stored queue is restored, and a state published, before any screen gets the token.
        queueManager.readQueue();
        // Nothing has played yet, so this publishes the playback's initial state (STATE_NONE for
        // LocalPlayback). Controllers then see a state, and the notification stays absent.
        playbackManager.updatePlaybackState(null);
        sessionHelper = AppComponent.Instance.get().sessionHelper();
        sessionHelper.setToken(session.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and intents without an action are ignored, so
        // only the four notification actions have any effect.
        if (intent != null && intent.getAction() != null) {
            MediaSessionCompat.Callback controls = playbackManager.getMediaSessionCallback();
            switch (intent.getAction()) {
                case ACTION_PLAY_PAUSE:
                    // Buffering counts as playing, so a tap during loading pauses, which matches
                    // the "pause" label the notification shows then.
                    if (playback.getState() == PlaybackStateCompat.STATE_PLAYING
                            || playback.getState() == PlaybackStateCompat.STATE_BUFFERING) {
                        controls.onPause();
                    } else {
                        controls.onPlay();
                    }
                    break;
                case ACTION_PREV:
                    controls.onSkipToPrevious();
                    break;
                case ACTION_NEXT:
                    controls.onSkipToNext();
                    break;
                case ACTION_STOP:
                    controls.onStop();
                    break;
                default:
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stopping while the session and notification still exist lets the final stopped state
        // reach both before they are torn down.
        playbackManager.handleStopRequest(null);
        notificationManager.cancel();
        // Clearing the token before release means screens asking SessionHelper afterwards get null
        // rather than the token of a released session.
        sessionHelper.setToken(null);
        AppComponent.Instance.get().musicHelper().setQueueManager(null);
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client is accepted and given the same root, with no extras.
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The browse tree is always empty; tracks reach the player through the session's queue
        // instead.
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    @Override
    public void onPlaybackStart() {
        // This runs on each play request, keeping the session active so it receives media buttons.
        session.setActive(true);
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat state) {
        session.setPlaybackState(state);
        // Each state change can post, replace or remove the notification, as decided in
        // MediaNotificationManager.update.
        notificationManager.setState(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata, sent from onMetadataRetrieveError, clears the session's metadata and
        // removes the notification.
        session.setMetadata(metadata);
        notificationManager.setMetadata(metadata);
    }

    @Override
    public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> queue) {
        // QueueManager hands out its live list, so the session gets a copy.
        session.setQueue(new ArrayList<>(queue));
        session.setQueueTitle(title);
    }
}
