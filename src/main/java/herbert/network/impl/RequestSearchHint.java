/*
 * Fetches search suggestions for a keyword, asking for a page size of 5; request() is skipped
 * until a keyword is set, and setParam stores the keyword and then calls reset().
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestSearchHint extends ListRequestBase<RequestSearchHint.Bean> {
	private String key;

	public void setParam(String keyW) {
		this.key = keyW;
		reset();
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		// Without a key the field is omitted, though request() never sends in that case.
		if (key != null) {
			params.put("search_key", key);
		}
		params.put("pagesize", 5);
		return params;
	}

	@Override
	public List<?> getList(Bean us) {
		return us.list;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/search/getsearchprompt";
	}

	@Override
	public void request() {
		if (key != null) {
			super.request();
		}
	}

	public static class Bean extends BaseBean {
		public List<ItemBean> list;

		public static class ItemBean {
			public String search_key;
		}
	}
}
