/*
 * Factory that produces a new WifiHelper on every get: it calls the no-arg constructor, then has
 * the members injector fill wifiManager.
 */
package herbert.dagger.modules;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WifiHelper_Factory implements Factory<WifiHelper> {
  private final MembersInjector<WifiHelper> wifiHelperMembersInjector;

  public WifiHelper_Factory(MembersInjector<WifiHelper> wifiHelperMembersInjector) {
    assert wifiHelperMembersInjector != null;
    this.wifiHelperMembersInjector = wifiHelperMembersInjector;
  }

  @Override
  public WifiHelper get() {
    // injectMembers returns the same instance it filled.
    return MembersInjectors.injectMembers(wifiHelperMembersInjector, new WifiHelper());
  }

  public static Factory<WifiHelper> create(MembersInjector<WifiHelper> wifiHelperMembersInjector) {
    return new WifiHelper_Factory(wifiHelperMembersInjector);
  }
}
