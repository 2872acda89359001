/*
 * Fetches all categories in one response; getList hands the top-level category list to the base
 * class as the loaded items.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.bean.BaseBean;
import herbert.network.bean.ScoreBean;

import java.util.List;

public class RequestCategory extends ListRequestBase<RequestCategory.Bean> {

    @Override
    public List<?> getList(Bean us) {
        return us.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/category/getlistdata";
    }

    /**
     * Each ItemBean is one category; its learning_list stays nested inside it and is not flattened
     * into the items.
     */
    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String id, name, abbreviation;
            public List<ScoreBean> learning_list;
        }
    }
}
