/*
 * Writes a debug log line for each download request and for each task's begin, start and end,
 * through the one shared instance that getImpl() returns.
 */
package fennonex.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

import fennonex.util.Log;

/** Logs what the download engine starts and ends. */
class GlobalMonitor implements FileDownloadMonitor.IMonitor {
    private static final String TAG = "GlobalMonitor";
    /**
     * Created eagerly with the class, so getImpl() needs no locking and returns the same monitor
     * on every call.
     */
    private static final GlobalMonitor INSTANCE = new GlobalMonitor();

    public static GlobalMonitor getImpl() {
        return INSTANCE;
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
        Log.d(TAG, "start " + count + " tasks, serial " + serial);
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
        Log.d(TAG, "start " + task.getUrl());
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        Log.d(TAG, "begin " + task.getId());
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
        Log.d(TAG, "started " + task.getId());
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        // The status is logged as the raw value the task reports.
        Log.d(TAG, "over " + task.getId() + " status " + task.getStatus());
    }
}
