package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;

import javax.inject.Provider;

import auth.AuthenticationApi;
import di.AppComponent;
import healthprofile.HealthProfileFragmentInjector;
import healthprofile.HealthProfileView;
import profile.FetchUserProfileUseCaseFactory;
import ra.a_2;
import ra.d_2;

/**
 * Builds the injector that gives HealthProfileFragment its adapter and presenter from a fragment
 * module and the app component.
 */
public abstract class HealthProfileComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HealthProfileFragmentModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both module and appComponent must have been given; each is passed to d_2.a before the
         * injector is created.
         */
        public HealthProfileFragmentInjector build() {
            d_2.a(module, HealthProfileFragmentModule.class);
            d_2.a(appComponent, AppComponent.class);
            return new HealthProfileComponentImpl(module, appComponent);
        }

        public Builder appComponent(AppComponent component) {
            appComponent = d_2.b(component);
            return this;
        }

        public Builder module(HealthProfileFragmentModule profileAddressFragmentModule) {
            module = d_2.b(profileAddressFragmentModule);
            return this;
        }
    }

    /**
     * Every build call makes a new instance with new providers, so each fragment that builds one
     * gets its own adapter and presenter.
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
         * Order matters: the use case provider needs the four app-level providers, and the
         * presenter provider needs the use case provider, so each is created before it is used.
         */
        private void initialize(HealthProfileFragmentModule module, AppComponent appComponent) {
            adapterProvider = a_2.a(AdapterFactory.create(module));
            // These ask appComponent on every get, so the app component decides whether the same
            // instance comes back each time.
            networkApiProvider = new NetworkApiProviderProvider(appComponent);
            authenticationApiProvider = new AuthenticationApiProvider(appComponent);
            persistenceProvider = new PersistenceProviderProvider(appComponent);
            userPropertiesTrackerProvider = new UserPropertiesTrackerProvider(appComponent);
            fetchUserProfileUseCaseProvider = FetchUserProfileUseCaseFactory.create(networkApiProvider,
                    authenticationApiProvider, persistenceProvider, userPropertiesTrackerProvider);
            presenterProvider = a_2.a(PresenterFactory.create(module, fetchUserProfileUseCaseProvider,
                    authenticationApiProvider));
        }

        /**
         * Adapter and presenter are taken from their providers at injection time and written
         * straight into the fragment's package-visible fields.
         */
        private HealthProfileFragment injectHealthProfileFragment(HealthProfileFragment fragment) {
            HealthProfileFragmentMembersInjector.injectAdapter(fragment, (HealthProfileAdapter) adapterProvider.get());
            HealthProfileFragmentMembersInjector.injectPresenter(fragment, (HealthProfileView) presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(HealthProfileFragment fragment) {
            injectHealthProfileFragment(fragment);
        }

        private HealthProfileComponentImpl(HealthProfileFragmentModule module, AppComponent appComponent) {
            initialize(module, appComponent);
        }

        /**
         * Each nested provider calls one appComponent accessor anew on every get and passes the
         * result through d_2.d.
         */
        private static final class NetworkApiProviderProvider implements Provider {
            private final AppComponent appComponent;

            NetworkApiProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                return d_2.d(appComponent.networkApiProvider());
            }
        }

        private static final class AuthenticationApiProvider implements Provider {
            private final AppComponent appComponent;

            AuthenticationApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthenticationApi get() {
                return d_2.d(appComponent.authenticationApi());
            }
        }

        private static final class PersistenceProviderProvider implements Provider {
            private final AppComponent appComponent;

            PersistenceProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return d_2.d(appComponent.persistenceProvider());
            }
        }

        private static final class UserPropertiesTrackerProvider implements Provider {
            private final AppComponent appComponent;

            UserPropertiesTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserPropertiesTracker get() {
                return d_2.d(appComponent.userPropertiesTracker());
            }
        }
    }
}
