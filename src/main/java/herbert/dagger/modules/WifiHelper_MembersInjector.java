/*
 * Writes WifiHelper's package-private wifiManager field from a provider. The component passes its
 * DoubleCheck-wrapped provider, so every helper gets the same manager.
 */
package herbert.dagger.modules;

import android.net.wifi.WifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiHelper_MembersInjector implements MembersInjector<WifiHelper> {
  private final Provider<WifiManager> wifiManagerProvider;

  public WifiHelper_MembersInjector(Provider<WifiManager> wifiManagerProvider) {
    assert wifiManagerProvider != null;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  public static MembersInjector<WifiHelper> create(Provider<WifiManager> wifiManagerProvider) {
    return new WifiHelper_MembersInjector(wifiManagerProvider);
  }

  @Override
  public void injectMembers(WifiHelper instance) {
    // Null targets are rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.wifiManager = wifiManagerProvider.get();
  }

  /**
   * Static variant that injects one instance from any provider, without the null check on
   * instance.
   */
  public static void injectWifiManager(
      WifiHelper instance, Provider<WifiManager> wifiManagerProvider) {
    instance.wifiManager = wifiManagerProvider.get();
  }
}
