/*
 * Application entry point that sets up process-wide services in onCreate. It first stores itself
 * as the static context. It then loads saved settings and login state through Hawk, builds the
 * Dagger AppComponent into its static holder, and starts the music service and other helpers that
 * later code reaches through these singletons. Hawk is initialised inside initConfig, so every
 * Hawk read in onCreate must stay after that call.
 */
package fennonex.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.dagger.components.DaggerAppComponent;
import fennonex.dagger.modules.AppModule;
import fennonex.dagger.modules.UtilsModule;
import fennonex.music.MusicService;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.push.MiMessageUtil;
import fennonex.umeng.StatisticHelper;
import fennonex.util.CommonMethod;
import fennonex.util.DataStore;
import fennonex.util.ImageHelper;
import fennonex.util.Log;
import fennonex.util.NetworkHelper;
import fennonex.util.PatchUtil;

import com.liulishuo.filedownloader.FileDownloader;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.hawk.Hawk;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.galsania.fennonex.ShareUtil;

public class AppApplication extends MultiDexApplication {
    private static final String TAG = "AppApplication";
    private static AppApplication instance;

    public static Context getContext() {
        return AppApplication.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext returns this object to code run later in onCreate; before
        // onCreate runs, getContext returns null.
        instance = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // In the leak-analysis process everything below is skipped, so only the crash reporter
        // above is set up there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

        // Logging stays off until the stored channel is read, which happens after initConfig.
        Log.setDebug(false);

        FileDownloader.init(getApplicationContext());

        initConfig();

        AppComponent.Instance.init(DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .utilsModule(new UtilsModule())
                .build());

        startService(new Intent(this, MusicService.class));

        ImageHelper.initImageLoader(this);

        // Debug logging is on only when the stored channel is exactly "log"; on first launch
        // initConfig fills that key from the package market, or "default" if none is found.
        Log.setDebug("log".equals(Hawk.get(DataStore.Keys.ConfigChannel.name())));

        StatisticHelper.onDefaultSet(this);

        RequestStatusBase.setRequestFailReason(this.getString(R.string.error_network));

        // init must run before check on the same singleton.
        PatchUtil.getInstance().init(this);
        PatchUtil.getInstance().check();

        ShareUtil.init(this);

        MiMessageUtil.init(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    private void initConfig() {
        Hawk.init(this).build();

        // 登录信息初始化
        UserInfoBean bean = Hawk.get(DataStore.Keys.Userinfo.name());
        // A stored bean with uid 0 is dropped, leaving user info null; a null bean also ends up as
        // null user info through the else branch.
        if (bean != null && bean.cg_uid == 0) {
            DataStore.getUserInfo().setUserInfo(null);
        } else {
            DataStore.getUserInfo().setUserInfo(bean);
        }

        // The MAC address is stored only when the key is absent, which in practice means first
        // launch.
        if (Hawk.get(DataStore.Keys.ConfigMac.name(), null) == null) {
            Hawk.put(DataStore.Keys.ConfigMac.name(), NetworkHelper.getLocalMacAddressFromIp());
        }

        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String umeng_key = appInfo.metaData.getString("UMENG_APPKEY");

            // The version code and Umeng key are rewritten on every launch, but the channel is
            // written only if absent, so the first stored channel is kept.
            Hawk.put(DataStore.Keys.ConfigVersion.name(), CommonMethod.getVersionCode(this));
            Hawk.put(DataStore.Keys.ConfigUmengKey.name(), umeng_key);

            if (Hawk.get(DataStore.Keys.ConfigChannel.name(), null) == null) {
                Hawk.put(DataStore.Keys.ConfigChannel.name(), PackerNg.getMarket(this, "default"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
