/*
 * Keeps past search keys in Realm, one SearchHistoryObject per key with the time it was last
 * searched. addHistory either refreshes the time of an existing key or inserts a new row.
 * getHistory returns rows newest first, and clearHistory deletes every row that getHistory
 * returns.
 */
package fennonex.database;

import fennonex.database.objects.SearchHistoryObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

/*
历史搜索
 */
public class SearchHistory {
    private Realm realm;

    @Inject
    public SearchHistory(Realm realm) {
        this.realm = realm;
    }

    public RealmResults<SearchHistoryObject> getHistory() {
        RealmResults<SearchHistoryObject> results = realm.where(SearchHistoryObject.class).sort("time", Sort.DESCENDING).findAll();
        return results;
    }

    public void addHistory(final String key) {
        final RealmResults<SearchHistoryObject> result = realm.where(SearchHistoryObject.class).equalTo("key", key).findAll();
        // Only a single exact match is refreshed. No match, or two or more rows for the key, leads
        // to a new row being inserted.
        if (result.size() == 1) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // A new time moves this key to the top of getHistory's newest-first order.
                    result.get(0).setTime(System.currentTimeMillis());
                }
            });
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    SearchHistoryObject searchHistoryObject = realm.createObject(SearchHistoryObject.class);
                    searchHistoryObject.setKey(key);
                    searchHistoryObject.setTime(System.currentTimeMillis());
                }
            });
        }

    }

    public void clearHistory() {
        // Every stored search is included, because getHistory applies no filter.
        final RealmResults<SearchHistoryObject> results = getHistory();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }
}
