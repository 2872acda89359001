/*
 * Records viewed items in Realm as ViewHistoryObject rows, matched on both id and the classic
 * flag, so one id can have a classic and a non-classic entry. addHistory either updates the
 * matching row's title, category and time or inserts a new row. getHistory lists rows newest
 * first, and clearHistory deletes all of them in one transaction.
 */
package fennonex.database;

import fennonex.database.objects.ViewHistoryObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

 /*
 浏览历史
 */

public class ViewHistory {
    private Realm realm;

    @Inject
    public ViewHistory(Realm realm) {
        this.realm = realm;
    }

    public RealmResults<ViewHistoryObject> getHistory() {
        RealmResults<ViewHistoryObject> results = realm.where(ViewHistoryObject.class).sort("time", Sort.DESCENDING).findAll();
        return results;
    }

    public void addHistory(final String id, final String title, final boolean classic, final String category) {
        final RealmResults<ViewHistoryObject> result = realm.where(ViewHistoryObject.class).equalTo("id", id).equalTo("classic", classic).findAll();
        // An existing entry is updated only when exactly one row matches. Zero or several matches
        // lead to a new row being inserted.
        if (result.size() == 1) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ViewHistoryObject viewObj = result.get(0);
                    // id and classic are rewritten with the values they were matched on, so only
                    // title, category and time change.
                    viewObj.setId(id);
                    viewObj.setTitle(title);
                    viewObj.setClassic(classic);
                    // Classic items always get the fixed classic label, and the category argument
                    // is ignored for them; other items keep the category passed in.
                    viewObj.setCategory(classic ? "古典曲谱" : category);
                    viewObj.setTime(System.currentTimeMillis());
                }
            });
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ViewHistoryObject viewObj = realm.createObject(ViewHistoryObject.class);
                    viewObj.setId(id);
                    viewObj.setTitle(title);
                    viewObj.setClassic(classic);
                    viewObj.setCategory(classic ? "古典曲谱" : category);
                    // The view time is the moment of the write, which places the entry first in
                    // getHistory.
                    viewObj.setTime(System.currentTimeMillis());

                }
            });
        }
    }

    public void clearHistory() {
        // Takes every stored row, because getHistory applies no filter.
        final RealmResults<ViewHistoryObject> results = getHistory();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }
}
