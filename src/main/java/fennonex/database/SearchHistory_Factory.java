/*
 * Dagger factory that builds a new SearchHistory on each get() call from the Realm in the injected
 * provider; create wraps a provider in such a factory.
 */
package fennonex.database;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SearchHistory_Factory implements Factory<SearchHistory> {
  private final Provider<Realm> provider;

  public SearchHistory_Factory(Provider<Realm> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SearchHistory get() {
    return new SearchHistory(provider.get());
  }

  public static Factory<SearchHistory> create(Provider<Realm> provider) {
    return new SearchHistory_Factory(provider);
  }
}
