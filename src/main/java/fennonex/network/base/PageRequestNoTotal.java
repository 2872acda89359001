/*
 * Keeps a growing list of items fetched page by page from a server that gives no total count. Each
 * request sends pageindex and pagesize. Each successful response appends its items, counts one
 * more page and marks the end once a page comes back shorter than the size that was sent.
 * requestFirst restarts at page 1 but keeps the old items visible until the new first page arrives
 * and replaces them.
 */
package fennonex.network.base;

import fennonex.network.bean.JavaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页请求，服务器不返回总数：某页不满pagesize（或为空）即为最后一页
 */
public abstract class PageRequestNoTotal<T extends JavaBean> extends RequestBase<T>
        implements IPageRequest<T> {

    private static final int PAGE_SIZE = 20;

    /** Raw on purpose: adapters take it as a list of their own item type. */
    public List mList = new ArrayList();
    protected boolean mIsEnd;
    /** Number of pages loaded. */
    protected int mCurrentPage;
    /** The request in flight restarts at page 1; the list is replaced when it arrives. */
    private boolean mRequestingFirst;

    /**
     * 请求第一页，原数据保留到新数据返回
     */
    @Override
    public void requestFirst() {
        // Skips the end and in-flight check of request(), so a refresh can start while a next-page
        // request is still out; the newer sequence number in RequestBase makes the older reply be
        // dropped.
        mRequestingFirst = true;
        super.request();
    }

    /**
     * 请求下一页
     */
    @Override
    public void request() {
        if (mIsEnd || isFetching()) {
            return;
        }
        super.request();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // After two pages are loaded this sends pageindex 3; during a requestFirst it sends 1.
        params.put("pageindex", currentPage());
        params.put("pagesize", PAGE_SIZE);
        return params;
    }

    @Override
    protected void onResponseSuccess(boolean fromStorage, T bean) {
        super.onResponseSuccess(fromStorage, bean);
        if (mRequestingFirst) {
            // clear also resets mRequestingFirst, so later pages continue from page 2.
            clear();
        }
        List<?> list = getList(bean);
        if (list != null) {
            mList.addAll(list);
        }
        mCurrentPage++;
        // With pagesize 20, a page of 13 items ends the list. A full page of 20 does not, so one
        // more request is needed, and that one ends the list if it comes back empty.
        mIsEnd = list == null || list.size() < getSentPageSize();
    }

    private int getSentPageSize() {
        // Reads back what was actually sent, so a subclass that overrides pagesize in getParams is
        // measured against its own size; a missing or non-numeric value falls back to 20.
        String size = mSentParams == null ? null : mSentParams.get("pagesize");
        try {
            return size == null ? PAGE_SIZE : Integer.parseInt(size);
        } catch (NumberFormatException e) {
            return PAGE_SIZE;
        }
    }

    @Override
    public void reset() {
        // super.reset bumps the request sequence, so a reply still in flight is dropped instead of
        // being appended to the cleared list.
        super.reset();
        clear();
    }

    @Override
    public boolean hasNextPage() {
        return !mIsEnd;
    }

    @Override
    public boolean isEnd() {
        return mIsEnd;
    }

    @Override
    public void clear() {
        mList.clear();
        mCurrentPage = 0;
        mIsEnd = false;
        mRequestingFirst = false;
    }

    @Override
    public boolean isItemLoading(int index) {
        return index >= mList.size() && !mIsEnd;
    }

    /**
     * 正在请求的页码，从1开始
     */
    @Override
    public int currentPage() {
        return mRequestingFirst ? 1 : mCurrentPage + 1;
    }

    @Override
    public int getCurrentTotalCount() {
        return mList.size();
    }

    @Override
    public int getCountWithLoading() {
        // The extra row stands for the loading placeholder while more pages may follow.
        return mList.size() + (mIsEnd ? 0 : 1);
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }
}
