/*
 * Bootstraps process-wide services at startup: crash reporting, leak detection, downloads, the
 * Hawk key-value store, image loading, analytics, patching, sharing and the Realm database.
 * initConfig fills Hawk with the saved user, MAC address, version code, Umeng key and channel.
 * onCreate then reads the key and channel back from Hawk, so initConfig must run before the
 * debug-log and analytics steps.
 */
package herbert.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.hawk.Hawk;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.galsania.fennonex.ShareUtil;

import herbert.R;
import herbert.dagger.components.AppComponent;
import herbert.dagger.components.DaggerAppComponent;
import herbert.dagger.modules.AppModule;
import herbert.dagger.modules.WifiHelper;
import herbert.network.base.RequestStatusBase;
import herbert.network.bean.UserInfoBean;
import herbert.umeng.StatisticHelper;
import herbert.util.CommonMethod;
import herbert.util.DataStore;
import herbert.util.ImageHelper;
import herbert.util.Log;
import herbert.util.NetworkHelper;
import herbert.util.PatchUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppApplication extends MultiDexApplication {
    private static final String TAG = "AppApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before the LeakCanary check, so crash reporting is also set up in the
        // heap-analysis process, which returns right after.
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        // Logging stays off during setup and is switched on further down only for the "log"
        // channel.
        Log.setDebug(false);
        FileDownloader.init(getApplicationContext());
        // This must come before every Hawk read below, because it initializes Hawk and stores the
        // channel and Umeng key that the debug flag and analytics config read.
        initConfig();
        ImageHelper.initImageLoader(this);
        // Builds a component from this application; the two values taken from it are used only to
        // log the SSID and the MAC address.
        AppComponent component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        WifiManager manager = component.wifiManager();
        WifiHelper helper = component.wifiHelper();
        Log.v(TAG, "ssid:"+ manager.getConnectionInfo().getSSID());
        helper.print();

        // Debug logging is on only when the stored channel equals "log"; any other value, or a
        // missing one (null), leaves it off.
        Log.setDebug("log".equals(Hawk.get(DataStore.Keys.ConfigChannel.name())));

        StatisticHelper.onDefaultSet(this);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this,
                (String) Hawk.get(DataStore.Keys.ConfigUmengKey.name()), (String) Hawk.get(DataStore.Keys.ConfigChannel.name())));

        RequestStatusBase.setRequestFailReason(getString(R.string.error_network));

        PatchUtil.getInstance().init(this);
        PatchUtil.getInstance().check();

        ShareUtil.init(this);

        // Realm is initialized and given its default configuration, named "default" with schema
        // version 1; Realm.getDefaultInstance calls rely on this.
        Realm.init(this);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("default")
                .schemaVersion(1)
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    /**
     * Loads persisted state into memory and records install details. The MAC address and channel
     * are written only when absent, so they keep their first stored value across launches, while
     * the version code and Umeng key are rewritten on every start.
     */
    private void initConfig(){
        Hawk.init(this).build();
        // Restores the saved user into DataStore; with nothing saved, Hawk returns null and that
        // null is passed on.
        UserInfoBean userInfoBean = Hawk.get(DataStore.Keys.Userinfo.name());
        DataStore.getUserInfo().setUserInfo(userInfoBean);

        if(Hawk.get(DataStore.Keys.ConfigMac.name(), null) == null){
            Hawk.put(DataStore.Keys.ConfigMac.name(), NetworkHelper.getLocalMacAddressFromIp());
        }

        //获取umeng_key
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String umeng_key = info.metaData.getString("UMENG_APPKEY");
            Hawk.put(DataStore.Keys.ConfigVersion.name(), CommonMethod.getVersionCode(this));
            Hawk.put(DataStore.Keys.ConfigUmengKey.name(), umeng_key);
            if(Hawk.get(DataStore.Keys.ConfigChannel.name(), null) == null){
                Hawk.put(DataStore.Keys.ConfigChannel.name(), PackerNg.getMarket(this, "default"));
            }

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
