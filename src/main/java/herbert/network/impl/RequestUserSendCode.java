/*
 * Asks the server to text a verification code to a phone number for registration, password reset
 * or phone binding. It also keeps a 60-second cooldown that callers read through getRemainTime.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

public class RequestUserSendCode extends RequestBase<BaseBean> {

    /**
     * Defaults to Register if setParam is never called.
     */
    private SendType type = SendType.Register;
    private String phone;

    public static enum SendType {
        Register(1),
        ResetPassword(2),
        BindPhone(3);

        int type;

        SendType(int type) {
            this.type = type;
        }
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/sendsms";
    }

    public void setParam(String phone, SendType type) {
        this.type = type;
        this.phone = phone;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("sendtype", type.type);
        params.put("phonenum", phone);
        return params;
    }

    /**
     * The field is static, so one cooldown is shared by every instance and covers all send types
     * together.
     */
    private static long requestTime;

    @Override
    public void request(boolean sync) {
        super.request(sync);
        // The time is recorded on every request call, not when a successful response arrives.
        requestTime = System.currentTimeMillis();
    }

    public int getRemainTime() {
        // Seconds left out of 60. For example, 15.4 s after a request the integer division gives
        // 15, so the result is 45. Before any request, requestTime is 0, so the elapsed time is
        // huge and the result is 0.
        return (int) Math.max(0, 60 - (System.currentTimeMillis() - requestTime) / 1000);
    }
}
