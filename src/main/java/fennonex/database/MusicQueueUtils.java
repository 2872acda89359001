/*
 * Stores the playback queue in Realm as MusicQueueItemObject rows keyed by media id and ordered by
 * a sequence number the caller supplies. A caller takes a number from getNextId, passes it to
 * addQueueItem, and later reads the queue through getQueue, which runs QueueFilter so matching
 * rows are deleted before results are returned. removeQueueItem and removeAll each delete rows in
 * their own transaction. Every method works on the one injected Realm, so all calls must come from
 * the thread that owns that instance.
 */
package fennonex.database;

import android.support.v4.media.MediaMetadataCompat;

import fennonex.database.objects.MusicQueueItemObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

public class MusicQueueUtils {
    private Realm realm;

    @Inject
    public MusicQueueUtils(Realm realm) {
        this.realm = realm;
    }

    /**
     * Newest items come first, ordered by sequence, which grows with each stored item (an album's
     * tracks are stored within one millisecond, so their times tie). The filter pass deletes
     * matching items before anything is returned.
     */
    public RealmResults<MusicQueueItemObject> getQueue() {
        RealmResults<MusicQueueItemObject> realmResults = realm.where(MusicQueueItemObject.class)
                .sort("sequence", Sort.DESCENDING).findAll();

        return QueueFilter(realmResults);
    }

    public long addQueueItem(MediaMetadataCompat music, long _sequence) {
        boolean flag = false;
        // Starts as the caller's number and is replaced by the stored one when the media id is
        // already queued.
        long sequence = _sequence;
        String mediaId = music.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        RealmResults<MusicQueueItemObject> result =
                realm.where(MusicQueueItemObject.class)
                        .equalTo("mediaId", mediaId).findAll();

        // A media id already queued is not stored twice, and its existing sequence is returned
        // instead. For example, a track stored with sequence 4 and added again with 9 yields 4,
        // and nothing is written.
        if (result.size() > 0) {
            sequence = result.get(0).realmGet$sequence();
            return sequence;
        }

        // createObject takes mediaId as the primary key. On any exception the transaction is
        // cancelled and -1 tells the caller that nothing was stored.
        realm.beginTransaction();
        try {
            realm.createObject(MusicQueueItemObject.class, mediaId).setData(music, sequence);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
            return -1;
        }

        realm.commitTransaction();
        return flag ? sequence : -1;
    }

    public String getPerformer(String id) {
        // first() throws when no row has this id, so only a queued id may be passed; the value
        // returned is the stored composer field.
        RealmResults<MusicQueueItemObject> realmResults = realm.where(MusicQueueItemObject.class).equalTo("mediaId", id).findAll();
        return realmResults.first().realmGet$composer();
    }

    // Drops queued items whose media id contains "pop", then returns the remaining queue
    public RealmResults<MusicQueueItemObject> QueueFilter(RealmResults<MusicQueueItemObject> realmResults) {
        for (MusicQueueItemObject musicQueueItemObject : realmResults) {
            if (musicQueueItemObject.realmGet$mediaId().contains("pop")) {
                // Deleting by sequence removes every row that carries this number, not only the
                // current one.
                removeQueueItem(musicQueueItemObject.realmGet$sequence());
            }
        }

        // A new query runs after the deletes instead of returning the input, so the result holds
        // only the rows that are left.
        return realm.where(MusicQueueItemObject.class).sort("sequence", Sort.DESCENDING).findAll();
    }

    public long getNextId() {
        Number max = realm.where(MusicQueueItemObject.class).max("sequence");
        // An empty queue gives 1. Otherwise the result is the highest stored sequence plus one, so
        // with 3, 5 and 7 stored it returns 8.
        return max == null ? 1L : (max.intValue() + 1);
    }

    public void removeQueueItem(long sequence) {
        // Runs the query before the transaction opens. If no row has this sequence, the delete
        // removes nothing.
        final RealmResults<MusicQueueItemObject> query = realm.where(MusicQueueItemObject.class).equalTo("sequence", sequence).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                query.deleteAllFromRealm();
            }
        });
    }

    public void removeAll() {
        // Selects every queue row, so the transaction below empties the queue.
        final RealmResults<MusicQueueItemObject> query = realm.where(MusicQueueItemObject.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                query.deleteAllFromRealm();
            }
        });
    }
}
