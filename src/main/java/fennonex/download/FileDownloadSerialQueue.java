package fennonex.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs the queued download tasks one at a time, in the order they were queued. The attached
 * listener hears the working task; the finish listener hears every task that ends.
 */
class FileDownloadSerialQueue implements BaseDownloadTask.FinishListener {
    private final LinkedList<BaseDownloadTask> waiting = new LinkedList<>();
    private BaseDownloadTask working;
    private BaseDownloadTask.FinishListener finishListener;
    private FileDownloadListener listener;

    public void setFinishListener(BaseDownloadTask.FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public synchronized void enqueue(BaseDownloadTask task) {
        waiting.add(task);
        next();
    }

    /** 0 when no task is running. */
    public synchronized int getWorkingTaskId() {
        return working == null ? 0 : working.getId();
    }

    /** Stops the task if it runs, or takes it out of the queue. */
    public synchronized void remove(int downloadId) {
        if (working != null && working.getId() == downloadId) {
            FileDownloader.getImpl().pause(downloadId);
            return;
        }
        for (Iterator<BaseDownloadTask> it = waiting.iterator(); it.hasNext(); ) {
            if (it.next().getId() == downloadId) {
                it.remove();
            }
        }
    }

    public synchronized void attach(FileDownloadListener listener) {
        this.listener = listener;
        if (working != null) {
            working.setListener(listener);
        }
    }

    public synchronized void detach() {
        attach(null);
    }

    @Override
    public void over(BaseDownloadTask task) {
        synchronized (this) {
            if (task == working) {
                working = null;
            }
            next();
        }
        if (finishListener != null) {
            finishListener.over(task);
        }
    }

    private void next() {
        if (working != null || waiting.isEmpty()) {
            return;
        }
        working = waiting.removeFirst();
        working.setListener(listener != null ? listener : new FileDownloadSampleListener());
        working.addFinishListener(this);
        working.start();
    }
}
