/*
 * Realm-stored record of one PDF download, linking the downloader's task id and a score id to the
 * file path, source url, display text, a creation time and a finished flag. setData fills
 * everything except finished, and DownloadUtils queries these fields by their string names, so
 * renaming a field breaks those queries.
 */
package fennonex.download;

import io.realm.RealmObject;

public class DownloadPdfObject extends RealmObject {

    private int downloadId;
    private String scoreId;

    private String path;
    private String url;
    private boolean classic;

    private String name;
    private String description;

    /**
     * Set to the current time on every setData call, so re-adding a score moves it to the top of
     * the newest-first lists.
     */
    private long time;
    private boolean finished;

    public void setData(int id, String path, boolean classic, String scoreId, String url, String name, String description) {
        this.downloadId = id;
        this.scoreId = scoreId;

        this.path = path;
        this.url = url;
        this.name = name;
        this.description = description;
        this.classic = classic;
        this.time = System.currentTimeMillis();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClassic() {
        return classic;
    }

    public String getScoreId() {
        return scoreId;
    }
}
