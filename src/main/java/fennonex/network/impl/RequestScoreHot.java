/*
 * Pages through a list of ScoreBeans with PageRequestNoTotal. No extra parameters are added, and
 * getList returns each page's Bean.list for the base class to append.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.List;

public class RequestScoreHot extends PageRequestNoTotal<RequestScoreHot.Bean> {
    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/hot/getdatalist";
    }

    public static class Bean extends BaseBean {
        public List<ScoreBean> list;
    }
}
