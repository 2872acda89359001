/*
 * Keeps the music play queue in two synchronized lists: normalQueue holds every queued track, with
 * newer additions at the front, and playingQueue is rebuilt from it for the repeat mode (a
 * shuffled copy for Random, a plain copy for ListLoop, only the selected item for OneLoop).
 * currentIndex is a position in playingQueue. Queue changes are saved through MusicQueueUtils and
 * the repeat mode through Hawk, so readQueue can rebuild both lists on start. Track metadata comes
 * from MusicHelper and is pushed, along with queue and index changes, to the
 * MetadataUpdateListener, which must be set first because most methods call it without a null
 * check.
 */
package fennonex.music.playback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import fennonex.R;
import fennonex.database.MusicQueueUtils;
import fennonex.database.objects.MusicQueueItemObject;
import fennonex.music.AlbumArtCache;
import fennonex.music.utils.LogHelper;
import fennonex.music.utils.MusicHelper;
import fennonex.music.utils.QueueHelper;
import fennonex.util.DataStore;
import fennonex.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple data provider for queues. Keeps track of a current queue and a current index in the
 * queue, relying on a given MusicHelper to provide the actual media metadata.
 */
public class QueueManager {
    private static final String logTag = LogHelper.makeLogTag(QueueManager.class);

    private MusicHelper musicHelper;
    private MetadataUpdateListener metadataListener;
    private MusicQueueUtils musicQueueUtils;
    /**
     * Extra metadata keys that buildMetadata fills next to the standard MediaMetadataCompat keys.
     */
    public static final String CUSTOM_METADATA_TRACK_SOURCE = "com.galsania.fennonex.SOURCE";
    public static final String CUSTOM_METADATA_UPLOADER = "com.galsania.fennonex.UPLOADER";
    public static final String CUSTOM_METADATA_CDID = "com.galsania.fennonex.CDID";

    /**
     * Callback for the session side: it gets new metadata, a failed lookup, the selected index (-1
     * when nothing is selected) and each rebuilt playingQueue.
     */
    public interface MetadataUpdateListener {
        void onMetadataChanged(MediaMetadataCompat metadata);
        void onMetadataRetrieveError();
        void onCurrentQueueIndexUpdated(int queueIndex);
        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue);
    }

    private List<MediaSessionCompat.QueueItem> playingQueue;
    private List<MediaSessionCompat.QueueItem> normalQueue;
    private int currentIndex;
    private String queueTitle = "default";

    /**
     * OneLoop keeps one track in playingQueue and switchToNext stays on it; ListLoop plays
     * normalQueue in order; Random plays a shuffled copy.
     */
    public enum RepeatMode {
        OneLoop,
        ListLoop,
        Random
    }
    private RepeatMode repeatMode;

    public QueueManager(@NonNull MusicHelper musicHelper, MusicQueueUtils musicQueueUtils) {
        this.musicHelper = musicHelper;
        this.musicQueueUtils = musicQueueUtils;
        repeatMode = RepeatMode.OneLoop;
        // Registers this manager with the helper before either list exists, so the helper must not
        // read the queue during that call.
        this.musicHelper.setQueueManager(this);
        playingQueue = Collections.synchronizedList(new ArrayList<MediaSessionCompat.QueueItem>());
        normalQueue = Collections.synchronizedList(new ArrayList<MediaSessionCompat.QueueItem>());
        currentIndex = 0;
    }

    public void setMetadataUpdateListener(MetadataUpdateListener listener) {
        this.metadataListener = listener;
    }

    /**
     * An out-of-range index, such as a failed lookup, is ignored with no callback, so the previous
     * selection stays in place.
     */
    private void updateCurrentIndex(int index) {
        if (index < 0 || index >= playingQueue.size()) {
            return;
        }
        currentIndex = index;
        metadataListener.onCurrentQueueIndexUpdated(currentIndex);
    }

    public boolean setCurrentQueueItem(long queueId) {
        // set the current index on queue from the queueId:
        int index = QueueHelper.getMusicIndexOnQueue(playingQueue, queueId);
        updateCurrentIndex(index);
        // The result depends only on the lookup, so a negative index gives false and leaves
        // currentIndex unchanged.
        return index >= 0;
    }

    public boolean setCurrentQueueItem(String mediaId) {
        // set the current index on queue from the music Id:
        int index = QueueHelper.getMusicIndexOnQueue(playingQueue, mediaId);
        updateCurrentIndex(index);
        return index >= 0;
    }

    /**
     * Moves currentIndex by amount with wrap-around. Example with 5 items: from 0, an amount of -1
     * gives -1 + 5 = 4; from 4, an amount of +1 gives 5 % 5 = 0. Only one queue length is added on
     * the backward side.
     */
    public boolean skipQueuePosition(int amount) {
        int index = currentIndex + amount;
        if (index < 0) {
            // skipping backwards before the first song wraps around to the end of the queue
            index = index + playingQueue.size();
        } else {
            // skip forwards when in last song will cycle back to start of the queue
            if (playingQueue.size() > 0) {
                index %= playingQueue.size();
            } else {
                index = 0;
            }
        }

        // In OneLoop the single-item queue always yields index 0 above, so the step is taken in
        // normalQueue instead. Example: with 3 tracks and the current one at normal position 2, +1
        // gives 3 % 3 = 0, so normalQueue[0] replaces it.
        if (repeatMode == RepeatMode.OneLoop) {
            if (playingQueue.size() == 1) {
                int normalIndex = QueueHelper.getMusicIndexOnQueue(normalQueue, playingQueue.get(0).getQueueId());
                normalIndex += amount;
                if (normalIndex < 0) {
                    normalIndex = normalIndex + normalQueue.size();
                } else {
                    // skip forwards when in last song will cycle back to start of the queue
                    if (normalQueue.size() > 0) {
                        normalIndex %= normalQueue.size();
                    } else {
                        normalIndex = 0;
                    }
                }
                // playingQueue is cleared before the bounds check, so an empty normalQueue (index
                // 0, not less than size 0) leaves playingQueue empty and returns false.
                playingQueue.clear();
                if (normalIndex < normalQueue.size()) {
                    playingQueue.add(normalQueue.get(normalIndex));
                    if (metadataListener != null) {
                        metadataListener.onQueueUpdated(queueTitle, playingQueue);
                    }
                } else {
                    return false;
                }
            }
        }

        if (!QueueHelper.isIndexPlayable(index, playingQueue)) {
            LogHelper.e(logTag, "Cannot increment queue index by ", amount,
                    ". Current=", currentIndex, " queue length=", playingQueue.size());
            return false;
        }
        // Unlike updateCurrentIndex, this sets the index with no listener callback.
        currentIndex = index;
        return true;
    }

    public boolean switchToNext() {
        // OneLoop repeats the same track, so there is nothing to advance and the call reports
        // success.
        if (repeatMode == RepeatMode.OneLoop) {
            return true;
        } else {
            return skipQueuePosition(1);
        }
    }

    public void switchToQueueId(long queueId) {
        // In OneLoop the target is looked up in normalQueue and becomes the only entry of
        // playingQueue, at index 0; if it is not found, playingQueue is left empty.
        if (repeatMode == RepeatMode.OneLoop) {
            int index = QueueHelper.getMusicIndexOnQueue(normalQueue, queueId);
            playingQueue.clear();
            if (index >= 0) {
                playingQueue.add(normalQueue.get(index));
            }
            currentIndex = 0;
            metadataListener.onQueueUpdated(queueTitle, playingQueue);
        } else {
            currentIndex = QueueHelper.getMusicIndexOnQueue(playingQueue, queueId);
        }
        // Sends the index callback only when currentIndex falls inside playingQueue.
        updateCurrentIndex(currentIndex);
    }

    public MediaSessionCompat.QueueItem getCurrentMusic() {
        if (!QueueHelper.isIndexPlayable(currentIndex, playingQueue)) {
            return null;
        }
        return playingQueue.get(currentIndex);
    }

    public int getCurrentQueueSize() {
        if (playingQueue == null) {
            return 0;
        }
        return playingQueue.size();
    }

    /**
     * Add a song to the queue list.
     */
    public void addQueueItem(MediaDescriptionCompat description) {
        // A new queue id is taken from the store before the item is added; it is dropped if the
        // media is already queued.
        MediaSessionCompat.QueueItem qi = new MediaSessionCompat.QueueItem(description, musicQueueUtils.getNextId());
        addQueueItem(qi);
    }

    /**
     * If the media id is already in normalQueue, that existing item (with its own queue id) is
     * selected instead of adding a duplicate. Otherwise the track is stored first and is added to
     * the lists only when the store returns the same positive id.
     */
    public void addQueueItem(MediaSessionCompat.QueueItem qi) {
        long queueId = 0;
        if (currentIndex >= 0 && currentIndex < playingQueue.size()) {
            queueId = playingQueue.get(currentIndex).getQueueId();
        }
        int nextIndex = QueueHelper.getMusicIndexOnQueue(normalQueue, qi.getDescription().getMediaId());
        if (nextIndex != -1) {
            qi = normalQueue.get(nextIndex);
            nextIndex = QueueHelper.getMusicIndexOnQueue(playingQueue, qi.getQueueId());
            if (nextIndex == -1) {
                // The item is in normalQueue but not in playingQueue, which happens when OneLoop
                // holds a different single track, so it is swapped in.
                if (repeatMode == RepeatMode.OneLoop) {
                    playingQueue.clear();
                    playingQueue.add(qi);
                    metadataListener.onQueueUpdated(queueTitle, playingQueue);
                    updateCurrentIndex(0);
                }
            } else {
                updateCurrentIndex(nextIndex);
            }
        } else {
            MediaMetadataCompat music = musicHelper.getMusic(qi.getDescription().getMediaId());
            queueId = musicQueueUtils.addQueueItem(music, qi.getQueueId());
            if (queueId > 0 && queueId == qi.getQueueId()) {
                // New tracks go to the front of normalQueue; playingQueue is then rebuilt for the
                // current mode, so Random reshuffles on every addition.
                normalQueue.add(0, qi);
                playingQueue.clear();
                if (repeatMode == RepeatMode.Random) {
                    playingQueue.addAll(normalQueue);
                    Collections.shuffle(playingQueue);
                } else if (repeatMode == RepeatMode.ListLoop) {
                    playingQueue.addAll(normalQueue);
                } else if (repeatMode == RepeatMode.OneLoop) {
                    playingQueue.add(qi);
                }
                metadataListener.onQueueUpdated(queueTitle, playingQueue);
            }
            if (queueId > 0) {
                setCurrentQueueItem(queueId);
            }
        }
        // Called on every path, so the listener gets metadata, or an error, even when nothing
        // changed.
        refreshCurrentMetadata();
    }

    public void addQueue(List<MediaMetadataCompat> musics) {
        // Removes older entries whose media id is in the new list, both here and in the store. The
        // loop walks backwards so that a removal does not shift entries it has yet to visit.
        for (int i = normalQueue.size() - 1; i >= 0; --i) {
            MediaSessionCompat.QueueItem qi = normalQueue.get(i);
            int j = 0;
            for(; j < musics.size(); ++j) {
                String s = musics.get(j).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                if (s != null && s.equals(qi.getDescription().getMediaId())) {
                    normalQueue.remove(i);
                    musicQueueUtils.removeQueueItem(qi.getQueueId());
                    break;
                }
            }
        }
        // Inserting from the last track to the first at position 0 keeps the given order at the
        // head. Example: adding [A, B] to [C] gives [A, B, C].
        for (int i = musics.size() - 1; i >= 0; --i) {
            MediaMetadataCompat music = musics.get(i);
            MediaSessionCompat.QueueItem qi = new MediaSessionCompat.QueueItem(music.getDescription(), musicQueueUtils.getNextId());
            normalQueue.add(0, qi);
            musicQueueUtils.addQueueItem(music, qi.getQueueId());
        }
        // A bulk add always switches to ListLoop, saves that mode and selects the first track.
        repeatMode = RepeatMode.ListLoop;
        Hawk.put(DataStore.Keys.MusicRepeatMode.name(), repeatMode);
        playingQueue.clear();
        playingQueue.addAll(normalQueue);
        metadataListener.onQueueUpdated(queueTitle, playingQueue);
        updateCurrentIndex(0);
        refreshCurrentMetadata();
    }

    /**
     * Reports a retrieve error when nothing is selected. It throws when MusicHelper has no
     * metadata for the selected id, then notifies the listener and, if only an artwork URI is
     * known, asks AlbumArtCache to fetch the image.
     */
    void refreshCurrentMetadata() {
        MediaSessionCompat.QueueItem currentMusic = getCurrentMusic();
        if (currentMusic == null) {
            metadataListener.onMetadataRetrieveError();
            return;
        }
        final String mediaId = currentMusic.getDescription().getMediaId();
        final MediaMetadataCompat metadata = musicHelper.getMusic(mediaId);
        if (metadata == null) {
            throw new IllegalArgumentException("Invalid musicId " + mediaId);
        }
        metadataListener.onMetadataChanged(metadata);
        // Fetch the album artwork when only its URI is known
        if (metadata.getDescription().getIconBitmap() == null &&
                metadata.getDescription().getIconUri() != null) {
            Uri albumIcon = metadata.getDescription().getIconUri();
            AlbumArtCache.fetch(albumIcon != null ? albumIcon.toString() : null,
                    new AlbumArtCache.FetchListener() {
                        @Override
                        public void onFetched(String artUrl, Bitmap bitmap, Bitmap icon) {
                            // The fetched art is stored for the original track, but the listener
                            // is notified again only if that track is still selected, so late
                            // artwork does not replace a newer track's metadata.
                            musicHelper.updateMusicArt(mediaId, bitmap, icon);
                            // If we are still playing the same music
                            MediaSessionCompat.QueueItem currentMusic = getCurrentMusic();
                            if (currentMusic == null) {
                                return;
                            }
                            String currentPlayingId = currentMusic.getDescription().getMediaId();
                            if (mediaId.equals(currentPlayingId)) {
                                metadataListener.onMetadataChanged(
                                        musicHelper.getMusic(currentPlayingId));
                            }
                        }
                    });
        }
    }

    /**
     * Checks the same way as refreshCurrentMetadata, then writes the duration into MusicHelper and
     * sends the re-read metadata.
     */
    void updateDuration(int duration) {
        MediaSessionCompat.QueueItem currentMusic = getCurrentMusic();
        if (currentMusic == null) {
            metadataListener.onMetadataRetrieveError();
            return;
        }
        final String mediaId = currentMusic.getDescription().getMediaId();
        final MediaMetadataCompat metadata = musicHelper.getMusic(mediaId);
        if (metadata == null) {
            throw new IllegalArgumentException("Invalid musicId " + mediaId);
        }
        musicHelper.updateDuration(mediaId, duration);
        final MediaMetadataCompat newMetadata = musicHelper.getMusic(mediaId);
        metadataListener.onMetadataChanged(newMetadata);
    }

    public static MediaMetadataCompat buildMetadata(String mediaId, String cdId, String source,
                                                    String album, String artist, String composer,
                                                    String iconUrl, String title, String uploader) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(CUSTOM_METADATA_TRACK_SOURCE, source)
                .putString(CUSTOM_METADATA_UPLOADER, uploader)
                .putString(CUSTOM_METADATA_CDID, cdId)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, composer == null ? "" : composer)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, TextUtils.isEmpty(iconUrl) ? "drawable://" + R.drawable.bg_music_default : iconUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        return builder.build();
    }

    /**
     * Rebuilds normalQueue in stored order, using each stored sequence number as the queue id, and
     * registers each track with MusicHelper without notifying. It then restores the saved repeat
     * mode (OneLoop if none) and the saved current queue id (0 if none) to build playingQueue.
     */
    public void readQueue() {
        List<MusicQueueItemObject> queue = musicQueueUtils.getQueue();
        normalQueue.clear();
        playingQueue.clear();
        for (MusicQueueItemObject item : queue) {
            MediaMetadataCompat metalData = buildMetadata(item.realmGet$mediaId(), item.realmGet$cd_id(),
                    item.realmGet$source(), item.realmGet$album(), item.realmGet$artist(),
                    item.realmGet$composer(), item.realmGet$icon(), item.realmGet$title(),
                    item.realmGet$uploader());
            MediaSessionCompat.QueueItem qi = new MediaSessionCompat.QueueItem(metalData.getDescription(), item.realmGet$sequence());
            normalQueue.add(qi);
            musicHelper.addToQueueQuiet(metalData);
            Log.v("QueueManager", "queueId: " + item.realmGet$sequence());
        }
        repeatMode = Hawk.get(DataStore.Keys.MusicRepeatMode.name(), RepeatMode.OneLoop);
        long currentQueueId = Hawk.get(DataStore.Keys.MusicCurrentQueueId.name(), 0L);
        applyRepeatMode(repeatMode, currentQueueId);
        metadataListener.onQueueUpdated(queueTitle, playingQueue);
        refreshCurrentMetadata();
    }

    /**
     * After the second lookup, index refers to playingQueue, and the checks below use that value.
     */
    public void removeFromQueue(long queueId) {
        int index = QueueHelper.getMusicIndexOnQueue(normalQueue, queueId);
        if (index != -1) {
            normalQueue.remove(index);
        }
        index = QueueHelper.getMusicIndexOnQueue(playingQueue, queueId);
        if (index != -1) {
            playingQueue.remove(index);
            metadataListener.onQueueUpdated(queueTitle, playingQueue);
        }
        // The removed track was the selected one, so the next track slides into the same index and
        // is announced; if there is none, refreshCurrentMetadata reports an error.
        if (index == currentIndex) {
            metadataListener.onCurrentQueueIndexUpdated(-1);
            refreshCurrentMetadata();
        } else if (index >= 0 && index < currentIndex) {
            // Keeps the same track selected. Example: with [A, B, C] and C at 2, removing A moves
            // C to 1.
            currentIndex--;
        }
        musicQueueUtils.removeQueueItem(queueId);
    }

    public void clearQueue() {
        playingQueue.clear();
        normalQueue.clear();
        metadataListener.onQueueUpdated(queueTitle, playingQueue);
        metadataListener.onCurrentQueueIndexUpdated(-1);
        currentIndex = 0;
        // With both lists empty this always ends in onMetadataRetrieveError.
        refreshCurrentMetadata();
        musicQueueUtils.removeAll();
    }

    /**
     * The selected track is passed on by queue id (0 if none) so that it stays selected after
     * playingQueue is rebuilt.
     */
    public void setMode(RepeatMode repeatMode) {
        MediaSessionCompat.QueueItem currentMusic = getCurrentMusic();
        applyRepeatMode(repeatMode, currentMusic != null ? currentMusic.getQueueId() : 0L);
        metadataListener.onQueueUpdated(queueTitle, playingQueue);
        metadataListener.onCurrentQueueIndexUpdated(currentIndex);
    }

    /**
     * Saves the mode and rebuilds playingQueue but sends no callbacks; the callers do that.
     */
    private void applyRepeatMode(RepeatMode repeatMode, long queueId) {
        this.repeatMode = repeatMode;
        Hawk.put(DataStore.Keys.MusicRepeatMode.name(), this.repeatMode);
        playingQueue.clear();
        if (this.repeatMode == RepeatMode.Random) {
            playingQueue.addAll(normalQueue);
            Collections.shuffle(playingQueue);
            // Math.max turns a failed lookup into index 0, so the first track is selected.
            currentIndex = Math.max(0, QueueHelper.getMusicIndexOnQueue(playingQueue, queueId));
        } else if (this.repeatMode == RepeatMode.ListLoop){
            playingQueue.addAll(normalQueue);
            currentIndex = Math.max(0, QueueHelper.getMusicIndexOnQueue(playingQueue, queueId));
        } else if (this.repeatMode == RepeatMode.OneLoop) {
            int index = QueueHelper.getMusicIndexOnQueue(normalQueue, queueId);
            if (index >= 0) {
                playingQueue.add(normalQueue.get(index));
            }
            // If queueId is not in normalQueue, playingQueue stays empty, while currentIndex is
            // still 0.
            currentIndex = 0;
        }
    }

    public int normalQueueSize() {
        return normalQueue.size();
    }

    /**
     * Searches normalQueue rather than playingQueue, so it also finds tracks that OneLoop has left
     * out of playingQueue.
     */
    public MediaSessionCompat.QueueItem findQueueItem(long queueId) {
        for (MediaSessionCompat.QueueItem qi : normalQueue) {
            if (qi.getQueueId() == queueId) {
                return qi;
            }
        }
        return null;
    }

    public String getPerformer(String mediaId) {
        return musicQueueUtils.getPerformer(mediaId);
    }
}
