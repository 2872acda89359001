/*
 * Supplies a WifiManager on each get() by taking the Application from its provider and passing it
 * to the module's providedWifiManager. The checkNotNull wrapper throws a NullPointerException if
 * that method returns null.
 */
package fennonex.dagger.modules;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidedWifiManagerFactory implements Factory<WifiManager> {
  private final UtilsModule module;

  private final Provider<Application> arg0Provider;

  public UtilsModule_ProvidedWifiManagerFactory(UtilsModule module, Provider<Application> arg0Provider) {  
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public WifiManager get() {    
    return Preconditions.checkNotNull(
        module.providedWifiManager(arg0Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The returned factory is also a Provider<WifiManager>, which is the type
   * WifiHelper_MembersInjector.create accepts.
   */
  public static Factory<WifiManager> create(UtilsModule module, Provider<Application> arg0Provider) {  
    return new UtilsModule_ProvidedWifiManagerFactory(module, arg0Provider);
  }
}
