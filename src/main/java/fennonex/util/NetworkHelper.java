/*
 * Drives a network status icon and answers static network queries. The constructor builds two
 * broadcast receivers that set the image level of the given view: 1000 while ethernet is
 * connected, 100 with a toast when connectivity is lost, and otherwise the absolute wifi RSSI.
 * start() registers both receivers on the stored context and stop() unregisters them, so the calls
 * must come in pairs. The static helpers ask ConnectivityManager for ethernet, wifi or
 * active-network state and walk NetworkInterface for a local IP or MAC string.
 */
package fennonex.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkHelper {
    private static final String TAG = "fennonex.util.NetworkHelper";
    /**
     * The same context must register the receivers in start() and unregister them in stop().
     */
    private Context context;
    private BroadcastReceiver wifiReceiver;
    private BroadcastReceiver connectivityReceiver;
    private ImageView imageView;
    private IntentFilter wifiFilter;
    private IntentFilter connectivityFilter;

    public NetworkHelper(Context context, ImageView imageView) {
        this.wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The value is a WifiManager state constant from 0 (disabling) to 4 (unknown);
                // when the extra is absent, the default 0 is read. The switch only logs it and
                // never changes the image level.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // RSSI is a negative dBm value, so -65 becomes level 65; a stronger signal gives a
                // smaller level.
                int level = Math.abs(wifiInfo.getRssi());
                Log.i(TAG, "wifi level:" + level);
                switch (state) {
                    case 0:
                        Log.v(TAG, "wifi state:0");
                        break;
                    case 1:
                        Log.v(TAG, "wifi state:1");
                        break;
                    case 2:
                        Log.v(TAG, "wifi state:2");
                        break;
                    case 3:
                        Log.v(TAG, "wifi state:3");
                        break;
                    case 4:
                        Log.v(TAG, "wifi state:4");
                        break;
                }
                // Ethernet takes precedence: while it is connected, the level is pinned to 1000
                // whatever the wifi reading.
                if(NetworkHelper.checkEthernet(context)) {
                    NetworkHelper.this.imageView.setImageLevel(1000);
                    Log.v(TAG, "ethernet:true");
                } else {
                    NetworkHelper.this.imageView.setImageLevel(level);
                }
            }
        };
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When connectivity exists but ethernet is down, this receiver leaves the level
                // unchanged and the wifi receiver supplies it.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if(noConnectivity) {
                    NetworkHelper.this.imageView.setImageLevel(100);
                    Log.v(TAG, "connect state:false");
                    Toast.makeText(context, "网络状况不佳,请稍作休息", Toast.LENGTH_LONG).show();
                } else if(NetworkHelper.checkEthernet(context)) {
                    NetworkHelper.this.imageView.setImageLevel(1000);
                    Log.v(TAG, "ethernet:true");
                }
            }
        };
        this.context = context;
        this.imageView = imageView;
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Each start() needs a matching stop() on the same context, or the receivers stay registered.
     */
    public void start() {
        this.context.registerReceiver(this.connectivityReceiver, this.connectivityFilter);
        this.context.registerReceiver(this.wifiReceiver, this.wifiFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * call this only after start().
     */
    public void stop() {
        this.context.unregisterReceiver(this.wifiReceiver);
        this.context.unregisterReceiver(this.connectivityReceiver);
    }

    @TargetApi(13)
    public static boolean checkEthernet(Context context) {
        boolean ret;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_ETHERNET exists only from API 13 (HONEYCOMB_MR2), so older devices report no
        // ethernet without asking; @TargetApi(13) marks the guarded call as intended for lint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            ret = false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            ret = (networkInfo != null && networkInfo.isConnected());
        }
        return ret;
    }

    public static boolean checkWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getIpString(Context context){
        if(context == null)
            return null;

        try{
            for(Enumeration en=NetworkInterface.getNetworkInterfaces();en.hasMoreElements();){
                NetworkInterface networkInterface = (NetworkInterface)en.nextElement();
                for(Enumeration enumIpAddr=networkInterface.getInetAddresses();enumIpAddr.hasMoreElements();){
                    InetAddress inetAddress=(InetAddress)enumIpAddr.nextElement();
                    if(!inetAddress.isLoopbackAddress()){
                        String ip = inetAddress.getHostAddress().toString();
                        Log.v(TAG, "ip:"+ip);
                        if(ip.indexOf(":") >= 0){
                            continue;
                        }
                        return ip;
                    }
                }
            }
        }catch(SocketException e){
            Log.e(TAG, e.toString());
        }
        return "0.0.0.0";
    }

    private static String intToIp(int i) {
        return (i & 0xFF ) + "." + ((i >> 8 ) & 0xFF) + "." + ((i >> 16 ) & 0xFF) + "." + (i >> 24 & 0xFF );
    }

    /**
     * Unlike getIpString, this returns the first non-loopback address of any family, so an IPv6
     * string may come back; it gives null when nothing is found or listing fails.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    /**
     * Resolves the address from getLocalIpAddress back to its interface and hex-encodes that
     * interface's hardware address. Any exception along the way is caught and leaves the empty
     * string, as does a null interface.
     */
    public static String getLocalMacAddressFromIp() {
        String strMacAddr = "";
        try {
            InetAddress ip = InetAddress.getByName(getLocalIpAddress());
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ip);
            if (networkInterface != null) {
                byte[] b = networkInterface.getHardwareAddress();
                strMacAddr = byte2hex(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * Each byte is masked with 0xFF so negative values do not sign-extend, then written as two
     * lowercase hex digits with no separator: 0x0A and 0xF3 give "0af3".
     */
    public static String byte2hex(byte[] b)
    {
        StringBuffer sb = new StringBuffer(b.length);
        for (byte aB : b) {
            String sTemp = Integer.toHexString(0XFF & aB);
            if (sTemp.length() == 1) {
                sb.append("0").append(sTemp);
            } else {
                sb.append(sTemp);
            }
        }
        return String.valueOf(sb);
    }
}
