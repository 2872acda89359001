package fennonex.listmodel;

import fennonex.network.base.IPageRequest;
import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestStatusBase;

/**
 * List data backed by one server request. init() only listens to the request: subclasses set the
 * request's ids after super.init(), and the first update() starts it.
 */
public class RequestData extends BaseData implements RequestStatusBase.OnResultListener {
    private final RequestStatusBase mRequest;
    private boolean mInited;

    public RequestData(RequestStatusBase request) {
        mRequest = request;
    }

    @Override
    public void init() {
        mInited = true;
        mRequest.addOnResultListener(this);
    }

    @Override
    public void uninit() {
        mInited = false;
        mRequest.removeOnResultListener(this);
    }

    private IPageRequest page() {
        return mRequest instanceof IPageRequest ? (IPageRequest) mRequest : null;
    }

    private int itemCount() {
        return page() != null ? page().getCurrentTotalCount() : 0;
    }

    @Override
    public boolean isStateUnprepare() {
        return !mInited;
    }

    @Override
    public boolean isStateNeedFetch() {
        // Nothing asked since creation or reset().
        return !mRequest.isFetching() && !mRequest.isNew() && !mRequest.isEmpty() && !mRequest.isError();
    }

    @Override
    public boolean isStateEmpty() {
        // The server answers an empty page with success and no items. A single-shot list may hold
        // its content outside the items (a detail header), so only a paged list counts as empty then.
        return (mRequest.isEmpty() && itemCount() == 0)
                || (mRequest.isNew() && itemCount() == 0 && page() != null && !(mRequest instanceof ListRequestBase));
    }

    @Override
    public boolean isStateError() {
        // A failed later page leaves the items already shown.
        return mRequest.isError() && itemCount() == 0;
    }

    @Override
    public boolean isStateNew() {
        return mRequest.isNew() || itemCount() > 0;
    }

    @Override
    public boolean isStateFetching() {
        return mRequest.isFetching();
    }

    /**
     * Reloads from the first page.
     */
    @Override
    public boolean request() {
        if (mRequest.isFetching()) {
            return false;
        }
        if (page() != null) {
            page().requestFirst();
        } else {
            mRequest.request();
        }
        return true;
    }

    @Override
    public boolean requestNext() {
        IPageRequest page = page();
        if (page == null || itemCount() == 0 || mRequest.isFetching() || !page.hasNextPage()) {
            return false;
        }
        mRequest.request();
        return true;
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String msg) {
        if (listener != null) {
            listener.onDataReady(msg);
        }
    }
}
