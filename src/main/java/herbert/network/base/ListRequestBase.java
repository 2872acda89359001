/*
 * Turns the paged base into a one-shot list: request() always restarts from the first page, and a
 * successful response ends the list.
 */
package herbert.network.base;

import herbert.network.bean.JavaBean;

public abstract class ListRequestBase<T extends JavaBean> extends PageRequestNoTotal<T> {
	@Override
	protected void onResponseSuccess(boolean fromCache, T bean) {
		super.onResponseSuccess(fromCache, bean);
		mIsEnd = true;	//不是分页加载，默认一次加载完全部数据，所以请求成功后，自动为加载完成
	}

	@Override
	public void request() {
		this.requestFirst();
	}
}
