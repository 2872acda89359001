/*
 * Static look-ups that find a track in a play queue by media id or by queue id, plus a bounds
 * check of an index against a queue.
 */
package fennonex.music.utils;

import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import java.util.List;

/**
 * Index look-ups in a play queue. Each returns -1 when nothing matches.
 */
public class QueueHelper {
    /**
     * Returns the first match, so a media id queued twice yields the earlier position.
     * TextUtils.equals also lets a null id match an item whose media id is null.
     */
    public static int getMusicIndexOnQueue(Iterable<MediaSessionCompat.QueueItem> queue, String mediaId) {
        int index = 0;
        for (MediaSessionCompat.QueueItem item : queue) {
            if (TextUtils.equals(mediaId, item.getDescription().getMediaId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Example: queue ids 7, 3, 9 searched for 9 give 2; searched for 4 they give -1.
     */
    public static int getMusicIndexOnQueue(Iterable<MediaSessionCompat.QueueItem> queue, long queueId) {
        int index = 0;
        for (MediaSessionCompat.QueueItem item : queue) {
            if (queueId == item.getQueueId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static boolean isIndexPlayable(int index, List<MediaSessionCompat.QueueItem> queue) {
        // Example: for a queue of 3 items, indexes 0 to 2 pass while 3 and -1 fail; a null queue
        // fails for any index.
        return queue != null && index >= 0 && index < queue.size();
    }
}
