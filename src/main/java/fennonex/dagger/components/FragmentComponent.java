/*
 * Declares a per-fragment component that depends on AppComponent and exposes the fragment's host
 * Activity through FragmentModule.
 */
package fennonex.dagger.components;

import android.app.Activity;

import fennonex.dagger.modules.FragmentModule;
import fennonex.dagger.scope.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    Activity activity();
}
