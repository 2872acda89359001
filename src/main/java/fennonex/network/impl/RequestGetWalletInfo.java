/*
 * Fetches wallet data over HTTPS and decrypts its payload before parsing. The server sends "datas"
 * as an AES-encrypted string, and onInterceptBeforeParseResponse swaps it for the decrypted JSON
 * object so the base class can map it into Bean.DatasBean. If decryption or parsing fails, the
 * original body is handed on unchanged.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.util.AESUtil;
import fennonex.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGetWalletInfo extends RequestBase<RequestGetWalletInfo.Bean> {
    @Override
    protected RequestParams getParams() {
        return super.getParams();
    }

    @Override
    protected String onInterceptBeforeParseResponse(String data) {
        String result = null;
        JSONObject jo = null;
        try {
            jo = new JSONObject(data);
            // The ciphertext is decrypted with a fixed key, and the plaintext must itself be JSON,
            // since the next line parses it.
            String d = AESUtil.aesDecrypt(jo.getString("datas"), "YOUR_AES_KEY_16B");
            JSONObject jd = new JSONObject(d);
            // Putting an object in place of the string turns {"datas":"<cipher>"} into
            // {"datas":{"address":...}}, which matches the nested DatasBean shape.
            jo.put("datas", jd);
            result = jo.toString();
            Log.e(TAG, "onInterceptBeforeParseResponse()-->解密成功");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Any exception leaves result null, and TextUtils.isEmpty treats null as empty, so the
        // untouched input goes to the base implementation.
        return TextUtils.isEmpty(result) ? super.onInterceptBeforeParseResponse(data) : result;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/?urlparam=wallet/index/home";
    }

    public static class Bean extends BaseBean {
        public DatasBean datas;

        public static class DatasBean {
            public String address;
            public String privateKey;
            public String publicKey;
            public String[] mnemonic;
            public String mnemonicPath;
            public String balance;
            public String pwd;
            public String keystore;
        }
    }
}
