/*
 * Asks the wallet server whether the wallet is available and caches the answer as a boolean in
 * Hawk under the WalletIsAvailable key name. It builds on the V1 request and bean base classes
 * instead of RequestBase.
 */
package fennonex.network.impl;

import android.text.TextUtils;

import fennonex.network.base.RequestBaseV1;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBeanV1;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

public class RequestWalletIsAvailable extends RequestBaseV1<RequestWalletIsAvailable.Bean> {
    @Override
    protected RequestParams getParams() {
        return super.getParams();
    }

    @Override
    protected void onResponseSuccess(boolean fetch, Bean data) {
        super.onResponseSuccess(fetch, data);

        // Only the exact string "true" stores true; null, empty, "TRUE" or "1" all store false,
        // and the empty check keeps equals from running on null.
        boolean value = !TextUtils.isEmpty(data.data) && data.data.equals("true");
        Hawk.put(DataStore.Keys.WalletIsAvailable.name(), value);
    }

    @Override
    protected String getRequestUrl() {
        return "https://wallet-server.example/user/walletIsAvailable";
    }

    public static class Bean extends BaseBeanV1 {
        public String data;
    }
}
