/*
 * Makes the paged request a single list. request() always fetches the first page, and each
 * successful response sets mIsEnd, so the list counts as finished after one load.
 */
package fennonex.network.base;

import fennonex.network.bean.JavaBean;

/**
 * 不分页的列表
 */
public abstract class ListRequestBase<T extends JavaBean>
		extends PageRequestNoTotal<T> {
	
	
	/**
	 * 解析成功，在UI线程回调，可刷新界面
	 * @param fromStorage 数据是否来自本地缓存
	 * @param bean 数据实体
	 */
	@Override
	protected void onResponseSuccess(boolean fromStorage, T bean) {
		super.onResponseSuccess(fromStorage, bean);
		mIsEnd = true;
	}
	
	
	/**
	 * 请求第一页
	 */
	@Override
	public void request() {
		requestFirst();
	}
	

}
