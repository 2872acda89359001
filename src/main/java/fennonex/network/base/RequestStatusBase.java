/*
 * Holds a request's status and last error code, and reports each outcome first to one settable
 * listener and then to every added listener. Subclasses call one of the onResult methods. Each of
 * these sets the status before notifying, so listeners can already read it through isNew, isEmpty,
 * isError and the like. A listener that throws is logged and skipped.
 */
package fennonex.network.base;

import fennonex.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求状态与结果回调：状态、错误码和监听者
 */
public abstract class RequestStatusBase implements IRequest {

    public enum StructResult {
        Success, Empty, ResultError, RequestFailure
    }

    public interface OnResultListener {
        void onResult(RequestStatusBase request, StructResult result, String reason);
    }

    /**
     * Static, so a single message is shared by every request and used as the reason of each
     * request failure; it stays null until set.
     */
    private static String requestFailReason;

    /**
     * 网络请求失败时回调给监听者的提示
     */
    public static void setRequestFailReason(String reason) {
        requestFailReason = reason;
    }

    protected Status mStatus = Status.Status_Init;
    private int mErrorCode;
    // Listeners may add or remove listeners and start requests while being notified.
    private final List<OnResultListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * A single slot kept apart from the list: setting replaces the previous listener, and
     * unsetting leaves added listeners untouched.
     */
    private OnResultListener mListener;

    public int getErrorCode() {
        return mErrorCode;
    }

    protected void setErrorCode(int code) {
        mErrorCode = code;
    }

    @Override
    public void addOnResultListener(OnResultListener l) {
        // The same listener is added at most once, so it is never notified twice for one result.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    @Override
    public void removeOnResultListener(OnResultListener l) {
        mListeners.remove(l);
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }

    public void unsetOnResultListener() {
        mListener = null;
    }

    public void reset() {
        mStatus = Status.Status_Init;
        // getErrorCode reports 0 again until the next error.
        mErrorCode = 0;
    }

    protected void onResultSuccess(String reason) {
        mStatus = Status.Status_Success;
        notifyResult(StructResult.Success, reason);
    }

    protected void onResultEmpty(String reason) {
        mStatus = Status.Status_Empty;
        notifyResult(StructResult.Empty, reason);
    }

    protected void onResultError(String reason) {
        mStatus = Status.Status_ResultError;
        notifyResult(StructResult.ResultError, reason);
    }

    protected void onParseError() {
        // Unparsable responses reach listeners as a request failure, with the shared failure
        // reason.
        onRequestFailure();
    }

    protected void onRequestFailure() {
        mStatus = Status.Status_RequestFailure;
        notifyResult(StructResult.RequestFailure, requestFailReason);
    }

    private void notifyResult(StructResult result, String reason) {
        // Read once into a local, so a listener that unsets itself during delivery still gets this
        // call.
        OnResultListener single = mListener;
        if (single != null) {
            deliver(single, result, reason);
        }
        // Iterates a snapshot, so listeners added or removed during delivery take effect from the
        // next result.
        for (OnResultListener l : mListeners) {
            deliver(l, result, reason);
        }
    }

    private void deliver(OnResultListener l, StructResult result, String reason) {
        // A failing listener must not stop the others or turn the result into a parse error.
        try {
            l.onResult(this, result, reason);
        } catch (RuntimeException e) {
            Log.e(getClass().getSimpleName(), "result listener failed", e);
        }
    }

    @Override
    public boolean isReturned() {
        // Counts both fresh and out-of-date data as returned.
        return mStatus == Status.Status_Success || mStatus == Status.Status_Old;
    }

    @Override
    public boolean isNew() {
        return mStatus == Status.Status_Success;
    }

    @Override
    public boolean isEmpty() {
        return mStatus == Status.Status_Empty;
    }

    @Override
    public boolean isOutOfDate() {
        return mStatus == Status.Status_Old;
    }

    @Override
    public boolean needRefresh() {
        // True before the first request and whenever the data is out of date.
        return mStatus == Status.Status_Init || isOutOfDate();
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public boolean isError() {
        return isResultError() || isRequestFailure();
    }

    @Override
    public boolean isResultError() {
        return mStatus == Status.Status_ResultError;
    }

    @Override
    public boolean isNotNew() {
        return !isNew();
    }

    @Override
    public boolean isFetching() {
        return mStatus == Status.Status_Fetching;
    }

    @Override
    public boolean isRequestFailure() {
        return mStatus == Status.Status_RequestFailure;
    }
}
