/*
 * Loads the category list with no extra parameters; each category item carries its id, name,
 * abbreviation and a nested list of ScoreBean entries.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.List;

public class RequestCategory extends ListRequestBase<RequestCategory.Bean> {
    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/category/getlistdata";
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        return mReturnData.list;
    }

    public static class Bean extends BaseBean {

        public List<ItemBean> list;

        public static class ItemBean {
            public String id;
            public String name;
            public String abbreviation;
            public List<ScoreBean> learning_list;
        }

    }
}
