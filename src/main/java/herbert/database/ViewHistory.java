/*
 * Keeps a history of viewed items in the default Realm, where an entry is identified by the pair
 * of id and classic flag. addHistory drops earlier rows for that pair and writes a fresh one
 * stamped with the current time. getHistory lists the rows newest first, and clearHistory deletes
 * the rows that query returns.
 */
package herbert.database;

import herbert.database.objects.ViewHistoryObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ViewHistory {
  public static RealmResults<ViewHistoryObject> getHistory() {
    return Realm.getDefaultInstance().where(ViewHistoryObject.class).findAllSorted("time",
        Sort.DESCENDING);
  }

  public static void addHistory(String id, String title, boolean classic, String category) {
    Realm realm = Realm.getDefaultInstance();

    // An item with the same id but a different classic flag counts as a separate entry and is
    // kept.
    RealmResults<ViewHistoryObject> results =
        realm.where(ViewHistoryObject.class).equalTo("id", id).equalTo("classic", classic).findAll();

    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        results.deleteAllFromRealm();
      }
    });

    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        ViewHistoryObject historyObject = realm.createObject(ViewHistoryObject.class);

        historyObject.setId(id);

        historyObject.setTitle(title);

        historyObject.setClassic(classic);

        // Classic items always get this fixed category, so the category argument is ignored for
        // them.
        historyObject.setCategory(classic ? "古典曲谱" : category);

        historyObject.setTime(System.currentTimeMillis());
      }
    });
  }

  public static void clearHistory() {
    Realm realm = Realm.getDefaultInstance();

    final RealmResults<ViewHistoryObject> results = getHistory();

    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        results.deleteAllFromRealm();
      }
    });
  }
}
