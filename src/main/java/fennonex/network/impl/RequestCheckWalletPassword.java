/*
 * Checks a wallet password with the server: setPwd encrypts it, getParams sends it as pwd, and the
 * boolean datas in the reply holds the answer.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.util.AESUtil;

public class RequestCheckWalletPassword extends RequestBase<RequestCheckWalletPassword.Bean> {
    private String pwd;

    public void setPwd(String pwd) {
        // If encryption fails, the exception is dropped and pwd keeps its previous value, which is
        // null on a new instance.
        try {
            this.pwd = AESUtil.aesEncrypt(pwd, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("pwd", pwd);
        return p;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=wallet/index/checkpwd";
    }

    public static class Bean extends BaseBean {

        public boolean datas;
    }
}
