/*
 * Keeps a search history in the default Realm. getHistory returns every stored key, newest first.
 * addHistory moves a key to the top by deleting its earlier rows and then writing a new row
 * stamped with the current time. clearHistory deletes every row, and each writer opens its own
 * instance and closes it when done.
 */
package herbert.database;

import herbert.database.objects.SearchHistoryObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchHistory {
  public static RealmResults<SearchHistoryObject> getHistory() {
    // The live results stay tied to the instance opened here, and this method does not close it.
    return Realm.getDefaultInstance().where(SearchHistoryObject.class).findAllSorted("time", Sort.DESCENDING);
  }

  public static void addHistory(String key) {
    Realm realm = Realm.getDefaultInstance();

    RealmResults<SearchHistoryObject> results = realm.where(SearchHistoryObject.class).equalTo(
        "key", key).findAll();

    // Deleting before inserting means searching the same key twice leaves one row, carrying the
    // newer time.
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        results.deleteAllFromRealm();
      }
    });

    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        SearchHistoryObject historyObject = realm.createObject(SearchHistoryObject.class);

        historyObject.setKey(key);

        historyObject.setTime(System.currentTimeMillis());
      }
    });

    // The instance is closed only after both transactions have run.
    realm.close();
  }

  public static void clearHistory() {
    Realm realm = Realm.getDefaultInstance();

    // Queries every SearchHistoryObject row on this instance, so every row is deleted.
    final RealmResults<SearchHistoryObject> results = realm.where(SearchHistoryObject.class).findAll();

    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        results.deleteAllFromRealm();
      }
    });

    realm.close();
  }
}
