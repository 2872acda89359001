/*
 * Provides, per fragment, the stored support Fragment's host Activity, read with getActivity when
 * requested; getActivity gives null while the fragment is detached.
 */
package fennonex.dagger.modules;

import android.app.Activity;
import android.support.v4.app.Fragment;

import fennonex.dagger.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
