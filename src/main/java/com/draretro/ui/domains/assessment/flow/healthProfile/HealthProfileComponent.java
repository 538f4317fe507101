/*
 * Wires the health profile screen's dependencies and injects them into HealthProfileFragment. The
 * Builder needs both the fragment module and the app-wide component before build creates the
 * implementation, whose initialize links the providers once: app-level services come through small
 * Provider classes, the profile-fetch use case is assembled from four of them, and the adapter and
 * presenter are wrapped in DoubleCheck so one injector yields a single instance of each. inject
 * then writes the adapter and presenter into the fragment's fields.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;

import javax.inject.Provider;

import auth.AuthenticationApi;
import app.di2.AppComponent;
import healthprofile.HealthProfileFragmentInjector;
import healthprofile.HealthProfileView;
import profile.FetchUserProfileUseCaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public abstract class HealthProfileComponent {

    /**
     * Each call returns a fresh Builder with neither dependency set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HealthProfileFragmentModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both module and appComponent must have been given; each is passed to Preconditions.a before the
         * injector is created.
         */
        public HealthProfileFragmentInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when
            // either setter was skipped.
            Preconditions.checkBuilderRequirement(module, HealthProfileFragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new HealthProfileComponentImpl(module, appComponent);
        }

        public Builder appComponent(AppComponent component) {
            // A null component is rejected here at once, before build is reached.
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(HealthProfileFragmentModule profileAddressFragmentModule) {
            module = Preconditions.checkNotNull(profileAddressFragmentModule);
            return this;
        }
    }

    /**
     * Holds one provider per dependency for the life of the injector; fragments injected through
     * the same instance get the same adapter and presenter.
     */
    private static final class HealthProfileComponentImpl implements HealthProfileFragmentInjector {
        private Provider adapterProvider;
        private Provider networkApiProvider;
        private Provider authenticationApiProvider;
        private Provider persistenceProvider;
        private Provider userPropertiesTrackerProvider;
        private Provider fetchUserProfileUseCaseProvider;
        private Provider presenterProvider;
        private final HealthProfileComponentImpl componentImpl = this;

        /**
         * Order matters: the four app-level providers must exist before the use-case factory takes
         * them, and that factory and the authentication provider before the presenter factory; the
         * authentication provider feeds both.
         */
        private void initialize(HealthProfileFragmentModule module, AppComponent appComponent) {
            // DoubleCheck caches the first adapter made, so later gets return it without calling
            // the module again.
            adapterProvider = DoubleCheck.provider(AdapterFactory.create(module));
            networkApiProvider = new NetworkApiProviderProvider(appComponent);
            authenticationApiProvider = new AuthenticationApiProvider(appComponent);
            persistenceProvider = new PersistenceProviderProvider(appComponent);
            userPropertiesTrackerProvider = new UserPropertiesTrackerProvider(appComponent);
            // Not cached, so each get builds a new use case; the cached presenter asks for one
            // only once.
            fetchUserProfileUseCaseProvider = FetchUserProfileUseCaseFactory.create(networkApiProvider,
                    authenticationApiProvider, persistenceProvider, userPropertiesTrackerProvider);
            // The presenter is built lazily on the first get, which is when the use case and the
            // authentication API are first fetched.
            presenterProvider = DoubleCheck.provider(PresenterFactory.create(module, fetchUserProfileUseCaseProvider,
                    authenticationApiProvider));
        }

        private HealthProfileFragment injectHealthProfileFragment(HealthProfileFragment fragment) {
            // The first gets here create the adapter and presenter; the raw providers return
            // Object, hence the casts.
            HealthProfileFragmentMembersInjector.injectAdapter(fragment, (HealthProfileAdapter) adapterProvider.get());
            HealthProfileFragmentMembersInjector.injectPresenter(fragment, (HealthProfileView) presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(HealthProfileFragment fragment) {
            injectHealthProfileFragment(fragment);
        }

        /**
         * All providers are set up in the constructor, so the injector is ready as soon as build
         * returns.
         */
        private HealthProfileComponentImpl(HealthProfileFragmentModule module, AppComponent appComponent) {
            initialize(module, appComponent);
        }

        /**
         * Each nested provider calls one appComponent accessor anew on every get and passes the
         * result through Preconditions.d.
         */
        private static final class NetworkApiProviderProvider implements Provider {
            private final AppComponent appComponent;

            NetworkApiProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                // A null from the app component throws here instead of reaching the use case.
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
            }
        }

        private static final class AuthenticationApiProvider implements Provider {
            private final AppComponent appComponent;

            AuthenticationApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthenticationApi get() {
                // Backed by the component's getLocalRepository accessor, not an accessor named for
                // authentication.
                return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
            }
        }

        private static final class PersistenceProviderProvider implements Provider {
            private final AppComponent appComponent;

            PersistenceProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
            }
        }

        private static final class UserPropertiesTrackerProvider implements Provider {
            private final AppComponent appComponent;

            UserPropertiesTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserPropertiesTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserPropertiesTracker());
            }
        }
    }
}
