/*
 * Fetches a user's info by id. On success it keeps the bean as the return data and also stores the
 * returned UserInfoBean as the current user in DataStore.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestUserInfo extends RequestBase<RequestUserInfo.Bean> {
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
    protected void onResponseSuccess(boolean fetch, Bean bean) {
        super.onResponseSuccess(fetch, bean);
        // Runs after super, so getReturnData is already set; a null data field is passed on as is.
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/getuserinfobyuid";
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }
}
