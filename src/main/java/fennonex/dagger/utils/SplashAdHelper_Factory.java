/*
 * Creates a new SplashAdHelper on every get(), passing it whatever Realm the provider returns at
 * that moment; this factory caches nothing.
 */
package fennonex.dagger.utils;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SplashAdHelper_Factory implements Factory<SplashAdHelper> {
  private final Provider<Realm> realmProvider;

  public SplashAdHelper_Factory(Provider<Realm> realmProvider) {  
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public SplashAdHelper get() {    
    return new SplashAdHelper(realmProvider.get());
  }

  public static Factory<SplashAdHelper> create(Provider<Realm> realmProvider) {  
    return new SplashAdHelper_Factory(realmProvider);
  }
}
