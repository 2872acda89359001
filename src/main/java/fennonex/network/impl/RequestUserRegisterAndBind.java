/*
 * Creates an app account from a third-party login and binds the two in one call to
 * thirdpartyregiestappuserinfo. setParam fills the fields and calls reset(). getParams sends them
 * all plus a fixed register_type of 1. On success the returned user record replaces the one in
 * DataStore. Its parameters match RequestUserBindAccount, which differs only in endpoint and in
 * the register_type field.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestUserRegisterAndBind extends RequestBase<RequestUserRegisterAndBind.Bean> {
    private String uid;
    private String type;
    private String username;
    private String password;
    private String gender;
    private String image;
    private String nickname;

    /**
     * Argument order is third-party uid, name, gender, image, username, type, password; their_name
     * is sent as nickname.
     */
    public void setParam(String uid, String their_name, String gender, String image, String username, String type,
                         String password) {
        this.uid = uid;
        this.type = type;
        this.username = username;
        this.password = password;
        this.gender = gender;
        this.image = image;
        this.nickname = their_name;
        reset();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("third_party_uid", uid);
        // type is a String here, so callers pass the social code itself, e.g. "1" for QQ as in
        // SocialType.
        params.put("third_party_register_type", type);
        params.put("username", username);
        params.put("password", password);
        // Fixed at 1, the same key RequestUserRegister sends for FromApp.
        params.put("register_type", 1);
        params.put("head_portrait_image", image);
        params.put("gender", gender);
        params.put("nickname", nickname);
        return params;
    }

    @Override
    protected void onResponseSuccess(boolean fetch, Bean bean) {
        super.onResponseSuccess(fetch, bean);
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/thirdpartyregiestappuserinfo";
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }
}
