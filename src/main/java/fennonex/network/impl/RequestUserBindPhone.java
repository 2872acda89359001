/*
 * Binds a phone number to a user by sending the uid, the phone number, the SMS code and a
 * normalized area code to the loginbindphone endpoint. setParam stores the values and calls
 * reset(). getPhone lets callers read back the number that was sent.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestUserBindPhone extends RequestBase<BaseBean> {
    private String uid;
    private String phone;
    private String code;
    private String area_code;

    public void setParam(String uid, String area_code, String phone, String code) {
        this.uid = uid;
        this.phone = phone;
        this.code = code;
        this.area_code = area_code;
        reset();
    }

    private String country() {
        // A null, empty or "86" area code is sent as ""; any other code, e.g. "44", is sent
        // unchanged.
        return TextUtils.isEmpty(area_code) || "86".equals(area_code) ? "" : area_code;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("uid", uid);
        params.put("phone_num", phone);
        params.put("phone_code", code);
        params.put("area_code", country());
        return params;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/loginbindphone";
    }
}
