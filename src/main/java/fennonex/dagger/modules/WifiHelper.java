/*
 * Logs the MAC address from the WifiManager's current connection info under the AppApplication
 * tag.
 */
package fennonex.dagger.modules;

import android.net.wifi.WifiManager;

import fennonex.util.Log;

import javax.inject.Inject;

public class WifiHelper {
    @Inject
    public WifiHelper() {
    }

    @Inject
    WifiManager wifiManager;

    public void print() {
        // Throws NullPointerException if wifiManager was never injected.
        Log.v("AppApplication", "mac address: " + wifiManager.getConnectionInfo().getMacAddress());
    }
}
