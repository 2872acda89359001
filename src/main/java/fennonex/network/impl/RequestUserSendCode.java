/*
 * Asks the server to send an SMS verification code for registration, password reset or phone
 * binding, and tracks a 60-second cooldown. The area code picks both the endpoint and the phone
 * key. An empty code or "86" counts as isChina and uses sendsms with "phonenum"; any other code
 * uses sendinternationalsms with "phone_num" and passes the area code. request() records the send
 * time in a static field shared by all instances.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestUserSendCode extends RequestBase<BaseBean> {

    public enum SendType {
        Register(1),
        ResetPassword(2),
        BindPhone(3);
        int type;
        SendType(int type) {
            this.type = type;
        }
    }

    /**
     * Register is the default when setParam never runs.
     */
    private SendType type = SendType.Register;
    private String phone;
    private String country;

    @Override
    protected String getRequestUrl() {
        return isChina()
                ? "http://app-server.example/?urlparam=cginfo/userinfo/sendsms"
                : "http://app-server.example/?urlparam=cginfo/userinfo/sendinternationalsms";
    }

    public void setParam(String country, String phone, SendType type) {
        this.country = country;
        this.type = type;
        this.phone = phone;
    }

    private boolean isChina() {
        return TextUtils.isEmpty(country) || "86".equals(country);
    }

    private String country() {
        return isChina() ? "" : country;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("sendtype", type.type);
        params.put(isChina() ? "phonenum" : "phone_num", phone);
        params.put("area_code", country());
        return params;
    }

    /**
     * Static, so one cooldown covers every instance; it is 0 until the first request.
     */
    private static long requestTime;

    @Override
    public void request(boolean whatever) {
        super.request(whatever);
        // The time is taken after super.request returns, whatever that call's outcome.
        requestTime = System.currentTimeMillis();
    }

    public int getRemainTime() {
        // Gives the seconds left of 60 since the last request, floored at 0; e.g. 25,400 ms
        // elapsed gives 60 - 25 = 35. Before any request the elapsed time is huge, so the result
        // is 0.
        return (int) Math.max(0, 60 - (System.currentTimeMillis() - requestTime) / 1000);
    }
}
