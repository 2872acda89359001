/*
 * Posts a comment on one item. setParam takes the item id, the user id, the text and an optional
 * comment_id, and getParams maps them to the server's field names.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestScoreSendComment extends RequestBase<BaseBean> {
    private String id, uid, content, comment_id;

    public void setParam(String id, String uid, String content, String comment_id) {
        this.id = id;
        this.uid = uid;
        this.content = content;
        this.comment_id = comment_id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("learning_id", id);
        params.put("uid", uid);
        params.put("comment_content", content);
        // comment_id is sent only when it is non-null, so a null leaves the field out of the
        // parameters entirely.
        if(comment_id != null) {
            params.put("comment_id", comment_id);
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/usercomment";
    }
}
