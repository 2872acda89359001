/*
 * Dagger factory that builds a new ViewHistory on each get() call from the Realm in the injected
 * provider; create wraps a provider in such a factory.
 */
package fennonex.database;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ViewHistory_Factory implements Factory<ViewHistory> {
  private final Provider<Realm> provider;

  public ViewHistory_Factory(Provider<Realm> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ViewHistory get() {
    return new ViewHistory(provider.get());
  }

  public static Factory<ViewHistory> create(Provider<Realm> provider) {
    return new ViewHistory_Factory(provider);
  }
}
