/*
 * Loads a list of ScoreBeans from a fixed endpoint with no extra parameters; getList returns
 * Bean.list for ListRequestBase to collect.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.List;

public class RequestHomeTopHot extends ListRequestBase<RequestHomeTopHot.Bean> {
    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/hot/getlisttop10";
    }

    public static class Bean extends BaseBean {
        List<ScoreBean> list;
    }
}
