/*
 * Owns the list screen's views and the callbacks a presenter drives. create() finds the root of an
 * Activity, a Fragment or a plain View, binds the optional views, and sets up the RecyclerView
 * with the layout manager, decoration and adapter the subclass supplies. It then hooks up refresh
 * and retry. The refresh listener is kept in a field, so it can be set before or after create()
 * and still reach both the swipe layout and the error view. The show and hide calls only toggle
 * visibility and skip any view the layout lacks.
 */
package fennonex.listmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * The list screen's views: the RecyclerView and the optional refresh layout, empty, retry and wait
 * views. Every view but the list may be missing from a layout, and all calls are safe after
 * destroy(), because a fragment may be refreshed while it has no view.
 */
public abstract class BaseView implements IView {
    protected RecyclerView mPtrList;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected View mEmpty;
    protected View mError;
    protected View mWait;

    private Unbinder mUnbinder;
    /**
     * Kept so that a listener set before create() is attached once the swipe layout is bound, and
     * so that the error view can reuse it.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public abstract RecyclerView.Adapter createAdapter();

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * @param container the Activity, the Fragment or the root View that holds the list
     */
    @Override
    public void create(Context context, Object container, int listResId) {
        View root;
        if (container instanceof Activity) {
            root = ((Activity) container).getWindow().getDecorView();
        } else if (container instanceof Fragment) {
            // A fragment has a view only between its onCreateView and onDestroyView, so create()
            // has to run within that span.
            root = ((Fragment) container).getView();
        } else {
            root = (View) container;
        }
        // Drops the bindings of an earlier create() before the views are bound again to the new
        // root.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = new BaseView_ViewBinding<>(this, root);
        // The list view is required; its id comes from the caller, and it is the only view looked
        // up by id here.
        mPtrList = (RecyclerView) root.findViewById(listResId);
        mPtrList.setLayoutManager(createLayoutManager(context));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mPtrList.addItemDecoration(decoration);
        }
        mPtrList.setAdapter(createAdapter());
        // Needed only when the listener was set before create(); a later setOnRefreshListener
        // attaches it on its own.
        if (mSwipeRefreshLayout != null && mRefreshListener != null) {
            mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        }
        if (mError != null) {
            mError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error view retries the way a pull does.
                    hideError();
                    showLoading();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Scroll listeners are added and never replaced, so they are cleared here; otherwise they
        // would stay on the old RecyclerView.
        if (mPtrList != null) {
            mPtrList.clearOnScrollListeners();
            mPtrList = null;
        }
    }

    @Override
    public void refreshView() {
        if (mPtrList != null && mPtrList.getAdapter() != null) {
            mPtrList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        setVisible(mWait, true);
    }

    @Override
    public void hideLoading() {
        setVisible(mWait, false);
    }

    @Override
    public void showEmpty(String msg) {
        showWithText(mEmpty, msg);
    }

    @Override
    public void hideEmpty() {
        setVisible(mEmpty, false);
    }

    @Override
    public void showError(String msg) {
        showWithText(mError, msg);
    }

    @Override
    public void hideError() {
        setVisible(mError, false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l) {
        mRefreshListener = l;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(l);
        }
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        if (mPtrList != null) {
            mPtrList.addOnScrollListener(l);
        }
    }

    private static void setVisible(View v, boolean visible) {
        if (v != null) {
            // Hidden views use GONE, so they take no space in the layout.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static void showWithText(View v, String msg) {
        if (v != null) {
            // A null message keeps the text already shown, and a view that is not a TextView is
            // only made visible.
            if (msg != null && v instanceof TextView) {
                ((TextView) v).setText(msg);
            }
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the listener each time the list shows its last item, which is where a paged list loads
     * its next page.
     */
    public static class ListScrollListener extends RecyclerView.OnScrollListener {
        private final ILastItemVisibleListener listener;

        public ListScrollListener(IView view, ILastItemVisibleListener l) {
            listener = l;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int count = lm.getItemCount();
                // Example: with 20 items it fires once position 19 is visible, and it fires again
                // on every scroll event while that holds, so the listener can be called many times
                // for one page.
                if (count > 0 && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1) {
                    listener.onLastItemVisible();
                }
            }
        }
    }
}
