/*
 * Creates a wallet on the server. setParam AES-encrypts the password and its confirmation,
 * getParams sends them, and before parsing the reply's encrypted datas string is decrypted and put
 * back as a nested JSON object so it can map onto DatasBean with its keys, mnemonic words and
 * address.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.util.AESUtil;
import fennonex.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAddWallet extends RequestBase<RequestAddWallet.Bean> {

    private String pwd;
    private String pwdconfirm;

    public void setParam(String pwd, String pwdconfirm) {
        // If either encryption throws, the exception is dropped; a field already assigned keeps
        // its new value and the other keeps its earlier one, which is null on a fresh instance.
        try {
            this.pwd = AESUtil.aesEncrypt(pwd, "AES_KEY_16_BYTES");
            this.pwdconfirm = AESUtil.aesEncrypt(pwdconfirm, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("pwd", pwd);
        p.put("pwdconfirm", pwdconfirm);
        return p;
    }

    @Override
    protected String onInterceptBeforeParseResponse(String response) {
        String newResponse = null;
        try {
            JSONObject j = new JSONObject(response);
            String originDatas = j.getString("datas");
            originDatas = AESUtil.aesDecrypt(originDatas, "AES_KEY_16_BYTES");
            JSONObject j2 = new JSONObject(originDatas);
            // Replaces the encrypted string with the decrypted object, so the rewritten text
            // carries datas as nested JSON rather than as a string.
            j.put("datas", j2);
            newResponse = j.toString();
            Log.e(TAG, "onInterceptBeforeParseResponse()-->解密完成");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure leaves newResponse null, and the unmodified reply goes to the inherited
        // handling.
        return TextUtils.isEmpty(newResponse) ? super.onInterceptBeforeParseResponse(response) : newResponse;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=wallet/index/add";
    }

    public static class Bean extends BaseBean {

        public DatasBean datas;

        public static class DatasBean {
            public String mnemonicPath;
            public String privateKey;
            public String publicKey;
            public String address;
            public String pwd;
            public String keystore;
            public String[] mnemonic;
        }
    }
}
