/*
 * Realm model for one queued track, keyed by media id, that holds display metadata, the time it
 * was stored and the queue sequence used for ordering. setData copies fields from a
 * MediaMetadataCompat through the realmSet$ accessors; on a managed object the Realm proxy
 * overrides these, so the writes reach the database. MusicQueueUtils creates a row with its
 * primary key first and then calls setData inside the same transaction.
 */
package fennonex.database.objects;

import android.support.v4.media.MediaMetadataCompat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fennonex_database_objects_MusicQueueItemObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MusicQueueItemObject extends RealmObject
        implements fennonex_database_objects_MusicQueueItemObjectRealmProxyInterface {
    /**
     * Primary key, so no two rows can share a media id, and createObject fails for an id that is
     * already stored.
     */
    @PrimaryKey
    public String mediaId;

    public String title;
    public String icon;
    public String source;
    public String cd_id;
    public String album;
    public String composer;
    public String artist;
    public String uploader;
    /**
     * Wall-clock milliseconds, set by setData.
     */
    public long time;
    /**
     * Queue position given by the caller. MusicQueueUtils lists higher values first and deletes
     * rows by this number.
     */
    public long sequence;

    /**
     * A proxy subclass has its Realm context attached here; a plain instance skips this step.
     */
    public MusicQueueItemObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setData(MediaMetadataCompat metadata, long _sequence) {
        // Source, uploader and cd_id come from app-specific keys. Any key absent from the metadata
        // leaves its field null.
        realmSet$source(metadata.getString("com.galsania.fennonex.SOURCE"));
        realmSet$album(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        realmSet$artist(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        realmSet$uploader(metadata.getString("com.galsania.fennonex.UPLOADER"));
        realmSet$cd_id(metadata.getString("com.galsania.fennonex.CDID"));
        realmSet$icon(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
        realmSet$title(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        realmSet$composer(metadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER));
        // The stored time is the moment setData runs, not a value read from the metadata.
        realmSet$time(System.currentTimeMillis());
        realmSet$sequence(_sequence);
    }

    /**
     * These realmGet$ and realmSet$ methods implement the proxy interface. The proxy overrides
     * them on managed objects, and on unmanaged ones they simply read or write the fields.
     */
    @Override
    public String realmGet$album() {
        return album;
    }

    @Override
    public String realmGet$artist() {
        return artist;
    }

    @Override
    public String realmGet$cd_id() {
        return cd_id;
    }

    @Override
    public String realmGet$composer() {
        return composer;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$mediaId() {
        return mediaId;
    }

    @Override
    public long realmGet$sequence() {
        return sequence;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uploader() {
        return uploader;
    }

    @Override
    public void realmSet$album(String album) {
        this.album = album;
    }

    @Override
    public void realmSet$artist(String artist) {
        this.artist = artist;
    }

    @Override
    public void realmSet$cd_id(String cd_id) {
        this.cd_id = cd_id;
    }

    @Override
    public void realmSet$composer(String composer) {
        this.composer = composer;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$mediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void realmSet$sequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uploader(String uploader) {
        this.uploader = uploader;
    }
}
