/*
 * Fetches the newest scores in one request; getList returns the response list as the items, and
 * ListRequestBase ends the list on success.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.bean.BaseBean;
import herbert.network.bean.ScoreBean;

import java.util.List;

public class RequestHomeNewList extends ListRequestBase<RequestHomeNewList.Bean>{

	@Override
	public List<?> getList(Bean us) {
		return us.list;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/newlist/getnewlist";
	}

	public static class Bean extends BaseBean {
		List<ScoreBean> list;
	}
}
