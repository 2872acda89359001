/*
 * Contract for one network request: boolean queries report its lifecycle state, request() starts
 * it, and result listeners can be added or removed around it.
 */
package fennonex.network.base;

public interface IRequest {
    boolean isReturned();   //是否请求成功
	boolean isNew();	//是否刚刷新
	boolean isEmpty();//是否刷新返回数据为空
	boolean isOutOfDate();	//数据是否已经过期
	boolean needRefresh();  //是否需要刷新
	boolean isLazy();   //是否懒加载
	boolean isError(); //是否请求错误了， 包括resultError和requestError
	boolean isResultError(); //是否结果错误
	boolean isNotNew(); //不是刚刷新
	boolean isFetching(); //是否正在刷新
	boolean isRequestFailure();  //是否请求失败

    /**
     * Seven lifecycle states, running from initial and fetching through old and success to empty,
     * result error and request failure.
     */
    enum Status{
        Status_Init, Status_Fetching, Status_Old, Status_Success, Status_ResultError, Status_Empty, Status_RequestFailure
    }

	void request();

	void addOnResultListener(RequestStatusBase.OnResultListener l);

	void removeOnResultListener(RequestStatusBase.OnResultListener l);
}
