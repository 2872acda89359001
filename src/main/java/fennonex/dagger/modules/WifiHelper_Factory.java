/*
 * Builds a WifiHelper with its no-argument constructor and then runs the given members injector on
 * it, so the object it returns already has its wifiManager field set.
 */
package fennonex.dagger.modules;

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
    // injectMembers hands back the same instance after the injection step.
    return MembersInjectors.injectMembers(wifiHelperMembersInjector, new WifiHelper());
  }

  public static Factory<WifiHelper> create(MembersInjector<WifiHelper> wifiHelperMembersInjector) {  
    return new WifiHelper_Factory(wifiHelperMembersInjector);
  }
}
