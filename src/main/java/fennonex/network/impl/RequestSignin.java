/*
 * Signs the current user in for the day against the V1 user endpoint and records the result
 * locally. getParams sends the stored user's cg_uid. onResponseSuccess copies the returned data
 * string into signinToday and saves the updated user info back through DataStore.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBaseV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

public class RequestSignin extends RequestBaseV1<RequestSignin.Bean> {
    private static final String TAG = "fennonex.network.impl.RequestSignin";

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        UserInfoBean ui = DataStore.getUserInfo().getUserInfo();
        if (ui != null) {
            // The field sent here is cg_uid, not the uid that the other requests use.
            params.put("uid", ui.cg_uid);
        }
        return params;
    }

    @Override
    protected void onResponseSuccess(boolean isFromStorage, Bean data) {
        super.onResponseSuccess(isFromStorage, data);
        // The user record is read straight from Hawk under the Userinfo key name; ui is used
        // without a null check, so a record must be stored there.
        UserInfoBean ui = Hawk.get(DataStore.Keys.Userinfo.name());
        ui.signinToday = data.data;
        DataStore.getUserInfo().setUserInfo(ui);
    }

    @Override
    protected String getRequestUrl() {
        return "https://user-api.example/user/signIn";
    }

    public static class Bean extends BaseBeanV1 {
        public String data;
    }
}
