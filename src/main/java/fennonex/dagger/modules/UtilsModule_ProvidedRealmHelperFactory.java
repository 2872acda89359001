/*
 * Supplies a RealmHelper on each get() by taking the Application from its provider and passing it
 * to the module's providedRealmHelper method. Preconditions.checkNotNull turns a null result into
 * a NullPointerException.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.dagger.utils.RealmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidedRealmHelperFactory implements Factory<RealmHelper> {
  private final UtilsModule module;

  private final Provider<Application> arg0Provider;

  /**
   * The asserts only run when the JVM has assertions enabled. Otherwise a null argument is stored
   * here and fails later, inside get().
   */
  public UtilsModule_ProvidedRealmHelperFactory(UtilsModule module, Provider<Application> arg0Provider) {  
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public RealmHelper get() {    
    return Preconditions.checkNotNull(
        module.providedRealmHelper(arg0Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmHelper> create(UtilsModule module, Provider<Application> arg0Provider) {  
    return new UtilsModule_ProvidedRealmHelperFactory(module, arg0Provider);
  }
}
