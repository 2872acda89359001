/*
 * Contract for a list data source that a presenter queries. It reports one Status, starts full or
 * next-page requests, and notifies its listener when data is ready.
 */
package fennonex.listmodel;

public interface IData {
    enum Status {
        StateUnprepare,         // 数据未准备好
        StateNeedFetch,         // 需要请求数据
        StateEmpty,             // 服务器返回0条数据
        StateError,             // 服务器请求出错
        StateNew,               // 至少有一条数据
        StateFetching,          // 正在请求数据中
        StateUnkown             // 未知错误状态
    }

    interface OnDataListener {
        public void onDataReady(String reason);
    }
    
    void setDataListener(OnDataListener l);
    void init();
    void uninit();

    boolean isStateUnprepare();
    boolean isStateNeedFetch();
    boolean isStateEmpty();
    boolean isStateError();
    boolean isStateNew();
    boolean isStateFetching();
    Status getState();

    /**
     * Returns whether a request started. BasePresenter stops the refresh spinner when this returns
     * false.
     */
    boolean request();                      // 数据请求的默认入口，比如reload，refresh等
    boolean requestNext();                  // 请求下一页的数据入口
    boolean needShowLoading();              // 数据未准备好之前是否要展示Loading，对于收藏等不需要联网的情况不需要展示
}
