/*
 * The list screen's view contract, as a presenter drives it: setup and teardown, redraw, loading,
 * empty and error states, and refresh and scroll callbacks.
 */
package fennonex.listmodel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public interface IView {
    /**
     * The container holds the list view that listResId names.
     */
    void create(Context context, Object container, int listResId);
    void destroy();
    void refreshView();

    void showLoading();
    void hideLoading();
    void showEmpty(String msg);
    void hideEmpty();
    void showError(String msg);
    void hideError();

    void setRefreshing(boolean refreshing);
    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l);
    /**
     * Adds the listener; earlier ones stay.
     */
    void setOnScrollListener(RecyclerView.OnScrollListener l);
}
