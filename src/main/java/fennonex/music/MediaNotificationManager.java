/*
 * Keeps one media notification in step with the latest metadata and playback state, which
 * MusicService pushes in through setMetadata and setState. Each push runs update, and update uses
 * the two cached values to choose one of three outcomes: drop the notification, post it while the
 * service is in the foreground, or post it after leaving the foreground. build assembles the
 * notification with three transport actions that send intents back to MusicService. Its content
 * intent opens MainActivity and carries the current description. cancel both leaves the foreground
 * and removes the notification.
 */
package fennonex.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import fennonex.R;
import fennonex.music.ui.MusicActivity;
import fennonex.music.utils.ResourceHelper;
import fennonex.ui.impl.MainActivity;

/**
 * The media notification of MusicService: the current track with previous, play/pause and next.
 * The service stays in the foreground while a track plays or buffers; a paused track keeps a
 * notification that can be swiped away (which stops playback); without a track there is none.
 * Tapping it opens the player through MainActivity.
 */
public class MediaNotificationManager {
    private static final String CHANNEL_ID = "fennonex.music";
    /**
     * startForeground, notify and cancel all use this id, so each update replaces the single
     * posted notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 412;
    /**
     * Every PendingIntent uses this one request code. They stay apart because the service intents
     * differ by action and the content intent targets an activity.
     */
    private static final int REQUEST_CODE = 100;

    private final MusicService service;
    private final MediaSessionCompat.Token token;
    private final NotificationManager notificationManager;
    /**
     * Both fields start null, and update treats a null state as STATE_NONE. Nothing is shown until
     * metadata and a playing, buffering or paused state have both arrived.
     */
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat state;

    public MediaNotificationManager(MusicService service, MediaSessionCompat.Token token) {
        this.service = service;
        this.token = token;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and creating a channel again with the same id is
        // allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        update();
    }

    public void setState(PlaybackStateCompat state) {
        this.state = state;
        update();
    }

    public void cancel() {
        // Passing true removes the foreground notification. The explicit cancel also clears one
        // posted by notify while paused, which is no longer tied to the foreground.
        service.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void update() {
        int current = state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
        // Buffering counts as playing, so the service stays in the foreground while a stream
        // loads.
        boolean playing = current == PlaybackStateCompat.STATE_PLAYING
                || current == PlaybackStateCompat.STATE_BUFFERING;
        // Example: with metadata set and STATE_STOPPED, playing is false and the state is not
        // PAUSED, so the notification is cancelled.
        if (metadata == null || !(playing || current == PlaybackStateCompat.STATE_PAUSED)) {
            cancel();
            return;
        }
        Notification notification = build(playing);
        // startForeground with the same id also replaces the shown notification, so each playing
        // update refreshes it in place.
        if (playing) {
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // Leaving the foreground with false keeps the notification. notify then replaces it
            // with the paused version showing the play label.
            service.stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification build(boolean playing) {
        MediaDescriptionCompat description = metadata.getDescription();
        // The description's own bitmap is used first; otherwise the art is looked up in
        // AlbumArtCache by the icon URI's string.
        Bitmap art = description.getIconBitmap();
        if (art == null && description.getIconUri() != null) {
            art = AlbumArtCache.getIconImage(description.getIconUri().toString());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        // The order of the actions fixes the indices used by setShowActionsInCompactView(0, 1, 2):
        // previous, play/pause, next. The middle label follows the playing flag, but its intent is
        // the same toggle, and MusicService picks play or pause from the playback's live state.
        builder.addAction(R.drawable.ic_music_prev, "上一首", serviceIntent(MusicService.ACTION_PREV))
                .addAction(R.drawable.ic_play_pause, playing ? "暂停" : "播放",
                        serviceIntent(MusicService.ACTION_PLAY_PAUSE))
                .addAction(R.drawable.ic_music_next, "下一首", serviceIntent(MusicService.ACTION_NEXT))
                .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(0, 1, 2))
                .setColor(ResourceHelper.getThemeColor(service, R.attr.colorPrimary, Color.DKGRAY))
                .setSmallIcon(R.drawable.ic_music_playing_2)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(art)
                .setContentIntent(contentIntent(description))
                .setDeleteIntent(serviceIntent(MusicService.ACTION_STOP));
        return builder.build();
    }

    private PendingIntent contentIntent(MediaDescriptionCompat description) {
        Intent intent = new Intent(service, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity in its task, delivering the
        // intent to it instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MusicActivity.EXTRA_CURRENT_MEDIA_DESCRIPTION, description);
        // A PendingIntent match ignores extras, so FLAG_UPDATE_CURRENT is what swaps in the newest
        // description on each rebuild.
        return PendingIntent.getActivity(service, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent serviceIntent(String action) {
        Intent intent = new Intent(service, MusicService.class).setAction(action);
        // Each action yields a distinct intent, so the three buttons and the delete intent get
        // separate PendingIntents despite the shared request code.
        return PendingIntent.getService(service, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
