/*
 * Resets a password using a phone number, an SMS code and the new password, then stores the user
 * info returned on success in DataStore. The phone and code go out as phone_num and send_code.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class RequestUserResetPassword extends RequestBase<RequestUserResetPassword.Bean> {
    private String phone;
    private String code;
    private String password;

    /**
     * This setParam does not call reset(), unlike the setParam methods in the login, registration
     * and phone-binding requests.
     */
    public void setParam(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("phone_num", phone);
        params.put("send_code", code);
        params.put("password", password);
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/?urlparam=cginfo/userinfo/rebuildpassword";
    }

    @Override
    protected void onResponseSuccess(boolean fromStorage, Bean bean) {
        super.onResponseSuccess(fromStorage, bean);
        // bean.data replaces the stored user info, the same record that login and registration
        // write.
        DataStore.getUserInfo().setUserInfo(bean.data);
    }

    public static class Bean extends BaseBean {
        public UserInfoBean data;
    }
}
