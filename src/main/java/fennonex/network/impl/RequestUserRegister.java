/*
 * Registers a new account from a phone number, verification code and password, either as a plain
 * app signup or as one linked to a third-party account. The two setParam overloads set
 * register_type to FromApp or FromSocial, and getParams adds the third-party fields only for
 * FromSocial. The area code is normalized so that an empty code or "86" becomes "". On success the
 * returned user record goes into DataStore.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestUserRegister extends RequestBase<RequestUserRegister.Bean> {
    private String user_phone;
    private String code;
    private String password;
    private RegisterType register_type;
    private RequestUserLogin.SocialType third_party_register_type;
    private String third_party_uid;
    private String nickname;
    private int gender;
    private String head_portrait_image;
    private String area_code;

    /**
     * Third-party fields left from an earlier FromSocial call stay on the object, but getParams
     * skips them because register_type is now FromApp.
     */
    public void setParam(String area_code, String user_phone, String code, String password) {
        this.user_phone = user_phone;
        this.code = code;
        this.password = password;
        register_type = RegisterType.FromApp;
        this.area_code = area_code;
        reset();
    }

    /**
     * gender is an int here, while the bind requests take it as a String.
     */
    public void setParam(String area_code, String user_phone, String code, String password,
                         RequestUserLogin.SocialType third_party_register_type, String third_party_uid,
                         String nickname, int gender, String head_portrait_image) {
        this.user_phone = user_phone;
        this.code = code;
        this.password = password;
        register_type = RegisterType.FromSocial;
        this.third_party_register_type = third_party_register_type;
        this.third_party_uid = third_party_uid;
        this.nickname = nickname;
        this.gender = gender;
        this.head_portrait_image = head_portrait_image;
        this.area_code = area_code;
        reset();
    }

    private String country() {
        // A null, empty or "86" area code becomes ""; other codes, e.g. "44", pass through
        // unchanged.
        return TextUtils.isEmpty(area_code) || "86".equals(area_code) ? "" : area_code;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("user_phone", user_phone);
        params.put("code", code);
        params.put("password", password);
        // register_type is null until a setParam overload runs, so this line throws before then;
        // the values sent are FromApp 1 and FromSocial 3.
        params.put("register_type", register_type.key);
        params.put("area_code", country());
        if (register_type == RegisterType.FromSocial) {
            // For FromSocial, third_party_register_type must be non-null, or this throws
            // NullPointerException.
            params.put("third_party_register_type", third_party_register_type.type);
            params.put("third_party_uid", third_party_uid);
            params.put("nickname", nickname);
            params.put("gender", gender);
            params.put("head_portrait_image", head_portrait_image);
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
        return "http://app-server.example/?urlparam=cginfo/userinfo/regiestappuserinfo";
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }

    /**
     * Maps the registration path to the integer key sent as register_type.
     */
    private enum RegisterType {
        FromApp(1),
        FromWeb(2),
        FromSocial(3);

        int key;

        RegisterType(int key) {
            this.key = key;
        }
    }
}
