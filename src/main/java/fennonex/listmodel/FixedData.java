/*
 * Serves list data that is already in memory. It is never fetching, never in error and never needs
 * a fetch, and its state depends only on whether getListData() returns items.
 */
package fennonex.listmodel;

import java.util.List;

/**
 * Data already held by the app (database results, the play queue). It is never fetched: request()
 * just redraws it.
 */
public abstract class FixedData extends BaseData {

    protected abstract List getListData();

    @Override
    public void init() {
    }

    @Override
    public void uninit() {
    }

    @Override
    public boolean isStateUnprepare() {
        return false;
    }

    @Override
    public boolean isStateNeedFetch() {
        return false;
    }

    @Override
    public boolean isStateEmpty() {
        List list = getListData();
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isStateError() {
        return false;
    }

    @Override
    public boolean isStateNew() {
        // New and empty are exact opposites here, so one of them always holds.
        return !isStateEmpty();
    }

    @Override
    public boolean isStateFetching() {
        return false;
    }

    @Override
    public boolean request() {
        if (listener != null) {
            // Reports readiness at once, with no message, on the calling thread.
            listener.onDataReady(null);
        }
        return true;
    }

    @Override
    public boolean requestNext() {
        return false;
    }

    @Override
    public boolean needShowLoading() {
        return false;
    }
}
