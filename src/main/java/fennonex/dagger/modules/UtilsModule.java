/*
 * Supplies app-scoped helpers built from the Application: the Wi-Fi system service, Realm access,
 * session and music helpers, storage, and an HTTP caching proxy. Some bindings chain, so the Realm
 * comes from RealmHelper and the HttpProxyCacheServer from ProxyHelper, which itself needs
 * StorageHelper.
 */
package fennonex.dagger.modules;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import fennonex.dagger.scope.PerApp;
import fennonex.dagger.utils.ProxyHelper;
import fennonex.dagger.utils.RealmHelper;
import fennonex.dagger.utils.StorageHelper;
import fennonex.music.utils.MusicHelper;
import fennonex.music.utils.SessionHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

@Module
public class UtilsModule {
    @PerApp
    @Provides
    public WifiManager providedWifiManager(Application application) {
        // The cast relies on getSystemService returning a WifiManager for WIFI_SERVICE.
        return (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    }

    @PerApp
    @Provides
    public RealmHelper providedRealmHelper(Application application) {
        return new RealmHelper(application);
    }

    @PerApp
    @Provides
    public Realm providedRealm(RealmHelper realmHelper) {
        // Under PerApp scope this Realm is taken once from RealmHelper and shared by everything in
        // the app component.
        return realmHelper.getRealm();
    }

    @PerApp
    @Provides
    public SessionHelper providedSessionHelper() {
        return new SessionHelper();
    }

    @PerApp
    @Provides
    public MusicHelper providedMusicHelper() {
        return new MusicHelper();
    }

    @PerApp
    @Provides
    public ProxyHelper providedProxyHelper(Application application, StorageHelper storageHelper) {
        return new ProxyHelper(application, storageHelper);
    }

    @PerApp
    @Provides
    public HttpProxyCacheServer providedHttpProxyCacheServer(ProxyHelper helper) {
        // The proxy server is read from ProxyHelper rather than built here, so its setup, storage
        // included, lives in that helper.
        return helper.getProxy();
    }

    @PerApp
    @Provides
    public StorageHelper providedStorageHelper(Application application) {
        return new StorageHelper(application);
    }
}
