/*
 * Supplies a Realm on each get() by taking a RealmHelper from its provider and passing it to the
 * module's providedRealm method. A null result is turned into a NullPointerException with the
 * message below.
 */
package fennonex.dagger.modules;

import fennonex.dagger.utils.RealmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class UtilsModule_ProvidedRealmFactory implements Factory<Realm> {
  private final UtilsModule module;

  private final Provider<RealmHelper> arg0Provider;

  public UtilsModule_ProvidedRealmFactory(UtilsModule module, Provider<RealmHelper> arg0Provider) {  
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Realm get() {    
    // A helper is requested from the provider on every call, so whether calls share one helper
    // depends on the provider passed in.
    return Preconditions.checkNotNull(
        module.providedRealm(arg0Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(UtilsModule module, Provider<RealmHelper> arg0Provider) {  
    return new UtilsModule_ProvidedRealmFactory(module, arg0Provider);
  }
}
