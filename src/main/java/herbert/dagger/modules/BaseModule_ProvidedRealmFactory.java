/*
 * Factory that calls BaseModule.providedRealm on every get, so each call asks Realm for the
 * default instance again. A null result is turned into a NullPointerException.
 */
package herbert.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class BaseModule_ProvidedRealmFactory implements Factory<Realm> {
  private final BaseModule module;

  public BaseModule_ProvidedRealmFactory(BaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(
        module.providedRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(BaseModule module) {
    return new BaseModule_ProvidedRealmFactory(module);
  }
}
