/*
 * Supplies the WifiManager system service from the given application; the @PerApp scope lets the
 * component keep a single instance.
 */
package herbert.dagger.modules;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.Module;
import dagger.Provides;

import herbert.dagger.scope.PerApp;

@Module
public class AppModule {
    private Application application;
    public AppModule(Application app){
        application = app;
    }

    @Provides
    @PerApp
    public WifiManager providedWifiManager(){
        return (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    }
}
