/*
 * Loads one work by id from getworksdatainfo, with paging parameters from PageRequestNoTotal. The
 * response carries the work's details in list, and getList hands the base class the nested
 * book_list as the page's items.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestWorksDetail extends PageRequestNoTotal<RequestWorksDetail.Bean> {
    /**
     * Set through setId and sent as "id"; it is null if never set.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("id", id);
        return p;
    }

    @Override
    public List<?> getList(Bean data) {
        // If the response has no list object, this dereference throws NullPointerException.
        return data.list.book_list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=pad/performer/getworksdatainfo";
    }

    public static class Bean extends BaseBean {
        public DataBean list;

        public static class DataBean {
            public String id;
            public String name;
            public String describe;
            public String performer_english_name;
            public String performer_name;
            public String hit_num;
            public String support_num;
            public String simple_description;

            /**
             * A separate server field, not derived from book_list.size().
             */
            public int book_list_count;
            public List<ItemBean> book_list;
            public static class ItemBean {
                public String id;
                public String name;
                public String hit_num;
                public String support_num;
            }
        }
    }
}
