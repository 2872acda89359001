/*
 * Produces a ProxyHelper from the Application and StorageHelper that its two providers supply,
 * calling UtilsModule.providedProxyHelper on each get(). It keeps no instance, so reuse depends on
 * any caching wrapper placed around it.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.dagger.utils.ProxyHelper;
import fennonex.dagger.utils.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidedProxyHelperFactory implements Factory<ProxyHelper> {

  private final UtilsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * The asserts check for null arguments only when Java assertions are enabled.
   */
  public UtilsModule_ProvidedProxyHelperFactory(UtilsModule module, Provider<Application> applicationProvider, Provider<StorageHelper> storageHelperProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert storageHelperProvider != null;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public ProxyHelper get() {
    // Application is fetched before StorageHelper, and a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providedProxyHelper(applicationProvider.get(), storageHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProxyHelper> create(UtilsModule module, Provider<Application> applicationProvider, Provider<StorageHelper> storageHelperProvider) {
    return new UtilsModule_ProvidedProxyHelperFactory(module, applicationProvider, storageHelperProvider);
  }
}
