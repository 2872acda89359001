/*
 * Keeps the app's playable tracks and the media session in step. It builds track metadata from
 * score and CD data, stores each entry by media ID, and passes queue changes to the QueueManager
 * supplied through setQueueManager. The toggle methods first ask the activity's media controller
 * whether the requested track is the current one and, if so, pause or resume it; otherwise they
 * build metadata and enqueue it. Score tracks get IDs prefixed with "pop_" and CD tracks IDs
 * prefixed with "cd_", and the stored metadata can later be enriched with art and duration.
 */
package fennonex.music.utils;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import fennonex.music.model.MutableMediaMetadata;
import fennonex.music.playback.QueueManager;
import fennonex.network.impl.RequestCDDetail;
import fennonex.network.impl.RequestScoreDetail;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MusicHelper {
    /**
     * Maps each media ID to a mutable wrapper, so art and duration updates can swap the metadata
     * in place without replacing the map entry. Registering the same ID again replaces the wrapper
     * and discards any art or duration set on the old one.
     */
    private final ConcurrentMap<String, MutableMediaMetadata> metadataById = new ConcurrentHashMap<>();
    /**
     * Null until setQueueManager runs. Most methods then skip their queue work, but
     * switchToQueueId and getPerformer call it directly and need it set first.
     */
    private QueueManager queueManager;

    public void setQueueManager(QueueManager queueManager) {
        this.queueManager = queueManager;
    }

    /**
     * Returns null for IDs never registered through addToQueue, addToQueueQuiet or playAlbum.
     */
    public MediaMetadataCompat getMusic(String media) {
        return metadataById.containsKey(media) ? metadataById.get(media).metadata : null;
    }

    /**
     * Reads the current metadata, copies it with the two bitmaps added and writes the copy back.
     * It is synchronized together with updateDuration so that an art update and a duration update
     * on the same track cannot both read the old metadata and have the later write drop the
     * other's change.
     */
    public synchronized void updateMusicArt(String mediaId, Bitmap albumArt, Bitmap icon) {
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder(getMusic(mediaId))
                // full-size album art
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                // small version of the album art, used as the display icon
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon).build();

        // The entry is looked up again after building; if it is gone, the copy has nowhere to go
        // and the inconsistency is reported.
        MutableMediaMetadata updatedMetadata = metadataById.get(mediaId);
        if (updatedMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in " +
                    "MusicProvider");
        }
        updatedMetadata.metadata = metadata;
    }

    /**
     * Uses the same read, copy and write-back as updateMusicArt, storing the int duration as a
     * long under the duration key.
     */
    public synchronized void updateDuration(String mediaId, int duration) {
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder(getMusic(mediaId))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration).build();

        MutableMediaMetadata updatedMetadata = metadataById.get(mediaId);
        if (updatedMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in " +
                    "MusicProvider");
        }
        updatedMetadata.metadata = metadata;
    }

    /**
     * Plays a score item. If the controller's current media ID equals "pop_" plus bean.id (for
     * example "pop_15" for id 15), a playing track is paused and a paused one resumed. For any
     * other state, such as stopped or buffering, or for a different track, control falls through
     * and the item is built and queued.
     */
    public void toggle(FragmentActivity activity, RequestScoreDetail.Bean.DataBean bean) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null) {
            MediaMetadataCompat metadata = controller.getMetadata();
            if (metadata != null && ("pop_" + bean.id).equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                PlaybackStateCompat state = controller.getPlaybackState();
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                    return;
                } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                    controller.getTransportControls().play();
                    return;
                }
            }
        }

        // Without a queue manager nothing is queued, though the pause and resume above still work.
        if (queueManager == null) {
            return;
        }

        MediaMetadataCompat metadata = QueueManager.buildMetadata("pop_" + bean.id,
                "",
                bean.mp3_file_address,
                bean.parent_abbreviation,
                bean.abbreviation,
                "",
                bean.cover_url,
                bean.learning_name,
                bean.upload_user_name);
        addToQueue(metadata);
    }

    /**
     * Follows the same flow for a CD track described by a string map. The media ID is "cd_" plus
     * the "id" entry, and "cd_id" supplies the album ID passed on; a missing key yields a null
     * value.
     */
    public void toggle(FragmentActivity activity, Map<String, String> bean) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null) {
            MediaMetadataCompat metadata = controller.getMetadata();
            if (metadata != null && ("cd_" + bean.get("id")).equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                PlaybackStateCompat state = controller.getPlaybackState();
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                    return;
                } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                    controller.getTransportControls().play();
                    return;
                }
            }
        }

        if (queueManager == null) {
            return;
        }

        MediaMetadataCompat metadata = QueueManager.buildMetadata("cd_" + bean.get("id"),
                bean.get("cd_id"),
                bean.get("audio_file"),
                bean.get("name"),
                bean.get("performer_name"),
                bean.get("composer"),
                bean.get("cd_image"),
                bean.get("audio_name"),
                "");
        addToQueue(metadata);
    }

    /**
     * Follows the same flow for one track of a CD detail. index selects the track in audio_list
     * and must lie within it, and the album fields come from the enclosing bean.
     */
    public void toggle(FragmentActivity activity, RequestCDDetail.Bean.DataBean bean, int index) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null) {
            MediaMetadataCompat metadata = controller.getMetadata();
            if (metadata != null && ("cd_" + bean.audio_list.get(index).id).equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                PlaybackStateCompat state = controller.getPlaybackState();
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                    return;
                } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                    controller.getTransportControls().play();
                    return;
                }
            }
        }

        if (queueManager == null) {
            return;
        }

        RequestCDDetail.Bean.DataBean.ItemBean itemBean = bean.audio_list.get(index);
        MediaMetadataCompat metadata = QueueManager.buildMetadata("cd_" + itemBean.id,
                bean.id,
                itemBean.audio_file,
                bean.name,
                bean.performer_name,
                bean.composer,
                bean.cd_image,
                itemBean.name,
                "");
        addToQueue(metadata);
    }

    /**
     * Pauses whatever is playing, whichever track it is. It does nothing without a controller or
     * metadata, or when the state is not playing.
     */
    public void pauseCurrent(FragmentActivity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null) {
            MediaMetadataCompat metadata = controller.getMetadata();
            if (metadata != null) {
                PlaybackStateCompat state = controller.getPlaybackState();
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                }
            }
        }
    }

    /**
     * Registers the metadata under its media ID even without a queue manager, and appends its
     * description to the queue only when one is set.
     */
    public void addToQueue(MediaMetadataCompat metadata) {
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        metadataById.put(mediaId, new MutableMediaMetadata(mediaId, metadata));
        if (queueManager != null) {
            queueManager.addQueueItem(metadata.getDescription());
        }
    }

    /**
     * Registers metadata for getMusic and the update methods without touching the queue.
     */
    public void addToQueueQuiet(MediaMetadataCompat metadata) {
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        metadataById.put(mediaId, new MutableMediaMetadata(mediaId, metadata));
    }

    public void switchToQueueId(long queueId) {
        queueManager.switchToQueueId(queueId);
    }

    public void removeFromQueue(long queueId) {
        if (queueManager != null) {
            queueManager.removeFromQueue(queueId);
        }
    }

    public void clearQueue() {
        if (queueManager != null) {
            queueManager.clearQueue();
        }
    }

    /**
     * Builds and registers metadata for every track in audio_list order, then hands the whole list
     * to the queue manager in one addQueue call. The tracks stay registered even without a queue
     * manager, and an empty audio_list passes an empty list.
     */
    public void playAlbum(RequestCDDetail.Bean.DataBean bean) {
        List<MediaMetadataCompat> metadataList = new ArrayList<>();
        for (RequestCDDetail.Bean.DataBean.ItemBean itemBean : bean.audio_list) {
            MediaMetadataCompat metadata = QueueManager.buildMetadata("cd_" + itemBean.id,
                    bean.id,
                    itemBean.audio_file,
                    bean.name,
                    bean.performer_name,
                    bean.composer,
                    bean.cd_image,
                    itemBean.name,
                    "");
            metadataList.add(metadata);
            String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            metadataById.put(mediaId, new MutableMediaMetadata(mediaId, metadata));
        }
        if (queueManager != null) {
            queueManager.addQueue(metadataList);
        }
    }

    /**
     * Reads the mode stored under the MusicRepeatMode key, defaulting to OneLoop when nothing is
     * stored.
     */
    public QueueManager.RepeatMode getRepeatMode() {
        return Hawk.get(DataStore.Keys.MusicRepeatMode.name(), QueueManager.RepeatMode.OneLoop);
    }

    /**
     * Cycles OneLoop to ListLoop to Random and back to OneLoop, then hands the result to the queue
     * manager. Without a queue manager the current mode comes back unchanged. Nothing is written
     * to Hawk in this method.
     */
    public QueueManager.RepeatMode changeRepeatMode() {
        QueueManager.RepeatMode mode = getRepeatMode();
        if (queueManager != null) {
            if (mode == QueueManager.RepeatMode.OneLoop) {
                mode = QueueManager.RepeatMode.ListLoop;
            } else if (mode == QueueManager.RepeatMode.ListLoop) {
                mode = QueueManager.RepeatMode.Random;
            } else if (mode == QueueManager.RepeatMode.Random) {
                mode = QueueManager.RepeatMode.OneLoop;
            }
            queueManager.setMode(mode);
        }
        return mode;
    }

    /**
     * True when there is no queue manager or its normal queue holds zero items.
     */
    public boolean emptyPlaylist() {
        return queueManager == null || queueManager.normalQueueSize() == 0;
    }

    public MediaSessionCompat.QueueItem findQueueItem(long id) {
        return queueManager != null ? queueManager.findQueueItem(id) : null;
    }

    public String getPerformer(String mediaId) {
        return queueManager.getPerformer(mediaId);
    }
}
