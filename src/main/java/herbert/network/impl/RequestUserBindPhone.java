/*
 * Binds a phone number to a user account by sending the uid, phone and verification code. setParam
 * stores the three values and calls the inherited reset(), and getPhone reads the number back
 * afterwards.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

public class RequestUserBindPhone extends RequestBase<BaseBean> {

    private String uid;
    private String phone;
    private String code;

    public void setParam(String uid, String phone, String code) {
        this.uid = uid;
        this.phone = phone;
        this.code = code;
        reset();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("uid", uid);
        params.put("phone_num", phone);
        params.put("phone_code", code);
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/loginbindphone";
    }

    /**
     * Returns the number last passed to setParam, so callers can tell which phone was submitted.
     */
    public String getPhone() {
        return phone;
    }
}
