/*
 * Paged search request: the key given to setParam is added to the inherited page parameters as
 * search_key, and the list field of each response is returned as that page's items.
 */
package herbert.network.impl;

import herbert.network.base.PageRequestNoTotal;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestSearchResult extends PageRequestNoTotal<RequestSearchResult.Bean> {

    /**
     * Search text; it is null until setParam is called and is then sent exactly as given.
     */
    private String key;

    public void setParam(String key) {
        this.key = key;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("search_key", key);
        return params;
    }

    @Override
    public List<?> getList(Bean baseBean) {
        // Returns the raw item list from the parsed response, which the base class takes untyped
        // as List<?>.
        return baseBean.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/search/searchdata";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String id;
            public String learning_name;
            public String abbreviation;
        }
    }
}
