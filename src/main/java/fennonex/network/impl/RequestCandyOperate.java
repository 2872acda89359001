/*
 * Runs a candy operation for the stored user and, on success, saves the amount the server returns
 * as the profile's cand_amt. setParam has to run before getParams, and the two-argument form
 * passes null ids, which getParams then leaves out.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBaseV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.AESUtil;
import fennonex.util.DataStore;
import fennonex.util.Log;

import com.orhanobut.hawk.Hawk;

public class RequestCandyOperate extends RequestBaseV1<RequestCandyOperate.Bean> {
    private String type;
    private String amt;
    private String uploaderUid;
    private String scoreId;

    /**
     * Operation type and amount are sent encrypted; uploader and score ids are optional.
     */
    public void setParam(String type, String amt, String uploaderUid, String scoreId) {
        // An encryption failure is swallowed: type or amt keeps its earlier value (null on a fresh
        // instance), while the two ids below are still assigned.
        try {
            this.type = AESUtil.aesEncrypt(type, "AES_KEY_16_BYTES");
            this.amt = AESUtil.aesEncrypt(amt, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }
        this.uploaderUid = uploaderUid;
        this.scoreId = scoreId;
    }

    public void setParam(String type, String amt) {
        setParam(type, amt, null, null);
    }


    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("operateType", type);
        p.put("amt", amt);
        // TextUtils.isEmpty counts both null and "" as empty, so neither of those values is sent.
        if (!TextUtils.isEmpty(uploaderUid)) {
            p.put("uploaderUid", uploaderUid);
        }
        if (!TextUtils.isEmpty(scoreId)) {
            p.put("scoreId", scoreId);
        }
        UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
        if (ub != null) {
            p.put("uid", ub.cg_uid);
        }
        return p;
    }

    @Override
    protected void onResponseSuccess(boolean isFromCache, Bean mReturnData) {
        super.onResponseSuccess(isFromCache, mReturnData);
        // With no saved profile the reply is dropped; otherwise the returned string is logged and
        // stored unchanged.
        UserInfoBean localUser = Hawk.get(DataStore.Keys.Userinfo.name());
        if (localUser == null) {
            return;
        }
        localUser.cand_amt = mReturnData.data;
        Log.i("RequestCandyOperate", mReturnData.data);
        DataStore.getUserInfo().setUserInfo(localUser);
    }

    @Override
    protected String getRequestUrl() {
        return "https://candy.example/user/doCandyOperate";
    }

    public static class Bean extends BaseBeanV1 {
        public String data;
    }

}
