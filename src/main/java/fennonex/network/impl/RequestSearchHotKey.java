/*
 * Fetches hot search keys as a ListRequestBase. getParams adds a fixed pagesize of 10 to the base
 * parameters, and getList returns the items, each carrying only a search_key string.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestSearchHotKey extends ListRequestBase<RequestSearchHotKey.Bean> {
    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("pagesize", 10);
        return params;
    }

    @Override
    public List<?> getList(Bean root) {
        return root.list;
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
