/*
 * Loads the details of one work by id, page by page. The response's list object holds the work's
 * metadata plus book_list, and getList returns book_list as each page's items.
 */
package herbert.network.impl;

import herbert.network.base.PageRequestNoTotal;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestWorksDetail extends PageRequestNoTotal<RequestWorksDetail.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        return params;
    }

    @Override
    public List<?> getList(Bean baseBean) {
        // The items sit one level down, under list.book_list, whereas in the search request list
        // is itself the item array.
        return baseBean.list.book_list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/performer/getworksdatainfo";
    }

    public static class Bean extends BaseBean {

        /**
         * Despite its name, list is a single object, not a collection.
         */
        public DataBean list;

        public static class DataBean {
            public String id;
            public String name;
            public String describe;
            public String performer_name;
            /**
             * A count sent alongside the items; getList ignores it and returns only the book_list
             * entries.
             */
            public int book_list_count;
            public String simple_description;
            public String support_num;
            public String hit_num;
            public List<ItemBean> book_list;

            public String performer_english_name;

            public static class ItemBean {
                public String id;
                public String name;
                public String support_num;
                public String hit_num;
            }
        }
    }
}
