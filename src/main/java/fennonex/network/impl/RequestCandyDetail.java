/*
 * Pages through the stored user's candy records. Each request sends the type filter, the current
 * page index from the paging base class and cg_uid, and getList returns the data list of that one
 * page.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotalV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import java.util.List;

public class RequestCandyDetail extends PageRequestNoTotalV1<RequestCandyDetail.Bean> {
    /**
     * Public, and also set by setType; it is read only when getParams runs, so change it before
     * the next request.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("type", type);
        // Taken from currentPage() at build time, so each request sends the page counter the base
        // class holds at that moment.
        p.put("pageindex", currentPage());
        UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
        if (ub != null) {
            p.put("uid", ub.cg_uid);
        }
        return p;
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        return mReturnData.data;
    }

    @Override
    protected String getRequestUrl() {
        return "https://candy.example/candy/getCandyDetails";
    }

    public static class Bean extends BaseBeanV1 {
        public List<ItemBean> data;

        public static class ItemBean {
            public String date;
            public String candyAmt;
            public String statusName;
            public String issueTypeName;
            public int status;
            public int issueTypeCode;
        }
    }

}
