package fennonex.music.model;

import android.support.v4.media.MediaMetadataCompat;

/**
 * A track's metadata under its media id; the metadata is replaced as art and duration arrive.
 */
public class MutableMediaMetadata {
    public final String trackId;
    public MediaMetadataCompat metadata;

    public MutableMediaMetadata(String trackId, MediaMetadataCompat metadata) {
        this.trackId = trackId;
        this.metadata = metadata;
    }
}
