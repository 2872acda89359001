/*
 * Adapts an AppModule to Dagger's Factory interface: the module is kept from construction, and
 * each get() calls provideApplication on it, throwing NullPointerException if it returns null.
 */
package fennonex.dagger.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's Application on every get(); the component caches it under PerApp.
 */
public final class AppModule_ProvidedApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidedApplicationFactory(AppModule module) {
    // Checked only when assertions are enabled; otherwise a null module surfaces on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidedApplicationFactory(module);
  }
}
