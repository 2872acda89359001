/*
 * Pages through the newest scores; getList extracts each page's list, and the end flag is not
 * forced after one page.
 */
package herbert.network.impl;

import herbert.network.base.PageRequestNoTotal;
import herbert.network.bean.BaseBean;
import herbert.network.bean.ScoreBean;

import java.util.List;

public class RequestScoreNew extends PageRequestNoTotal<RequestScoreNew.Bean> {

	@Override
	public List<?> getList(Bean us) {
		return us.list;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/newlist/getdatalist";
	}

	public static class Bean extends BaseBean {
		public List<ScoreBean> list;
	}
}
