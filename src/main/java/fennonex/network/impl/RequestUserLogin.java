package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Logs a user in, either with a username (or area code plus phone) and a password, or with a
 * third-party uid and a social platform. Each setParam overload records a login type, 1 for
 * password and 2 for third-party, and getParams sends only the fields that type needs. On success
 * the returned user record is stored in DataStore. SocialType maps SHARE_MEDIA platforms to the
 * server's string codes and is reused by the registration and binding requests.
 */
public class RequestUserLogin extends RequestBase<RequestUserLogin.Bean> {
    private int type;
    private String username;
    private String password;
    private SocialType socialType;

    /**
     * Tells callers which login path was configured; it is 0 until a setParam overload runs.
     */
    public int getType() {
        return type;
    }

    public void setParam(String username, String password) {
        type = 1;
        // The username is trimmed but the password is sent as given; a null username throws here.
        this.username = username.trim();
        this.password = password;
        reset();
    }

    public void setParam(String area_code, String phone, String password) {
        type = 1;
        // The trimmed parts are joined with no separator, e.g. "44" and " 123 " give "44123".
        this.username = area_code.trim() + phone.trim();
        this.password = password;
        reset();
    }

    public void setParam(String third_party_uid, SocialType platform) {
        type = 2;
        // The third-party uid travels as username, and for type 2 getParams does not send
        // password.
        this.username = third_party_uid;
        this.socialType = platform;
        reset();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // If no setParam ran (type 0), neither branch adds anything and only the base parameters
        // go out.
        if (type == 1) {
            params.put("logintype", type);
            params.put("username", username);
            params.put("password", password);
        } else if (type == 2) {
            params.put("logintype", type);
            params.put("username", username);
            // socialType must be set for type 2, or this throws NullPointerException.
            params.put("third_party_type", socialType.type);
        }
        return params;
    }

    @Override
    protected void onResponseSuccess(boolean fetch, Bean bean) {
        super.onResponseSuccess(fetch, bean);
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/loginapp";
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }

    public enum SocialType {
        // 0 本站用户 1 QQ 2 微信 3 微博
        Unknown("0"),
        QQ("1"),
        Wechat ("2"),
        Weibo ("3");

        String type;

        SocialType(String type) {
            this.type = type;
        }

        /**
         * Only QQ, WEIXIN and SINA have server codes; every other platform maps to Unknown ("0"),
         * and a null platform throws on the switch.
         */
        public static SocialType fromPlatform(SHARE_MEDIA platform) {
            switch (platform) {
                case QQ:
                    return QQ;
                case WEIXIN:
                    return Wechat;
                case SINA:
                    return Weibo;
                default:
                    return Unknown;
            }
        }
    }
}
