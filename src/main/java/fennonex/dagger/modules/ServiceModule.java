/*
 * Supplies the Service passed to its constructor as a per-service binding, returning that stored
 * reference.
 */
package fennonex.dagger.modules;

import android.app.Service;

import fennonex.dagger.scope.PerService;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {
    private Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @PerService
    @Provides
    public Service provideService() {
        return service;
    }
}
