/*
 * Loads a list of ScoreBeans from a fixed endpoint with no extra parameters; getList returns
 * Bean.list so the base class can collect the items.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.List;

public class RequestHomeNewList extends ListRequestBase<RequestHomeNewList.Bean> {
    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/newlist/getnewlist";
    }

    public static class Bean extends BaseBean {
        List<ScoreBean> list;
    }
}
