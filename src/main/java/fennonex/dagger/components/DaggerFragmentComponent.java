/*
 * Dagger's implementation of FragmentComponent, built the same way as the activity component. The
 * builder takes a FragmentModule and the AppComponent, and activity() returns the Activity from
 * the fragment module, cached per component instance.
 */
package fennonex.dagger.components;

import android.app.Activity;

import fennonex.dagger.modules.FragmentModule;
import fennonex.dagger.modules.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
    private Provider<Activity> provideActivityProvider;

    private DaggerFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Wrapped in DoubleCheck, so the module is asked for the Activity only once, on first use,
        // and the same object is returned afterwards.
        this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    }

    @Override
    public Activity activity() {
        return provideActivityProvider.get();
    }

    public static final class Builder {
        private FragmentModule fragmentModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException unless both fragmentModule and appComponent were set;
         * unlike the app component's builder, neither one has a default.
         */
        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            // checkNotNull throws on a null argument, so once a field is set it is never null.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
