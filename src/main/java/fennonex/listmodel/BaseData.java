/*
 * Provides the shared parts of a list data source. It holds a single listener, turns the six state
 * checks into one Status, and by default reports that a loading indicator should be shown.
 */
package fennonex.listmodel;

public abstract class BaseData implements IData {

    OnDataListener listener;

    @Override
    public void setDataListener(OnDataListener l) {
        listener = l;
    }

    /**
     * The checks run in a fixed priority and the first true one wins. For example, a source that
     * is both new and fetching reports StateNew. If no check is true, the result is StateUnkown.
     */
    @Override
    public Status getState() {
        return isStateUnprepare() ? Status.StateUnprepare :
                isStateNeedFetch() ? Status.StateNeedFetch :
                        isStateEmpty() ? Status.StateEmpty :
                                isStateError() ? Status.StateError :
                                        isStateNew() ? Status.StateNew :
                                                isStateFetching() ? Status.StateFetching :
                                                        Status.StateUnkown
                ;
    }

    @Override
    public boolean needShowLoading() {
        return true;
    }
}
