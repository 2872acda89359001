/*
 * Drives a list screen by joining an IView to an IData. The constructor registers the presenter as
 * the data's listener. Each data-ready callback maps the data's current Status to which of the
 * loading, empty and error views is visible, then redraws the list. Pull-to-refresh and refresh()
 * both start loading through data.request(). The refresh spinner stops either when request()
 * returns false or when data becomes ready.
 */
package fennonex.listmodel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import fennonex.util.ImageHelper;

public class BasePresenter implements SwipeRefreshLayout.OnRefreshListener,
        IData.OnDataListener,
        ILastItemVisibleListener,
        IPresenter {

    IView   view;
    IData   data;

    public BasePresenter(IView v, IData d) {
        view = v;
        data = d;
        // Registering here routes the data's ready callbacks to this presenter from construction
        // onward.
        data.setDataListener(this);
    }

    private void handleUnprepared() {
        //TODO: 数据没构造完成时的处理
    }

    private void showLoadingState() {
        view.hideEmpty();
        view.hideError();
        view.showLoading();
    }

    private void showEmptyState(String msg) {
        view.hideLoading();
        view.hideError();
        view.showEmpty(msg);
    }

    private void showErrorState(String msg) {
        view.hideLoading();
        view.hideEmpty();
        view.showError(msg);
    }

    private void resetStates() {
        view.hideError();
        view.hideLoading();
        view.hideEmpty();
    }

    private void showLoadingIfNeeded() {
        if (data.needShowLoading()) {
            view.hideEmpty();
            view.hideError();
            view.showLoading();
        }
    }

    @Override
    public void update(String reason) {
        IData.Status status = data.getState();
        switch (status) {
        case StateUnprepare:
            handleUnprepared();
            break;
        case StateNeedFetch:
            // In this state, update itself starts the fetch, so a single state check can trigger
            // loading. The boolean returned by request() is ignored in this path.
            data.request();
            showLoadingState();
            break;
        case StateEmpty:
            showEmptyState(reason);
            break;
        case StateError:
            showErrorState(reason);
            break;
        case StateNew:
            resetStates();
            break;
        case StateFetching:
            // Unlike NeedFetch, an ongoing fetch shows the loading view only when the data source
            // asks for it.
            showLoadingIfNeeded();
            break;
        default:
            break;
        }

        // Runs after every branch, including the unprepared and unknown states, so the list always
        // redraws.
        view.refreshView();
    }

    @Override
    public void create(Context context, Object container, int listResId) {

        view.create(context, container, listResId);
        view.setOnRefreshListener(this);

        //Set a pause on scroll listener
        view.setOnScrollListener(new ImageHelper.PauseOnScrollListener());
        view.setOnScrollListener(new BaseView.ListScrollListener(view, this));
    }

    @Override
    public void init() { data.init(); }

    @Override
    public void destroy() {
        data.uninit();
        view.destroy();
    }

    @Override
    public void onLastItemVisible() {
        // Nothing to do in base presenter
    }

    @Override
    public void refresh() {
        view.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A false result means no request was started, so the spinner is stopped here instead of
        // waiting for onDataReady.
        if (!data.request()) {
            view.setRefreshing(false);
        }
    }

    @Override
    public void onDataReady(String reason) {
        update(reason);
        // The spinner stops only after the view reflects the new state, whether the data is empty,
        // failed or new.
        view.setRefreshing(false);
    }
}
