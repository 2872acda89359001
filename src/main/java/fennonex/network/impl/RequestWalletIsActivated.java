/*
 * Queries wallet/index/own with only the base parameters and exposes the answer as datas.status;
 * nothing is stored locally, so callers read the status from the response bean.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestWalletIsActivated extends RequestBase<RequestWalletIsActivated.Bean> {

    @Override
    protected RequestParams getParams() {
        return super.getParams();
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=wallet/index/own";
    }

    public static class Bean extends BaseBean {
        public DatasBean datas;

        public static class DatasBean {
            public int status;
        }
    }
}
