/*
 * Logs a user in either by password or by social account. Each setParam overload records a login
 * mode, getParams sends the fields for that mode, and a successful response stores the returned
 * user info in DataStore. SocialType maps share platforms to the numeric codes used by the
 * third-party fields across these requests.
 */
package herbert.network.impl;

import com.umeng.socialize.bean.SHARE_MEDIA;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class RequestUserLogin extends RequestBase<RequestUserLogin.Bean> {

    /**
     * Login mode: 0 until a setParam call, 1 for username and password, 2 for a social account id.
     */
    int type;
    SocialType socialType;
    String username;
    String password;

    public int getType() {
        return type;
    }

    public void setParam(String username, String password) {
        this.type = 1;
        this.username = username;
        this.password = password;
        reset();
    }

    public void setParam(String id, SocialType type) {
        this.type = 2;
        // A social login reuses username to carry the third-party id.
        this.username = id;
        this.socialType = type;
        reset();
    }

    public static enum SocialType {
        Unknown("0"),
        QQ("1"),
        Wechat("2"),
        Weibo("3");

        String type;

        SocialType(String type) {
            this.type = type;
        }

        /**
         * Only QQ, WEIXIN and SINA map to a type; every other platform falls back to Unknown,
         * whose code is "0".
         */
        public static SocialType fromPlatform(SHARE_MEDIA platform) {
            switch (platform) {
                case QQ:
                    return QQ;
                case WEIXIN:
                    return Wechat;
                case SINA:
                    return Weibo;
            }

            return Unknown;
        }
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // While type is still 0, neither branch runs and only the inherited parameters are sent.
        if (type == 1) {
            params.put("logintype", type);
            params.put("username", username);
            params.put("password", password);
        } else if (type == 2) {
            params.put("logintype", type);
            params.put("username", username);
            params.put("third_party_type", socialType.type);
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/?urlparam=cginfo/userinfo/loginapp";
    }

    @Override
    protected void onResponseSuccess(boolean fromStorage, Bean bean) {
        super.onResponseSuccess(fromStorage, bean);
        // Runs after the base handling, and bean.data replaces the stored user info whether or not
        // fromStorage is set.
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }

}
