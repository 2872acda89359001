/*
 * Fetches hot search keywords in one request, asking for a page size of 10; each item holds only a
 * search_key string, and getList returns them as the loaded items.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestSearchHotKey extends ListRequestBase<RequestSearchHotKey.Bean>{

	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		params.put("pagesize", 10);
		return params;
	}

	@Override
	public List<?> getList(Bean us) {
		return us.list;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/search/getsearchhotkey";
	}

	public static class Bean extends BaseBean {
		public List<ItemBean> list;

		public static class ItemBean {
			public String search_key;
		}
	}
}
