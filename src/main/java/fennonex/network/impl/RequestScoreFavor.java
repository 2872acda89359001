/*
 * Adds an item to the user's collection or removes it. setParam sets the id and the direction,
 * getRequestUrl picks one of two endpoints from the favor flag, and getParams sends learning_id,
 * plus uid when DataStore has user info.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestScoreFavor extends RequestBase<BaseBean> {
    private boolean favor;
    private String id;

    public void setParam(String id, boolean favor) {
        this.favor = favor;
        this.id = id;
    }

    @Override
    protected String getRequestUrl() {
        // favor defaults to false, so without setParam the cancel endpoint is used.
        return favor ? "http://api.example/?urlparam=cginfo/userinfo/usercollectionlearning"
                : "http://api.example/?urlparam=cginfo/userinfo/usercancelcollectionlearning";
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("learning_id", id);
        UserInfoBean ui = DataStore.getUserInfo().getUserInfo();
        if(ui != null) {
            params.put("uid", ui.uid);
        }
        return params;
    }
}
