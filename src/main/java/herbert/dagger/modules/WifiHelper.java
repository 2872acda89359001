/*
 * Logs the MAC address reported by the injected WifiManager; wifiManager is filled by field
 * injection after construction.
 */
package herbert.dagger.modules;

import android.net.wifi.WifiManager;

import herbert.util.Log;

import javax.inject.Inject;

public class WifiHelper{

    @Inject WifiManager wifiManager;

    @Inject
    public WifiHelper(){}

    public void print(){
        Log.v("AppApplication", "mac address: "+ wifiManager.getConnectionInfo().getMacAddress());
    }
}
