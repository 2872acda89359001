/*
 * Supplies the Application given to its constructor as an app-scoped binding, so components draw
 * it from this one stored reference.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.dagger.scope.PerApp;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @PerApp
    @Provides
    Application provideApplication() {
        return application;
    }
}
