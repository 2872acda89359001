/*
 * Robolectric tests of score PDF downloads: the candy-charged download from a score's detail, a
 * refused download, a score with no file, and the downloads list, where a finished record opens,
 * is sent, shows its detail and is deleted, and where a running download is paused and resumed
 * while another waits. Before each test, reachTheDownloadService points the download library at a
 * service created for that test, because the library keeps its state from one test to the next.
 * Polling through waitForDownload advances the main looper so the library's delayed reports are
 * delivered.
 */
package fennonex.ui.impl;

import static fennonex.ui.impl.DetailTest.openPop;
import static fennonex.ui.impl.DetailTest.text;
import static fennonex.ui.impl.ScoresTest.list;
import static fennonex.ui.impl.ScoresTest.rowShowing;
import static fennonex.ui.impl.ScoresTest.scoresPage;
import static fennonex.ui.impl.ScoresTest.showsRow;
import static fennonex.ui.impl.ScoresTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.services.FileDownloadService;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.download.DownloadPdfObject;
import fennonex.download.DownloadUtils;
import fennonex.network.impl.RequestCandyOperate;
import fennonex.util.DataStore;

public class DownloadTest extends AppTest {

    /**
     * Gives the download library, whose state outlives each test's Application, this test's
     * download service. Here the service runs in the app's process, so its reports go straight to
     * the app's side.
     */
    static void reachTheDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the custom maker drops any connection override a test set, such as the
        // throttled one below, before the service is built.
        CustomComponentHolder.getImpl().setInitCustomMaker(null);
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The library's separate-process service is created and bound in this process, giving the
        // binder the app will be handed.
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(intent);
        ComponentName name = intent.getComponent();
        // Any bindService to this component now receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        // A fresh gate receives the status messages the service sends, so they reach the app's
        // side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // When an earlier test already connected the library, it keeps its old connection, so the
        // proxy's private handler is told directly that the new binder is connected; a reflection
        // failure fails the test.
        if (FileDownloader.getImpl().isServiceConnected()) {
            try {
                Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
                handler.setAccessible(true);
                ((ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceConnected(name, binder);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() {
        reachTheDownloadService();
    }

    /** The download library posts its reports to the main thread with a delay. */
    private static void waitForDownload(Callable<Boolean> done) {
        waitFor("the download", () -> {
            // Each poll moves the main looper 50 ms forward in fake time, so reports posted with a
            // delay run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    /**
     * Returns the first record whose score id matches, or null when none does, which tests use to
     * prove that a record is absent.
     */
    private static DownloadPdfObject record(List<DownloadPdfObject> records, String scoreId) {
        for (DownloadPdfObject record : records) {
            if (record.getScoreId().equals(scoreId)) {
                return record;
            }
        }
        return null;
    }

    /** Downloads a score's PDF the way the detail screen does, and waits for the record to finish. */
    private static DownloadUtils download(String scoreId, String url, String name) {
        Application app = RuntimeEnvironment.getApplication();
        DownloadUtils downloads = AppComponent.Instance.get().downloadUtils();
        // Tasks are added only once the download service reports itself ready.
        waitFor("the download service", downloads::checkReady);
        // addTask returns the task id, and addItem stores the matching record under that same id
        // and the path genPath gives, which getDownloadItem then looks up.
        int id = downloads.addTask(app, false, scoreId, url, name, "");
        downloads.addItem(id, downloads.genPath(app, false, scoreId), false, scoreId, url, name, "");
        waitForDownload(() -> downloads.getDownloadItem(id).first().isFinished());
        return downloads;
    }

    @Test
    public void aConfirmedDownloadCostsCandyAndOpensThePdf() {
        registerUser(newPhone(), "secret12");
        RequestCandyOperate bonus = new RequestCandyOperate();
        // Setting 3 and 100 on the candy request leaves the new user with the 100.000 that the
        // dialog then quotes.
        bonus.setParam("3", "100");
        bonus.request(true);
        DetailPopActivity detail = openPop("109");
        detail.findViewById(R.id.download).performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_download_button) != null);
        // The cost is 0.2 candy, so once charged the balance must read 100.000 - 0.2 = 99.800.
        assertTrue(dialogText().contains("下载该曲谱将消耗0.2个糖果，您现有100.000个糖果"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_download_button).performClick();
        waitForDownload(() -> text(detail, R.id.download).equals("已下载"));
        DownloadPdfObject record = record(detail.downloadUtils.getComplete(), "109");
        waitFor("the candy charge", () -> "99.800".equals(DataStore.getUserInfo().getUserInfo().cand_amt));
        // Downloading another score must leave the detail's candy request object as it was, so
        // only this screen's own download is charged through it.
        RequestCandyOperate charge = detail.candyOperate;
        download("103", server.baseUrl() + "/files/score.pdf", "晨光");
        assertSame("another score's download charges nothing here", charge, detail.candyOperate);

        // Once downloaded, the same button opens the PDF reader on the record's path instead of
        // downloading again.
        detail.findViewById(R.id.download).performClick();
        Intent pdf = nextStarted(detail);
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(record.getPath(), pdf.getStringExtra("file"));
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        assertTrue(texts(reader.getWindow().getDecorView()).contains("夏日练习曲"));
    }

    /** Confirms the download on a score's detail, as its user does. */
    private static DetailPopActivity startDownload(String scoreId) {
        DetailPopActivity detail = openPop(scoreId);
        detail.findViewById(R.id.download).performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_download_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_download_button).performClick();
        ShadowDialog.reset();
        return detail;
    }

    private static byte status(DownloadPdfObject record) {
        return FileDownloader.getImpl().getStatus(record.getUrl(), record.getPath());
    }

    @Test
    public void aRunningDownloadIsStoppedAndRestartedFromTheListWhileTheOtherWaits() {
        // Each read gives 32 bytes, and waits for the test to let it through.
        Semaphore chunks = new Semaphore(1);
        // The semaphore starts with one permit, letting the first read through; after that each
        // read waits for a permit the test releases, and it goes ahead after 10 seconds even
        // without one.
        CustomComponentHolder.getImpl().setInitCustomMaker(new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(url -> new FileDownloadUrlConnection(url) {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        return new FilterInputStream(super.getInputStream()) {
                            @Override
                            public int read(byte[] b, int off, int len) throws IOException {
                                try {
                                    chunks.tryAcquire(10, TimeUnit.SECONDS);
                                } catch (InterruptedException e) {
                                    // An interrupt while waiting becomes an IOException, the only
                                    // checked exception read may throw.
                                    throw new IOException(e);
                                }
                                return super.read(b, off, Math.min(len, 32));
                            }
                        };
                    }
                }));
        registerUser(newPhone(), "secret12");
        RequestCandyOperate bonus = new RequestCandyOperate();
        bonus.setParam("3", "100");
        bonus.request(true);
        // Score 107 is started first and 110 second, and both records are in the unfinished list
        // while they run.
        DownloadUtils downloads = startDownload("107").downloadUtils;
        startDownload("110");
        DownloadPdfObject first = record(downloads.getUnComplete(), "107");
        DownloadPdfObject second = record(downloads.getUnComplete(), "110");

        TabScores scores = scoresPage(R.id.download);
        RecyclerView list = list(scores, 1);
        // Each poll lets one more 32-byte chunk through, until the row's progress bar, the second
        // child of its second child, shows any progress.
        waitForDownload(() -> {
            chunks.release();
            ViewGroup row = (ViewGroup) rowShowing(list, "星海主题曲");
            return ((ProgressBar) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getProgress() > 0;
        });
        // The first download is in progress while the library holds no status yet for the second,
        // which waits its turn.
        assertEquals(FileDownloadStatus.progress, status(first));
        assertEquals(FileDownloadStatus.INVALID_STATUS, status(second));

        // Tapping the running row pauses it; 1000 permits free any read blocked on the semaphore,
        // so the pause can take effect.
        rowShowing(list, "星海主题曲").performClick();
        chunks.release(1000);
        waitForDownload(() -> status(first) == FileDownloadStatus.paused);
        // A second tap restarts it; the waiting download must finish, and then the restarted one.
        rowShowing(list, "星海主题曲").performClick();
        waitForDownload(() -> second.isFinished());
        waitForDownload(() -> first.isFinished());
    }

    @Test
    public void withoutCandyTheDownloadIsRefused() {
        // No candy is granted here, so the check shows its dialog saying candy is short, and no
        // record for score 108 is made.
        registerUser(newPhone(), "secret12");
        DetailPopActivity detail = openPop("108");
        detail.findViewById(R.id.download).performClick();
        waitFor("the candy check", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        assertTrue(dialogText().contains("糖果不足"));
        assertNull(record(detail.downloadUtils.getUnComplete(), "108"));
    }

    @Test
    public void aScoreWithoutAFileHasNothingToDownload() {
        registerUser(newPhone(), "secret12");
        DetailPopActivity detail = openPop("106");
        detail.findViewById(R.id.download).performClick();
        // Score 106 has no file, so the tap only shows this toast.
        assertEquals("没有可下载的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinishedDownloadOpensSendsAndIsDeleted() {
        registerUser(newPhone(), "secret12");
        // A finished download of score 111 is made first, so the downloads list shows it as
        // complete.
        DownloadUtils downloads = download("111", server.baseUrl() + "/files/score.pdf", "Morning Dance");
        String path = record(downloads.getComplete(), "111").getPath();
        TabScores scores = scoresPage(R.id.download);
        RecyclerView list = list(scores, 1);
        rowShowing(list, "Morning Dance").performClick();
        Intent pdf = nextStarted(scores.getActivity());
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(path, pdf.getStringExtra("file"));

        // With activity checking on, starting an Intent that no installed app handles fails as it
        // would on a device, which leads the send option to report that its target app is missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rowShowing(list, "Morning Dance").findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        rowShowing(list, "Morning Dance").findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.details).performClick();
        // started reports the class and id of the activity the page started, here the detail for
        // score 111.
        assertEquals(DetailPopActivity.class.getName() + " 111", started(scores));

        rowShowing(list, "Morning Dance").findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        // Deleting removes both the record and its row.
        assertNull(record(downloads.getComplete(), "111"));
        assertFalse(showsRow(list, "Morning Dance"));
    }

    @Test
    public void anUnfinishedDownloadOpensItsDetailAndIsDeleted() {
        registerUser(newPhone(), "secret12");
        Application app = RuntimeEnvironment.getApplication();
        DownloadUtils downloads = AppComponent.Instance.get().downloadUtils();
        // The record is added under id -112 with no task behind it, giving an unfinished download
        // that never progresses.
        downloads.addItem(-112, downloads.genPath(app, false, "112"), false, "112",
                server.baseUrl() + "/files/score.pdf", "Blue River", "");
        TabScores scores = scoresPage(R.id.download);
        RecyclerView list = list(scores, 1);
        rowShowing(list, "Blue River").performClick();
        // Tapping an unfinished row opens its score's detail rather than a PDF.
        assertEquals(DetailPopActivity.class.getName() + " 112", started(scores));

        rowShowing(list, "Blue River").findViewById(R.id.delete).performClick();
        settle();
        // Deleting leaves no record under the id -112.
        assertEquals(0, downloads.getDownloadItem(-112).size());
        assertFalse(showsRow(list, "Blue River"));
    }
}
