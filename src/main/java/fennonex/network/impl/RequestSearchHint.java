/*
 * Fetches up to five search suggestions for a key. setParam stores the key and calls the inherited
 * reset, and request does nothing while no key is set. getList returns the suggestion items, each
 * holding only a search_key.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestSearchHint extends ListRequestBase<RequestSearchHint.Bean> {
    private String key;

    public void setParam(String key) {
        this.key = key;
        reset();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        if(key != null) {
            params.put("search_key", key);
        }
        // The page size is fixed at 5 for every suggestion query.
        params.put("pagesize", 5);
        return params;
    }

    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    public void request() {
        // While the key is null, super.request() is never called.
        if(key != null) {
            super.request();
        }
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/search/getsearchprompt";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String search_key;
        }
    }
}
