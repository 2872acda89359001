/*
 * Pages through CD entries for a key using PageRequestNoTotal. setKey stores the key, getParams
 * adds it to the base parameters, and getList returns each page's ItemBeans for the base class to
 * append.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestMoreCD extends PageRequestNoTotal<RequestMoreCD.Bean> {
    private String key;

    public void setKey(String k) {
        key = k;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // The key is put unconditionally, so a key that was never set goes out as null.
        params.put("key", key);
        return params;
    }

    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cd/index/morelist";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        /**
         * Counts such as hit_num arrive as strings, not numbers.
         */
        public static class ItemBean {
            public String id;
            public String name;
            public String cd_image;
            public String hit_num;
            public String performer_name;
            public String composer;
        }
    }
}
