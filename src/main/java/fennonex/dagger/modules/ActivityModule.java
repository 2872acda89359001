/*
 * Supplies the Activity passed to its constructor as a per-activity binding; the module only hands
 * back that stored reference.
 */
package fennonex.dagger.modules;

import android.app.Activity;

import fennonex.dagger.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
