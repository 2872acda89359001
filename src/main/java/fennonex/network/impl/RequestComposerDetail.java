/*
 * Fetches one performer by id. The response's list field is an object holding the performer's
 * details and a work_list, and only work_list is handed on as the list of items.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestComposerDetail extends ListRequestBase<RequestComposerDetail.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        // A null id is left out of the request, because put skips null values.
        p.put("id", id);
        return p;
    }

    @Override
    public List<?> getList(Bean data) {
        // A response without the list object yields null, as does one without work_list.
        return data.list == null ? null : data.list.work_list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/performer/getperformerinfo";
    }

    public static class Bean extends BaseBean {
        /**
         * Despite its name, this field holds a single object rather than an array, and Gson maps
         * it to DataBean.
         */
        public DataBean list;

        public static class DataBean {
            public String id;
            public String name;
            public String image_cover;
            public String nationality;
            public String birthdate;
            public String deathdate;
            public String describe;
            public int all_work_num;
            public List<ItemBean> work_list;

            public static class ItemBean {
                public String id;
                public String name;
                public String hit_num;
                public int book_num;
                public String book_id;
            }
        }
    }
}
