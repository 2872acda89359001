/*
 * Requests wallet address and fee details using only the inherited parameters; the reply's datas
 * holds total, two address strings and the fee, all as text.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestGetWalletAddress extends RequestBase<RequestGetWalletAddress.Bean> {
    @Override
    protected RequestParams getParams() {
        return super.getParams();
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=wallet/index/gas";
    }

    public static class Bean extends BaseBean {

        public DatasBean datas;

        public static class DatasBean {
            public String total;
            public String address_mcc;
            public String address;
            public String fee;
        }
    }
}
