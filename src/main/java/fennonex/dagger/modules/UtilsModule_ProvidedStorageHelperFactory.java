/*
 * Supplies a StorageHelper on each get() by taking the Application from its provider and passing
 * it to the module's providedStorageHelper. A null return becomes a NullPointerException with the
 * message below.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.dagger.utils.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidedStorageHelperFactory implements Factory<StorageHelper> {
  private final UtilsModule module;

  private final Provider<Application> arg0Provider;

  public UtilsModule_ProvidedStorageHelperFactory(UtilsModule module, Provider<Application> arg0Provider) {  
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public StorageHelper get() {    
    // The Application is looked up from the provider on each call, not once when the factory is
    // constructed.
    return Preconditions.checkNotNull(
        module.providedStorageHelper(arg0Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageHelper> create(UtilsModule module, Provider<Application> arg0Provider) {  
    return new UtilsModule_ProvidedStorageHelperFactory(module, arg0Provider);
  }
}
