/*
 * Registers a new account either from the app or from a social login. Each setParam overload fills
 * the fields for its mode, sets register_type and calls reset(). getParams always sends phone,
 * code and password, adding the third-party fields only for social registration. A successful
 * response stores the returned user info in DataStore, as login does.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class RequestUserRegister extends RequestBase<RequestUserRegister.Bean> {
    /**
     * user_phone :
     * code :
     * password :
     * register_type : 1
     * third_party_register_type : 1
     * third_party_uid : 1
     * nickname : 1
     * head_portrait_image : url
     * gender : 1
     */

    private String user_phone;
    private String code;
    private String password;
    /**
     * Decides which fields getParams sends. It is null until a setParam call, so one of the
     * overloads must run before getParams.
     */
    private RegisterType register_type;
    private RequestUserLogin.SocialType third_party_register_type;
    private String third_party_uid;
    private String nickname;
    /**
     * Sent as given, including 0, whereas the profile update request skips a zero gender.
     */
    private int gender;
    private String head_portrait_image;

    public void setParam(String phone, String code, String password) {
        this.user_phone = phone;
        this.code = code;
        this.password = password;
        this.register_type = RegisterType.FromApp;
        reset();
    }

    /**
     * The social overload still needs phone, code and password. The face string is sent as a plain
     * value under head_portrait_image and is not uploaded as a file.
     */
    public void setParam(String phone, String code, String password, RequestUserLogin.SocialType type, String uid, String nick, int gender, String face) {
        this.user_phone = phone;
        this.code = code;
        this.password = password;
        this.register_type = RegisterType.FromSocial;
        this.third_party_register_type = type;
        this.third_party_uid = uid;
        this.nickname = nick;
        this.gender = gender;
        this.head_portrait_image = face;
        reset();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("user_phone", user_phone);
        params.put("code", code);
        params.put("password", password);
        // Sends the enum's number, so FromApp becomes 1 and FromSocial becomes 3. Neither setParam
        // overload ever chooses FromWeb (2).
        params.put("register_type", register_type.key);
        // Only FromSocial adds the third-party fields, so an app registration leaves them out even
        // if an earlier social call had filled them.
        if (register_type == RegisterType.FromSocial) {
            params.put("third_party_register_type", third_party_register_type.type);
            params.put("third_party_uid", third_party_uid);
            params.put("nickname", nickname);
            params.put("gender", gender);
            params.put("head_portrait_image", head_portrait_image);
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/?urlparam=cginfo/userinfo/regiestappuserinfo";
    }

    @Override
    protected void onResponseSuccess(boolean fromStorage, Bean bean) {
        super.onResponseSuccess(fromStorage, bean);
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }

    /**
     * The enum is private, so register_type can only be set through the two setParam overloads.
     */
    private static enum RegisterType {
        FromApp(1),
        FromWeb(2),
        FromSocial(3);

        int key;

        RegisterType(int key) {
            this.key = key;
        }
    }
}
