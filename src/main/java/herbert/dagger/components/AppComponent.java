/*
 * Declares the app-wide graph built from AppModule and BaseModule, exposing the WifiManager and a
 * WifiHelper injected with it.
 */
package herbert.dagger.components;

import android.net.wifi.WifiManager;

import dagger.Component;

import herbert.dagger.modules.AppModule;
import herbert.dagger.modules.BaseModule;
import herbert.dagger.modules.WifiHelper;
import herbert.dagger.scope.PerApp;

@Component(modules = {
        AppModule.class,
        BaseModule.class
})
@PerApp
public interface AppComponent {
    WifiManager wifiManager();
    WifiHelper wifiHelper();
}
