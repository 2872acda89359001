/*
 * Provides the default Realm, which needs Realm.init and a default configuration to have run
 * first.
 */
package herbert.dagger.modules;

import dagger.Module;
import dagger.Provides;

import herbert.dagger.scope.PerApp;

import io.realm.Realm;

@Module
public class BaseModule {
    @Provides
    @PerApp
    public Realm providedRealm() {
        return Realm.getDefaultInstance();
    }
}
