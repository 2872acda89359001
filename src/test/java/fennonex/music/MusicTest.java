/*
 * Runs the music service, its notification and the player, playlist and CD screens together on
 * Robolectric's main looper. Real server requests load the CD data that is played. The shadow
 * media player gives every track the same length. Each test drives playback through the shared
 * MusicHelper or the notification's pending intents, then polls the service's queue manager and
 * playback state until the expected track plays. The service is built fresh before each test and
 * the queue is cleared, but some state lives outside the service, as the restart test shows.
 */
package fennonex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.music.playback.QueueManager;
import fennonex.music.ui.MusicActivity;
import fennonex.music.ui.MusicMenu;
import fennonex.music.ui.PlaylistActivity;
import fennonex.music.utils.MusicHelper;
import fennonex.network.impl.RequestCDDetail;
import fennonex.ui.impl.DetailCDActivity;
import fennonex.ui.impl.MainActivity;

public class MusicTest extends AppTest {
    /**
     * The length in milliseconds that the shadow player reports for every track; finishTrack idles
     * just past it.
     */
    private static final int TRACK_MS = 60000;

    private ServiceController<MusicService> controller;
    private MusicService service;
    private MusicHelper music;

    @Before
    public void startService() {
        // Every data source reports a TRACK_MS duration and no preparation delay, so tracks start
        // at once and end only when the looper is idled past TRACK_MS.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
        music = AppComponent.Instance.get().musicHelper();
        // The helper comes from the app-wide component and outlives the service, so the queue left
        // by an earlier test is emptied here.
        music.clearQueue();
    }

    @Test
    public void playingACdStartsItsFirstTrackAndNextPreviousMoveThroughTheQueue() {
        music.playAlbum(cd("501"));
        waitFor("track one to play", () -> playing().equals("cd_601"));

        // Notification action 2 is next; CD 501 queues cd_601, cd_602 and cd_603 in order.
        send(action(2));
        waitFor("track two", () -> playing().equals("cd_602"));
        send(action(2));
        waitFor("track three", () -> playing().equals("cd_603"));
        send(action(2));
        // Next on the last track wraps to the first, and previous on the first wraps to the last.
        waitFor("the queue to wrap to track one", () -> playing().equals("cd_601"));
        send(action(0));
        waitFor("previous to wrap to track three", () -> playing().equals("cd_603"));

        // The current track is allowed to end, so the completion path moves on, not a button.
        finishTrack();
        waitFor("list loop to go on to track one", () -> playing().equals("cd_601"));
    }

    @Test
    public void repeatModeIsKeptAcrossARestartOfTheService() {
        music.playAlbum(cd("501"));
        waitFor("track one to play", () -> playing().equals("cd_601"));
        send(action(2));
        waitFor("track two", () -> playing().equals("cd_602"));

        MusicActivity player = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // One tap on the mode button must switch from the default mode to random, as both the
        // toast and the icon show.
        player.findViewById(R.id.mode).performClick();
        assertEquals(player.getString(R.string.music_mode_random), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_music_mode_random, modeIcon(player));

        // The service is destroyed and built again. The repeat mode, the three-track queue and the
        // current item must still be there after the restart.
        controller.destroy();
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
        assertEquals(QueueManager.RepeatMode.Random, music.getRepeatMode());
        assertEquals(R.drawable.ic_music_mode_random, modeIcon(Robolectric.buildActivity(MusicActivity.class).setup().get()));
        assertEquals(3, service.queueManager.getCurrentQueueSize());
        assertEquals("cd_602", service.queueManager.getCurrentMusic().getDescription().getMediaId());

        // The play/pause action sent to the new service resumes the restored current track,
        // cd_602.
        service.onStartCommand(new Intent(service, MusicService.class).setAction(MusicService.ACTION_PLAY_PAUSE), 0, 1);
        waitFor("track two to play again", () -> playing().equals("cd_602"));
        finishTrack();
        // In random mode with three tracks, the next one must be cd_601 or cd_603.
        waitFor("random play to move on", () -> playing().startsWith("cd_60") && !playing().equals("cd_602"));
    }

    @Test
    public void notificationPausesResumesAndReturnsToThePlayer() {
        music.playAlbum(cd("502"));
        waitFor("the nocturne to play", () -> playing().equals("cd_604"));

        send(action(1));
        waitFor("the pause", () -> service.playback.getState() == PlaybackStateCompat.STATE_PAUSED);
        send(action(1));
        waitFor("the resume", () -> playing().equals("cd_604"));

        // The notification's content intent opens MainActivity. That activity forwards to the
        // player, and started intents without a component are skipped until an explicit one comes.
        Intent tapped = shadowOf(notification().contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Intent playerIntent = nextStarted(main);
        while (playerIntent.getComponent() == null) {
            playerIntent = nextStarted(main);
        }
        assertEquals(MusicActivity.class.getName(), playerIntent.getComponent().getClassName());
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class, playerIntent).create().get();
        // The player's title bar must show the track name and performer of the playing CD 502
        // track.
        assertEquals("降E大调夜曲", ((TextView) player.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals("肖邦", ((TextView) player.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void eachStartedTrackCountsAsOnePlayOnTheServer() {
        // The play count of CD 503's first track is read from the server before playing, so the
        // check does not depend on plays from earlier runs.
        int before = hits("503", 0);
        music.playAlbum(cd("503"));
        waitFor("the march to play", () -> playing().equals("cd_606"));
        // Polling allows the count request to run after playback starts, and it must raise the
        // count by exactly one.
        waitFor("the play to be counted", () -> hits("503", 0) == before + 1);
    }

    @Test
    public void playlistSwitchesRemovesAndClearsTracks() {
        music.playAlbum(cd("501"));
        waitFor("track one to play", () -> playing().equals("cd_601"));
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        View root = playlist.getWindow().getDecorView();
        settle();
        String shown = texts(root);
        // The playlist must list the three movements in queue order. The full text is given as the
        // failure message.
        assertTrue(shown, shown.indexOf("月光奏鸣曲 第一乐章") < shown.indexOf("月光奏鸣曲 第二乐章")
                && shown.indexOf("月光奏鸣曲 第二乐章") < shown.indexOf("月光奏鸣曲 第三乐章"));

        row(root, "月光奏鸣曲 第三乐章").performClick();
        waitFor("track three to play", () -> playing().equals("cd_603"));

        // The delete button inside the first movement's row removes only that item: the normal
        // queue drops from 3 to 2, and track three keeps playing.
        row(root, "月光奏鸣曲 第一乐章").findViewById(R.id.delete).performClick();
        settle();
        assertFalse(texts(root).contains("月光奏鸣曲 第一乐章"));
        assertEquals(2, service.queueManager.normalQueueSize());
        assertEquals("cd_603", playing());

        // The screen's own delete button clears the whole list, but only after the confirmation
        // dialog's positive button is pressed.
        playlist.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(playlist.getString(R.string.music_playlist_clear),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(music.emptyPlaylist());
        assertFalse(texts(root).contains("月光奏鸣曲"));
        assertTrue(service.playback.getState() != PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void theMusicIconOnTheClassicTabAndTheCdSpinsWhilePlayingAndOpensThePlayer() {
        // Opens MainActivity on tab index 1, where the music icon must stay hidden while nothing
        // plays.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        settle();
        MusicMenu tabIcon = find(main.getWindow().getDecorView(), MusicMenu.class);
        assertEquals(View.GONE, tabIcon.getVisibility());
        DetailCDActivity cd = Robolectric.buildActivity(DetailCDActivity.class,
                new Intent().putExtra("id", "501")).setup().get();
        View root = cd.getWindow().getDecorView();
        // The CD screen's "play all" button appears only after the track list has loaded.
        waitFor("the tracks", () -> withText(root, "播放全部（共3首）") != null);
        MusicMenu cdIcon = find(root, MusicMenu.class);
        assertEquals(View.GONE, cdIcon.getVisibility());

        withText(root, "播放全部（共3首）").performClick();
        waitFor("the icons to show", () -> playing().equals("cd_601")
                && tabIcon.getVisibility() == View.VISIBLE && cdIcon.getVisibility() == View.VISIBLE);
        // Half a second of looper time lets the rotation animator turn the CD icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(cdIcon.getRotation() > 0);
        ViewGroup bar = (ViewGroup) cdIcon.getParent();
        int slot = bar.indexOfChild(cdIcon);
        // The icon is removed and added back at the same slot. The rotation animator must run
        // while the icon is attached and stop once it is detached; it is read by reflection.
        bar.removeView(cdIcon);
        bar.addView(cdIcon, slot);
        ObjectAnimator turn = ReflectionHelpers.getField(cdIcon, "rotationAnimator");
        assertTrue(turn.isRunning());
        bar.removeView(cdIcon);
        assertFalse(turn.isRunning());
        bar.addView(cdIcon, slot);
        cdIcon.performClick();
        Intent player = nextStarted(cd);
        assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
        // Tapping the icon opens the player with FLAG_ACTIVITY_SINGLE_TOP.
        assertTrue((player.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        playlist.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing the playlist must hide both icons again.
        waitFor("the icons to hide", () -> tabIcon.getVisibility() == View.GONE && cdIcon.getVisibility() == View.GONE);
    }

    private static int modeIcon(MusicActivity player) {
        // Gives the resource id the mode button's drawable was created from, so icons are compared
        // by resource, not by bitmap.
        return shadowOf(((ImageView) player.findViewById(R.id.mode)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Loads a CD's details with a blocking request and asserts that the request reports isNew
     * before its data is returned.
     */
    private static RequestCDDetail.Bean.DataBean cd(String id) {
        RequestCDDetail detail = new RequestCDDetail();
        detail.setId(id);
        detail.request(true);
        assertTrue(detail.isNew());
        return detail.getReturnData().data;
    }

    private static int hits(String cd, int track) {
        // hit_num comes back as a string, so it is parsed; it throws if the server sends no
        // number.
        return Integer.parseInt(cd(cd).audio_list.get(track).hit_num);
    }

    /** The media id that plays now, or "" while nothing plays. */
    private String playing() {
        MediaSessionCompat.QueueItem current = service.queueManager.getCurrentMusic();
        // An item that is current but paused or stopped counts as not playing.
        return current != null && service.playback.getState() == PlaybackStateCompat.STATE_PLAYING
                ? current.getDescription().getMediaId() : "";
    }

    private void finishTrack() {
        // One millisecond past TRACK_MS so the looper passes the completion time the shadow player
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS + 1));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected. Action indexes rely on it being the service's
        // playback notification.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** The notification's button: 0 previous, 1 play/pause, 2 next. */
    private PendingIntent action(int index) {
        return notification().actions[index].actionIntent;
    }

    private void send(PendingIntent pending) {
        Intent intent = shadowOf(pending).getSavedIntent();
        // The intent is checked to target MusicService, then handed straight to onStartCommand
        // with flags 0 and start id 1, with no real service start.
        assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
        service.onStartCommand(intent, 0, 1);
    }

}
