/*
 * Pages through the items under a parent category id, sending the id along with the paging
 * parameters. Each page's list field is appended, and a short or missing list ends paging.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.List;

public class RequestCategoryById extends PageRequestNoTotal<RequestCategoryById.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        // A null id is left out of the request, since RequestParams.put skips null values.
        p.put("id", id);
        return p;
    }

    @Override
    public List<?> getList(Bean data) {
        return data.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/category/getlistbyparentid";
    }

    public static class Bean extends BaseBean {
        public List<ScoreBean> list;
    }
}
