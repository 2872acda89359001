/*
 * Robolectric tests that drive the classic-music screens: the classic home, a section's CD list,
 * the composer library with its letter sidebar, a composer's profile, a works collection and a
 * CD's track list. Each test builds an activity from an Intent, waits for loaded text to appear,
 * clicks a row and checks the Intent the activity then starts. The CD tests also create
 * MusicService and read the playing item back through the activity's media session, so startMusic
 * runs before a CD is opened.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.music.MusicService;
import fennonex.music.ui.MusicActivity;
import fennonex.ui.widget.SideBar;

public class ClassicTest extends AppTest {

    @Before
    public void knownAudio() {
        // Every media source reports a 60000 ms duration and no preparation delay, so any track
        // the music service plays can be prepared without real audio.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * The 1600dp tall screen gives the home room to lay out its sections at once, so rows far
     * down, such as the library's composers, can be found without scrolling.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void classicHomeShowsSectionsCdsAndComposers() {
        // The home is expected on the page given by the index extra of 1; setup runs the activity
        // through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1)).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor("the classic home", () -> texts(root).contains("Mozart"));
        String shown = texts(root);
        // Order is checked by comparing where each title first occurs in the gathered text; that
        // text is also the failure message, so a mismatch shows what was on screen.
        assertTrue(shown, shown.indexOf("钢琴精选") < shown.indexOf("夜曲集")
                && shown.indexOf("夜曲集") < shown.indexOf("管弦乐")
                && shown.indexOf("交响之夜") < shown.indexOf("古典曲库")
                && shown.indexOf("古典曲库") < shown.indexOf("Beethoven"));

        row(root, "月光").performClick();
        Intent cd = nextStarted(main);
        assertEquals(DetailCDActivity.class.getName(), cd.getComponent().getClassName());
        assertEquals("501", cd.getStringExtra("id"));
        assertEquals("月光", cd.getStringExtra("title"));

        // The composer row shows its two names on two lines, hence the newline in the matched
        // text.
        row(root, "肖邦\nChopin").performClick();
        Intent composer = nextStarted(main);
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("202", composer.getStringExtra("id"));

        // The more button sits inside the section header row; its Intent carries the section key
        // and title that CDListActivity is given.
        row(root, "管弦乐").findViewById(R.id.more).performClick();
        Intent more = nextStarted(main);
        assertEquals(CDListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("orchestra", more.getStringExtra("key"));
        assertEquals("管弦乐", more.getStringExtra("title"));

        row(root, "古典曲库").findViewById(R.id.more).performClick();
        assertEquals(ClassicLibraryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void moreCdsListsTheSectionsCds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CDListActivity.class)
                .putExtra("key", "piano").putExtra("title", "钢琴精选");
        CDListActivity list = Robolectric.buildActivity(CDListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits for a CD of the piano section, then checks that the title extra is shown and that
        // a CD of another section is not.
        waitFor("the piano CDs", () -> texts(root).contains("奏鸣曲选"));
        assertTrue(texts(root).contains("钢琴精选"));
        assertFalse(texts(root).contains("交响之夜"));

        row(root, "夜曲集").performClick();
        Intent cd = nextStarted(list);
        assertEquals(DetailCDActivity.class.getName(), cd.getComponent().getClassName());
        assertEquals("502", cd.getStringExtra("id"));
    }

    /**
     * A 200dp tall screen keeps the composer list from fitting, so each sidebar jump shows in
     * which row is last fully visible.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void composerLetterJumpsToItsGroupAndOpensTheComposer() {
        ClassicLibraryActivity library = Robolectric.buildActivity(ClassicLibraryActivity.class).setup().get();
        View root = library.getWindow().getDecorView();
        waitFor("the composers", () -> texts(root).contains("贝多芬"));
        assertEquals("古典曲库", library.getUserTag());
        RecyclerView list = library.findViewById(android.R.id.list);
        SideBar sidebar = library.findViewById(R.id.sidebar);

        // Before any touch fewer than two rows are fully visible, so a later position of 2 proves
        // the list moved.
        assertTrue(lastShown(list) < 2);
        touchLetter(sidebar, "M");
        assertEquals(2, lastShown(list));
        // Z must also end with position 2 last fully visible, so that letter does not move the
        // list past where M put it.
        touchLetter(sidebar, "Z");
        assertEquals(2, lastShown(list));

        row(root, "莫扎特 / Mozart").performClick();
        Intent composer = nextStarted(library);
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("203", composer.getStringExtra("id"));
    }

    @Test
    public void composerProfileOpensAWorkByItsBooks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposerActivity.class).putExtra("id", "201");
        ComposerActivity composer = Robolectric.buildActivity(ComposerActivity.class, intent).setup().get();
        View root = composer.getWindow().getDecorView();
        waitFor("the composer's works", () -> texts(root).contains("致爱丽丝"));
        assertTrue(texts(root).contains("贝多芬"));

        row(root, "月光奏鸣曲").performClick();
        Intent album = nextStarted(composer);
        assertEquals(ComposerAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("301", album.getStringExtra("id"));

        row(root, "致爱丽丝").performClick();
        Intent score = nextStarted(composer);
        assertEquals(DetailClassicActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("404", score.getStringExtra("id"));
    }

    @Test
    public void worksCollectionOpensEachScore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposerAlbumActivity.class).putExtra("id", "301");
        ComposerAlbumActivity album = Robolectric.buildActivity(ComposerAlbumActivity.class, intent).setup().get();
        View root = album.getWindow().getDecorView();
        waitFor("the collection's scores", () -> texts(root).contains("第一乐章"));
        assertTrue(texts(root).contains("月光奏鸣曲"));

        row(root, "第一乐章").performClick();
        Intent score = nextStarted(album);
        assertEquals(DetailClassicActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("401", score.getStringExtra("id"));
    }

    @Test
    public void cdDetailShowsTheTracksAndMarksThePlayingOne() {
        // Track two is played from one activity and a fresh one is opened, so the selected row
        // must come from the music service's state rather than from a click on that screen.
        startMusic();
        DetailCDActivity first = openCd();
        row(first.getWindow().getDecorView(), "月光奏鸣曲 第二乐章").performClick();
        waitFor("track two to play", () -> playingMedia(first).equals("cd_602"));

        DetailCDActivity detail = openCd();
        View root = detail.getWindow().getDecorView();
        assertTrue(row(root, "月光奏鸣曲 第二乐章").isSelected());
        assertFalse(row(root, "月光奏鸣曲 第一乐章").isSelected());
        assertFalse(row(root, "月光奏鸣曲 第三乐章").isSelected());
    }

    @Test
    public void playCdStartsItsFirstTrackWithoutOpeningThePlayer() {
        startMusic();
        DetailCDActivity detail = openCd();
        View root = detail.getWindow().getDecorView();
        // The label carries the track count, 3 for this CD; playing all must not start any
        // activity, which the null from nextStarted confirms.
        withText(root, "播放全部（共3首）").performClick();
        waitFor("the CD to play", () -> playingMedia(detail).equals("cd_601"));
        assertNull(nextStarted(detail));
    }

    @Test
    public void tappingATrackPlaysItAndOpensThePlayer() {
        startMusic();
        DetailCDActivity detail = openCd();
        row(detail.getWindow().getDecorView(), "月光奏鸣曲 第三乐章").performClick();
        Intent player = nextStarted(detail);
        assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
        // The player Intent must carry FLAG_ACTIVITY_SINGLE_TOP, so an open player already on top
        // is reused rather than stacked.
        assertTrue((player.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        waitFor("track three to play", () -> playingMedia(detail).equals("cd_603"));
    }

    /**
     * Creates MusicService so its media session exists for the activities' controllers, then
     * empties the queue so items from an earlier play do not remain.
     */
    private static void startMusic() {
        Robolectric.buildService(MusicService.class).create();
        AppComponent.Instance.get().musicHelper().clearQueue();
    }

    /**
     * Opens the CD with id 501 and the extras a caller passes, its image served by the test
     * server; it returns only once the third track is shown, so all three tracks are bound.
     */
    private static DetailCDActivity openCd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailCDActivity.class)
                .putExtra("id", "501").putExtra("title", "月光").putExtra("composer", "贝多芬")
                .putExtra("performer", "林晓").putExtra("image", server.baseUrl() + "/files/cd.png");
        DetailCDActivity detail = Robolectric.buildActivity(DetailCDActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).contains("月光"));
        waitFor("the tracks", () -> texts(root).contains("月光奏鸣曲 第三乐章"));
        return detail;
    }

    /** The media id the session reports as playing, or "" while nothing plays. */
    private static String playingMedia(Activity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        PlaybackStateCompat state = controller.getPlaybackState();
        // No playback state, or any state other than playing, such as paused or buffering, yields
        // the empty string.
        if (state == null || state.getState() != PlaybackStateCompat.STATE_PLAYING) {
            return "";
        }
        // The state names only the active queue item id, so the music helper's queue maps it back
        // to its item, whose media id is, for example, cd_602 for the second track.
        return AppComponent.Instance.get().musicHelper().findQueueItem(state.getActiveQueueItemId())
                .getDescription().getMediaId();
    }

    private static void touchLetter(SideBar sidebar, String letter) {
        // The sidebar is treated as 27 equal bands, A to Z then #, and the touch lands mid-band:
        // on a 270-pixel bar M has index 12, so y = 270 * 12.5 / 27 = 125. A letter outside the
        // string gives index -1 and a y above the bar. Down and up share one timestamp, as a tap,
        // and settle lets the scroll the touch starts finish.
        float y = (sidebar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f)) / 27;
        long now = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
    }

    private static int lastShown(RecyclerView list) {
        // The cast requires a LinearLayoutManager; RecyclerView.NO_POSITION, -1, comes back when
        // no row is fully visible.
        return ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

}
