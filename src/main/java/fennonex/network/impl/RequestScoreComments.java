/*
 * Pages through the comments for one item. setId stores the item id, getParams adds it as "id" to
 * the base parameters, and getList hands each page's ItemBeans to PageRequestNoTotal.
 * RequestScoreDetail reuses the same ItemBean type for the comments embedded in its response.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestScoreComments extends PageRequestNoTotal<RequestScoreComments.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // The id is put unconditionally, so a request made before setId sends a null id.
        params.put("id", id);
        return params;
    }

    @Override
    public List<?> getList(Bean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/detail/getcommentlistbyid";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String id;
            public String user_image;
            public String uname;
            public String addtime;
            public String comment_content;
            public String score_num;
            public String learning_id;
            public String uid;
            public String comment_ids;
            public String comment_identifier;
            public int is_score;
            public String score_weight;
            public String reply_user_name;
        }
    }
}
