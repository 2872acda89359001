/*
 * Pages through wallet transactions of one type from transactionlist, 20 per page. getParams adds
 * the type, the current page from PageRequestNoTotal and the fixed page size. getList gives the
 * base class the datas list.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestWalletDetail extends PageRequestNoTotal<RequestWalletDetail.Bean> {
    /**
     * Public and also settable through setType; it is 0 if never set.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("type", type);
        params.put("page", currentPage());
        params.put("num", 20);
        return params;
    }

    @Override
    public List<?> getList(Bean data) {
        return data.datas;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=wallet/index/transactionlist";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> datas;

        public static class ItemBean {
            public int action;
            public String id;
            public String time;
            public String transactionHash;
        }
    }

}
