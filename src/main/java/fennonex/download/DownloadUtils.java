/*
 * Keeps a Realm table of PDF downloads in step with a serial download queue, and opens or shares
 * finished PDFs. addTask enqueues a download into a path from genPath and returns its task id;
 * addItem stores or updates a record under that id. When the queue reports a task over, a
 * completed task marks its records finished on the handler's thread and is then forwarded to
 * registered listeners. Queries return live Realm results sorted newest first by the time setData
 * stamps, and every method shares one Realm instance, handler and listener list.
 */
package fennonex.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import fennonex.dagger.scope.PerApp;
import fennonex.dagger.utils.StorageHelper;
import fennonex.ui.impl.PdfActivity;
import fennonex.umeng.StatisticHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerApp
public class DownloadUtils implements BaseDownloadTask.FinishListener {

    /**
     * Share targets for sharePdf; each constant carries a fixed int from its constructor, Wechat 0
     * through Email 3, while sharePdf branches on the constant itself and reports its name() to
     * statistics.
     */
    public enum SharePdfType {
        Wechat(0),
        QQFriend(1),
        QQComputer(2),
        Email(3);

        int value;

        SharePdfType(int intType) {
            value = intType;
        }

        public int getValue() {
            return value;
        }
    }

    ;


    private Realm realm;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs this
     * object; over depends on that to reach realm on the same thread.
     */
    private Handler handler = new Handler();
    private FileDownloadSerialQueue downloadQueue = new FileDownloadSerialQueue();

    /**
     * Weak references, so registering here does not keep a listener alive; cleared entries stay in
     * the list and over skips them.
     */
    private List<WeakReference<BaseDownloadTask.FinishListener>> finishListeners = new ArrayList<>();
    private File downloadDir;

    @Inject
    public DownloadUtils(Realm realm, StorageHelper storageHelper) {
        this.realm = realm;
        // Turns off the downloader library's logging and installs one global monitor before the
        // service is touched.
        FileDownloadLog.NEED_LOG = false;
        FileDownloadMonitor.setGlobalMonitor(GlobalMonitor.getImpl());
        // Starts binding the download service if it is not connected yet; the result is ignored
        // here.
        checkReady();
        // Registers this object so the queue calls over when a task ends.
        downloadQueue.setFinishListener(this);
        downloadDir = storageHelper.getDownloadDir();
    }

    /**
     * Returns true only when the download service is already connected; otherwise it requests a
     * bind and returns false at once without waiting, so a caller seeing false has to try again
     * later.
     */
    public boolean checkReady() {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            return false;
        }
        return true;
    }

    /**
     * A listener already present, compared by identity, is not added twice.
     */
    public void addFinishListener(BaseDownloadTask.FinishListener listener) {
        for (WeakReference<BaseDownloadTask.FinishListener> l : finishListeners) {
            if (l.get() == listener) {
                return;
            }
        }
        finishListeners.add(new WeakReference<BaseDownloadTask.FinishListener>(listener));
    }

    /**
     * Removes the first entry holding this listener; returning right after remove stops the loop
     * from going on over a list it just changed.
     */
    public void removeFinishListener(BaseDownloadTask.FinishListener listener) {
        for (WeakReference<BaseDownloadTask.FinishListener> l : finishListeners) {
            if (l.get() == listener) {
                finishListeners.remove(l);
                return;
            }
        }
    }

    @Override
    public void over(final BaseDownloadTask task) {

        // Posting moves the work to the handler's thread, because a Realm instance may only be
        // used on the thread that opened it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only completed tasks mark records and reach listeners; any other end state is
                // dropped without notice.
                if (task.getStatus() == FileDownloadStatus.completed) {
                    // Records are marked before listeners run, so a listener that re-queries
                    // getComplete already sees this item.
                    setFinished(task.getId());
                    for (WeakReference<BaseDownloadTask.FinishListener> l : finishListeners) {
                        BaseDownloadTask.FinishListener listener = l.get();
                        if (listener != null) {
                            listener.over(task);
                        }
                    }
                }
            }
        });
    }


    /**
     * Live results that update as the table changes, newest first by the time setData stamped.
     */
    public RealmResults<DownloadPdfObject> getComplete() {
        return realm.where(DownloadPdfObject.class).equalTo("finished", true).sort("time", Sort.DESCENDING).findAll();
    }

    public RealmResults<DownloadPdfObject> getUnComplete() {
        return realm.where(DownloadPdfObject.class).equalTo("finished", false).sort("time", Sort.DESCENDING).findAll();
    }


    /**
     * Nothing here keeps downloadId unique, so callers such as restart check that exactly one
     * record came back.
     */
    public RealmResults<DownloadPdfObject> getDownloadItem(int downloadId) {
        return realm.where(DownloadPdfObject.class).equalTo("downloadId", downloadId).sort("time", Sort.DESCENDING).findAll();
    }

    public void addItem(final int downloadId, final String path, final boolean classic, final String scoreId,
                        final String url, final String name, final String description) {
        // Matches on scoreId alone, not on classic, so a classic and a pop download of the same
        // score land on the same record.
        final RealmResults<DownloadPdfObject> results = realm.where(DownloadPdfObject.class).equalTo("scoreId", scoreId).findAll();
        // Exactly one match is rewritten in place, taking the new downloadId and a new time; zero
        // matches, or several, fall through to creating a new record, so two existing duplicates
        // become three.
        if (results.size() == 1) {//update
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DownloadPdfObject item = results.get(0);
                    item.setData(downloadId, path, classic, scoreId, url, name, description);
                }
            });
        } else {//create new
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // createObject has to run inside the transaction; setData then fills the
                    // managed object, and finished keeps its default false so the item shows in
                    // getUnComplete.
                    DownloadPdfObject item = realm.createObject(DownloadPdfObject.class);
                    item.setData(downloadId, path, classic, scoreId, url, name, description);
                }
            });
        }
    }

    public void setFinished(int downloadId) {
        // The query runs before the transaction; every record with this id is flagged, and an id
        // with no record gives an empty transaction.
        final RealmResults<DownloadPdfObject> results = realm.where(DownloadPdfObject.class).equalTo("downloadId", downloadId).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (DownloadPdfObject obj : results) {
                    obj.setFinished(true);
                }
            }
        });
    }


    public void delItem(final int downloadId) {
        final RealmResults<DownloadPdfObject> results = realm.where(DownloadPdfObject.class).equalTo("downloadId", downloadId).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The downloader is asked to clear its data for this id and path only when exactly
                // one record matches; the matching records are deleted in every case.
                if (results.size() == 1) {
                    DownloadPdfObject item = results.get(0);
                    FileDownloader.getImpl().clear(downloadId, item.getPath());
                }
                results.deleteAllFromRealm();
            }
        });
    }

    public void clear() {
        final RealmResults<DownloadPdfObject> results = getUnComplete();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
        final RealmResults<DownloadPdfObject> results1 = getUnComplete();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results1.deleteAllFromRealm();
            }
        });
    }


    /**
     * The returned id is the library's task id, which addItem, setFinished, delItem and remove
     * take as downloadId.
     */
    public int addTask(Context context, boolean classic, String scoreId, String url, String name, String description) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(genPath(context, classic, scoreId));

        downloadQueue.enqueue(task);
        return task.getId();
    }

    public int currentId() {
        return downloadQueue.getWorkingTaskId();
    }

    public void remove(int downloadId) {
        downloadQueue.remove(downloadId);
    }

    /**
     * Enqueues again from the stored record and returns the new task id, or -1 when no record, or
     * more than one, has this id; the stored record keeps the old downloadId.
     */
    public int restart(final Context context, final int downloadId) {
        RealmResults<DownloadPdfObject> results = getDownloadItem(downloadId);
        if (results.size() == 1) {
            DownloadPdfObject item = results.get(0);
            return addTask(context, item.isClassic(), item.getScoreId(), item.getUrl(), item.getName(), item.getDescription());
        }
        return -1;
    }

    public void attach(FileDownloadListener listener) {
        downloadQueue.attach(listener);
    }

    public void detach() {
        downloadQueue.detach();
    }

    /**
     * Example: classic true and scoreId "42" give downloadDir/classic_42.pdf, and false gives
     * pop_42.pdf; the same score and flag map to the same file each time.
     */
    public String genPath(Context context, boolean classic, String scoreId) {
        return new File(downloadDir, (classic ? "classic_" : "pop_") + scoreId + ".pdf").getAbsolutePath();
    }

    public static void openPdf(Context context, String name, String filePath) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("file", filePath);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }


    /**
     * Records the share under the constant's name, then sends the file as an application/pdf
     * stream; the three chat types pin the intent to a fixed component, and Email hands off to
     * sharePdfToEmail and returns.
     */
    public static void sharePdf(Activity ctx, SharePdfType type, String title, String filePath) {
        StatisticHelper.onSharePdf(ctx, type.name());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        Uri uri = Uri.fromFile(new File(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        ComponentName comp = null;
        if (type == SharePdfType.Wechat) {
            comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
        } else if (type == SharePdfType.QQFriend) {
            comp = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity");
        } else if (type == SharePdfType.QQComputer) {
            comp = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.qfileJumpActivity");
        } else if (type == SharePdfType.Email) {
            sharePdfToEmail(ctx, title, filePath);
            return;
        }
        if (comp != null)
            intent.setComponent(comp);
        // When the target activity is absent, startActivity throws; the toast picks its text by
        // type, one message for Wechat and the other for both QQ types.
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            if (type == SharePdfType.Wechat) {
                Toast.makeText(ctx, "没有安装微信", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(ctx, "没有安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sharePdfToEmail(Activity ctx, String title, String filePath) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("application/pdf");
        Uri uri = Uri.fromFile(new File(filePath));
        it.putExtra(Intent.EXTRA_STREAM, uri);
        it.putExtra(Intent.EXTRA_SUBJECT, "[" + "示例乐谱"+"]" + title);
        it.putExtra(Intent.EXTRA_TEXT, "更多曲谱，请访问官网： http://scores.example");

        // Lists every activity that can take this send intent and keeps those whose package name
        // contains "mail", each as a copy pinned to that exact activity.
        List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(it, 0);
        ArrayList<Intent> targetedShareIntents = new ArrayList<Intent>();
        for (ResolveInfo info : resInfo) {
            ActivityInfo actInfo = info.activityInfo;
            if (actInfo.packageName.contains("mail")) {
                Intent targeted = (Intent) it.clone();
                targeted.setPackage(actInfo.packageName);
                targeted.setClassName(actInfo.packageName, actInfo.name);
                targetedShareIntents.add(targeted);
            }
        }

        // With no match, only a toast is shown and nothing is launched.
        if (targetedShareIntents.size() == 0) {
            Toast.makeText(ctx, "找不到邮件程序", Toast.LENGTH_SHORT).show();
        } else {
            Intent chooserIntent;
            // Example: three mail apps give a chooser built on the first copy, which remove(0)
            // takes out of the list so it is not offered twice, with the other two as initial
            // intents.
            if (targetedShareIntents.size() == 1) {//only one email app, not need to select
                chooserIntent = targetedShareIntents.get(0);
            } else {
                chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "发送PDF到邮件");
                chooserIntent.putParcelableArrayListExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents);
            }
            try {
                ctx.startActivity(chooserIntent);
            } catch (Exception e) {
                Toast.makeText(ctx, "发送邮件失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
