/*
 * Adapts a ServiceModule to Dagger's Factory: create and the constructor keep the module, and each
 * get() calls provideService again and rejects a null result.
 */
package fennonex.dagger.modules;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's Service on every get(); the component caches it under PerService.
 */
public final class ServiceModule_ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    // Only enforced with assertions on; otherwise a null module fails at the first get() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service> create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }
}
