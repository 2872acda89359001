/*
 * Drives an ImageView's level from network broadcasts and offers static queries for connectivity,
 * the local IP address and a hardware address. The constructor prepares two intent filters. start
 * registers the connectivity and Wi-Fi receivers on the given context and stop unregisters them,
 * so calls must come in pairs. Both receivers set the same image: when checkEthernet finds a
 * connection the level is 1000, lost connectivity sets 100, and otherwise the Wi-Fi receiver uses
 * the absolute RSSI. The static helpers need no instance.
 */
package herbert.util;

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
    private Context context;
    private ImageView levelImage;
    private IntentFilter wifiFilter;
    private IntentFilter connectivityFilter;
    private static final String logTag = NetworkHelper.class.getName();

    /**
     * Runs on Wi-Fi enable-state and network-state broadcasts. The state extra reads as 0 when the
     * intent does not carry it.
     */
    private BroadcastReceiver wifiReceiver=new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            // RSSI is a negative dBm value, so the absolute value grows as the signal weakens. For
            // example, -45 gives level 45 and -80 gives 80, and the drawable's level ranges decide
            // which image shows.
            int level=Math.abs(wifiinfo.getRssi());
            Log.i(logTag, "wifi level:"+level);
            // The switch only logs; the image level set below does not depend on the Wi-Fi state.
            switch(wifiState){
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.v(logTag, "wifi state:2");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.v(logTag, "wifi state:3");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.v(logTag, "wifi state:0");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.v(logTag, "wifi state:1");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    Log.v(logTag, "wifi state:4");
                    break;
            }
            // A connection found by checkEthernet overrides signal strength with level 1000.
            if(checkEthernet(context)){
                levelImage.setImageLevel(1000);
                Log.v(logTag, "ethernet:true");
            }else{
                levelImage.setImageLevel(level);
            }
        }};

    /**
     * Sets level 100 and shows a long toast when the broadcast reports no connectivity. If
     * connectivity exists but checkEthernet finds no connection, the level is left for the Wi-Fi
     * receiver.
     */
    private BroadcastReceiver connectivityReceiver=new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            //如果no==true则说明连接断开，否则说明连接建立
            boolean no=intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if(no){
                levelImage.setImageLevel(100);
                Log.v(logTag, "connect state:false");
                Toast.makeText(context, "网络状况不佳,请稍作休息", Toast.LENGTH_LONG).show();
            }else if(checkEthernet(context)){
                levelImage.setImageLevel(1000);
                Log.v(logTag, "ethernet:true");
            }
        }};


    /**
     * The stored context is used both to register and to unregister, so start and stop act on the
     * same context.
     */
    public NetworkHelper(Context context,ImageView levelImage){
        this.context=context;
        this.levelImage=levelImage;

        wifiFilter=new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        connectivityFilter=new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void start(){
        context.registerReceiver(connectivityReceiver, connectivityFilter );
        context.registerReceiver(wifiReceiver, wifiFilter);
    }

    /**
     * Calling this without a prior start makes unregisterReceiver throw IllegalArgumentException.
     */
    public void stop(){
        context.unregisterReceiver(wifiReceiver);
        context.unregisterReceiver(connectivityReceiver);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static boolean checkEthernet(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network type 9 is only queried from API 13 onward; older versions always get false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
            NetworkInfo networkInfo=cm.getNetworkInfo(9);
            return networkInfo!=null && networkInfo.isConnected();
        }
        return false;
    }

    public static boolean checkWifi(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo!=null && networkInfo.isConnected();
    }


    /**
     * Looks only at the active network, so it is false when there is none.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getIpString(Context context){
        if (context == null) {
            return null;
        }
        String ipStrString;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipStrString = inetAddress.getHostAddress().toString();
                        Log.v(logTag, "ip:" + ipStrString);
                        // skip IPv6 addresses
                        if(ipStrString.indexOf(':')<0){
                            return ipStrString;
                        }
                    }

                }
            }
        } catch (SocketException ex) {

            Log.e(logTag, ex.toString());
        }

        return "0.0.0.0";
    }

    private static String intToIp(int i) {

        // Takes the lowest byte first, and the 0xFF masks drop the sign bits left by the shift.
        // For example, 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }


    /**
     * Returns the first non-loopback address, or null.
     */
    public static String getLocalIpAddress() {
        // Unlike getIpString, this does not skip addresses containing a colon. A failed interface
        // listing also yields null.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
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
     * Finds the interface that holds the address from getLocalIpAddress and hex-encodes its
     * hardware address. It returns an empty string when no interface matches or any step throws.
     */
    public static String getLocalMacAddressFromIp() {
        String mac_s= "";
        try {
            byte[] mac;
            NetworkInterface ne=NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
            if(ne!=null){
                mac = ne.getHardwareAddress();
                mac_s = byte2hex(mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac_s;
    }


    //将字节数组转换为十六进制字符串
    public static String byte2hex(byte[] b) {
        StringBuffer sb=new StringBuffer(b.length);
        String tmp=null;
        for (byte aB : b) {
            // The 0xFF mask maps a negative byte into 0 to 255, so -1 gives "ff". Single digits
            // are zero-padded, so each byte takes exactly two characters, and {10, -1} gives
            // "0aff".
            tmp = Integer.toHexString(0xFF & aB);
            if(tmp.length()==1){
                sb = sb.append("0").append(tmp);
            }else{
                sb = sb.append(tmp);
            }
        }
        return String.valueOf(sb);
    }
}
