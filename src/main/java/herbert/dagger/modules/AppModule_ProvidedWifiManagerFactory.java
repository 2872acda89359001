/*
 * Factory that asks AppModule for the WifiManager on every get; caching is left to the DoubleCheck
 * wrapper that the component puts around it.
 */
package herbert.dagger.modules;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidedWifiManagerFactory implements Factory<WifiManager> {
  private final AppModule module;

  public AppModule_ProvidedWifiManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * If the system service comes back null, this throws a NullPointerException with the message
   * below.
   */
  @Override
  public WifiManager get() {
    return Preconditions.checkNotNull(
        module.providedWifiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WifiManager> create(AppModule module) {
    return new AppModule_ProvidedWifiManagerFactory(module);
  }
}
