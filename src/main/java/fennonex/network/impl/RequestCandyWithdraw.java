/*
 * Sends an AES-encrypted password and amount to the wallet transaction endpoint; the reply's datas
 * class declares no fields, so only the BaseBean envelope carries a result.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.util.AESUtil;

public class RequestCandyWithdraw extends RequestBase<RequestCandyWithdraw.Bean> {
    private String pwd;
    private String amount;

    public void setParam(String pwd, String amount) {
        // Encryption failures are dropped silently, so a field can stay null or keep an earlier
        // value.
        try {
            this.pwd = AESUtil.aesEncrypt(pwd, "AES_KEY_16_BYTES");
            this.amount = AESUtil.aesEncrypt(amount, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("pwd", pwd);
        p.put("amount", amount);
        return p;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=wallet/index/transaction2wallet";
    }

    public static class Bean extends BaseBean {

        public DatasBean datas;

        public static class DatasBean {
        }
    }
}
