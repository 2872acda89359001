/*
 * Asks the candy service about downloading one score for the stored user by sending scoreId and
 * cg_uid; the answer comes back as a single string in data.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBaseV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestCheckDownloadScore extends RequestBaseV1<RequestCheckDownloadScore.Bean> {
    private String scoreId;

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        // scoreId is put even when it is null, while uid is skipped when no user is stored.
        p.put("scoreId", scoreId);
        UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
        if (ub != null) {
            p.put("uid", ub.cg_uid);
        }
        return p;
    }

    @Override
    protected String getRequestUrl() {
        return "https://candy.example/user/checkDownloadScore";
    }

    public static class Bean extends BaseBeanV1 {
        public String data;
    }
}
