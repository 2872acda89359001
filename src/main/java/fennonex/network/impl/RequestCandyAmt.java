/*
 * Fetches the stored user's candy amount by cg_uid and copies the returned value into the saved
 * profile's cand_amt on success; it differs from RequestAvailableCandyAmt only in the endpoint.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBaseV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

public class RequestCandyAmt extends RequestBaseV1<RequestCandyAmt.Bean> {
    private static final String TAG = RequestCandyAmt.class.getName();

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
        // No uid is added when DataStore has no user.
        if (ub != null) {
            p.put("uid", ub.cg_uid);
        }
        return p;
    }

    @Override
    protected void onResponseSuccess(boolean isFromCache, Bean mReturnData) {
        super.onResponseSuccess(isFromCache, mReturnData);
        // The profile comes from Hawk under the Userinfo key and is saved back through DataStore;
        // if no profile is saved, the reply goes unused.
        UserInfoBean localUser = Hawk.get(DataStore.Keys.Userinfo.name());
        if (localUser != null) {
            localUser.cand_amt = mReturnData.data;
            DataStore.getUserInfo().setUserInfo(localUser);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "https://candy.example/user/getCandyAmt";
    }

    public static class Bean extends BaseBeanV1 {
        public String data;
    }

}
