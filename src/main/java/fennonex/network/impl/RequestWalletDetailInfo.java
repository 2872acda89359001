/*
 * Fetches one wallet transaction by id. The parsed detail is kept only as the return data, since
 * no success hook is overridden.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestWalletDetailInfo extends RequestBase<RequestWalletDetailInfo.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        // A null id is left out of the request, because put skips null values.
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=wallet/index/transactiondetail";
    }

    public static class Bean extends BaseBean {
        /**
         * Gson fills these from the response's datas object, and every value, amount and block
         * number included, is kept as the server's text.
         */
        public DatasBean datas;

        public static class DatasBean {
            public String from;
            public String to;
            public String time;
            public String amount;
            public String gasUsed;
            public String blockHash;
            public String blockNumber;
            public String status;
        }
    }
}
