/*
 * Activity-scoped Dagger component that depends on AppComponent and exposes only the Activity
 * supplied by ActivityModule.
 */
package fennonex.dagger.components;

import android.app.Activity;

import fennonex.dagger.modules.ActivityModule;
import fennonex.dagger.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity activity();
}
