/*
 * Implements AppComponent by chaining providers. The WifiManager factory is wrapped in
 * DoubleCheck, so one WifiManager is created per component. The WifiHelper provider builds a new
 * helper on each call and field-injects that shared WifiManager into it. The Builder needs an
 * AppModule before build.
 */
package herbert.dagger.components;

import android.net.wifi.WifiManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import herbert.dagger.modules.AppModule;
import herbert.dagger.modules.AppModule_ProvidedWifiManagerFactory;
import herbert.dagger.modules.BaseModule;
import herbert.dagger.modules.WifiHelper;
import herbert.dagger.modules.WifiHelper_Factory;
import herbert.dagger.modules.WifiHelper_MembersInjector;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<WifiManager> wifiManagerProvider;
  private MembersInjector<WifiHelper> wifiHelperMembersInjector;
  private Provider<WifiHelper> wifiHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters here: the members injector needs the WifiManager provider, and the helper
   * factory needs the injector.
   */
  private void initialize(final Builder builder) {

    this.wifiManagerProvider =
        DoubleCheck.provider(AppModule_ProvidedWifiManagerFactory.create(builder.appModule));

    this.wifiHelperMembersInjector = WifiHelper_MembersInjector.create(wifiManagerProvider);

    this.wifiHelperProvider = WifiHelper_Factory.create(wifiHelperMembersInjector);
  }

  @Override
  public WifiManager wifiManager() {
    return wifiManagerProvider.get();
  }

  /**
   * Returns a new WifiHelper on each call, since its provider is not wrapped in DoubleCheck.
   */
  @Override
  public WifiHelper wifiHelper() {
    return wifiHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule was never set, because the WifiManager factory
     * reads from it.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new java.lang.IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder baseModule(BaseModule baseModule) {
      Preconditions.checkNotNull(baseModule);
      return this;
    }
  }
}
