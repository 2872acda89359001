/*
 * Dagger factory that builds a new MusicQueueUtils on each get() call, handing it the Realm
 * supplied by the injected provider; create wraps a provider in such a factory.
 */
package fennonex.database;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class MusicQueueUtils_Factory implements Factory<MusicQueueUtils> {
  private final Provider<Realm> provider;

  public MusicQueueUtils_Factory(Provider<Realm> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MusicQueueUtils get() {
    return new MusicQueueUtils(provider.get());
  }

  public static Factory<MusicQueueUtils> create(Provider<Realm> provider) {
    return new MusicQueueUtils_Factory(provider);
  }
}
