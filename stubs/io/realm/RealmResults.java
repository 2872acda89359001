// Stand-in for Realm's live results (native, not served): a list that re-runs its query after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Holds the query's matches as of the last commit. Iteration goes over a copy, so objects may be
 * deleted while iterating.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.run();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows).iterator();
    }

    /** Throws IndexOutOfBoundsException when there are no results. */
    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** Deletes every object in the results; false when there was none. */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        for (E object : new ArrayList<>(rows)) {
            query.getRealm().delete(object);
        }
        rows = new ArrayList<>();
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    /** Queries here run at once, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** Emits these results once. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.just(this);
    }

    void refresh() {
        rows = query.run();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            if (listeners.contains(listener)) {
                listener.onChange(this);
            }
        }
    }
}
