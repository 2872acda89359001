/*
 * Sets a new password for the account tied to a phone number, checked against an SMS code.
 * getParams sends the phone, the code, the new password and a normalized area code to
 * rebuildpassword. On success the returned user record is stored in DataStore, as after a login.
 * setParam only stores the four values.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestUserResetPassword extends RequestBase<RequestUserResetPassword.Bean> {
    private String phone;
    private String code;
    private String password;
    private String area_code;

    public void setParam(String area_code, String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.area_code= area_code;

    }

    private String country() {
        // A null, empty or "86" area code becomes "", while e.g. "1" stays "1".
        return TextUtils.isEmpty(area_code) || "86".equals(area_code) ? "" : area_code;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("phone_num", phone);
        // The code goes out as "send_code" here, whereas registration uses "code" and phone
        // binding uses "phone_code".
        params.put("send_code", code);
        params.put("password", password);
        params.put("area_code", country());
        return params;
    }

    @Override
    protected void onResponseSuccess(boolean fetch, Bean bean) {
        super.onResponseSuccess(fetch, bean);
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/rebuildpassword";
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }
}
