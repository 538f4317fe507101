/*
 * Builds the injector that SplashActivity uses in onCreate. The Builder takes the app-wide
 * AppComponent, and build checks that it was set before returning a SplashComponentImpl. Its
 * constructor wires a graph of Provider objects in initialize; each wraps either an AppComponent
 * getter or a factory fed by earlier providers, and the graph ends in the LoginPresenter provider.
 * injectMembers then writes the presenter and the other dependencies into the activity through
 * BaseActivityInjector and SplashActivityMembersInjector. A new component is built for each
 * activity creation, so state held by its providers lives only as long as that component.
 */
package com.draretro.ui.domains.generic.splash;

import android.telephony.TelephonyManager;

import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import io.branch.referral.Branch;
import auth.AuthenticationUseCaseFactory;
import auth.AuthenticationApi;
import app.base.BaseActivityInjector;
import app.biometric.BiometricAuthenticator;
import app.utm.UtmPartnerStore;
import app.country.SimCountryProvider_Factory;
import app.country.UserCountryUseCase_Factory;
import deeplink.DeepLinkRepositoryFactory;
import deeplink.DeepLinkRouterFactory;
import device.DeviceUseCaseFactory;
import app.di2.AppComponent;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.login.SplashInjector;
import network.NetworkChecker;
import di.PersistenceRepositoryFactory;
import profile.ProfileUseCaseFactory;
import schedulers.SchedulerFactory;
import app.auth2.LogoutUseCaseFactory;
import app.auth2.SessionUseCaseFactory;
import usersession.AnalysisService;

public abstract class SplashComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The private constructor means instances come only from SplashComponent.builder, and
     * appComponent is the Builder's single required input.
     */
    public static final class Builder {
        private AppComponent appComponent;

        /**
         * build throws IllegalStateException if appComponent was never set, rather than failing
         * later inside a provider.
         */
        public SplashInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SplashComponentImpl(appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null AppComponent is rejected here with a NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * The Provider fields are filled only by initialize, so they are null until the constructor
     * has finished.
     */
    private static final class SplashComponentImpl implements SplashInjector {
        private Provider networkApiProvider;
        private Provider persistenceProvider;
        private Provider tinyDbProvider;
        private Provider userPropertiesTrackerProvider;
        private Provider cookieManagerProvider;
        private Provider analyticsTrackerProvider;
        private Provider sessionUseCaseProvider;
        private Provider authenticationApiProvider;
        private Provider logoutUseCaseProvider;
        private Provider deviceApiClientProvider;
        private Provider deviceUseCaseProvider;
        private Provider telephonyManagerProvider;
        private Provider simCountryProvider;
        private Provider userCountryUseCaseProvider;
        private Provider profileUseCaseProvider;
        private Provider deepLinkRepositoryProvider;
        private Provider deepLinkRouterProvider;
        private Provider consentStoreProvider;
        private Provider authenticationUseCaseProvider;
        private Provider persistenceRepositoryProvider;
        private Provider loginPresenterProvider;
        private final SplashComponentImpl splashComponentImpl = this;
        /**
         * injectSplashActivity calls this field's getters directly for several activity fields
         * instead of going through the providers.
         */
        private final AppComponent appComponent;

        /**
         * The order matters: each factory receives the Provider objects that exist when it is
         * called, so a provider must be assigned before any factory that takes it, or that factory
         * would hold null. For example, sessionUseCaseProvider is created only after
         * authenticationApiProvider and userPropertiesTrackerProvider.
         */
        private void initialize(AppComponent appComponent) {
            // These wrappers ask AppComponent again on each get and keep no cache of their own.
            networkApiProvider = new NetworkApiProvider(appComponent);
            persistenceProvider = new PersistenceProvider(appComponent);
            tinyDbProvider = new TinyDbProvider(appComponent);
            userPropertiesTrackerProvider = new UserPropertiesTrackerProvider(appComponent);
            cookieManagerProvider = new CookieManagerProvider(appComponent);
            analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
            // Three of these six providers (network API, persistence and user properties) are also
            // passed to other factories; the same Provider objects are shared.
            logoutUseCaseProvider = LogoutUseCaseFactory.create(networkApiProvider, persistenceProvider, tinyDbProvider,
                    userPropertiesTrackerProvider, cookieManagerProvider, analyticsTrackerProvider);
            authenticationApiProvider = new AuthenticationApiProvider(appComponent);
            sessionUseCaseProvider = SessionUseCaseFactory.create(authenticationApiProvider, userPropertiesTrackerProvider);
            deviceApiClientProvider = new DeviceApiClientProvider(appComponent);
            deviceUseCaseProvider = DeviceUseCaseFactory.create(deviceApiClientProvider, persistenceProvider);
            telephonyManagerProvider = new TelephonyManagerProvider(appComponent);
            // The country chain runs from the telephony manager to the SIM country to the user
            // country, and only the last of these reaches the presenter.
            simCountryProvider = SimCountryProvider_Factory.create(telephonyManagerProvider);
            userCountryUseCaseProvider = UserCountryUseCase_Factory.create(simCountryProvider);
            profileUseCaseProvider = ProfileUseCaseFactory.create(authenticationApiProvider, networkApiProvider,
                    persistenceProvider, userPropertiesTrackerProvider);
            deepLinkRepositoryProvider = DeepLinkRepositoryFactory.create(persistenceProvider);
            deepLinkRouterProvider = DeepLinkRouterFactory.create(persistenceProvider, telephonyManagerProvider);
            consentStoreProvider = new ConsentStoreProvider(appComponent);
            authenticationUseCaseProvider = AuthenticationUseCaseFactory.create(networkApiProvider, authenticationApiProvider,
                    telephonyManagerProvider, consentStoreProvider);
            persistenceRepositoryProvider = PersistenceRepositoryFactory.create(persistenceProvider);
            // DoubleCheck memoizes, so every get on this component returns the same
            // LoginPresenter. SchedulerFactory.create is the only input not taken from a field.
            loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(logoutUseCaseProvider,
                    SchedulerFactory.create(), sessionUseCaseProvider, deviceUseCaseProvider, userCountryUseCaseProvider,
                    profileUseCaseProvider, deepLinkRepositoryProvider, deepLinkRouterProvider,
                    userPropertiesTrackerProvider, authenticationUseCaseProvider, persistenceRepositoryProvider));
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            // Persistence for the base activity comes straight from AppComponent's
            // getPersistenceProvider, the same getter the persistence provider uses.
            BaseActivityInjector.injectPersistence(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
            // The cast is needed because get on the raw Provider type returns Object.
            SplashActivityMembersInjector.injectPresenter(activity, (LoginPresenter) loginPresenterProvider.get());
            // The analytics field receives what getPersistenceRepository returns, the same source
            // that AnalyticsTrackerProvider uses.
            SplashActivityMembersInjector.injectAnalytics(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
            // A new BiometricAuthenticator is built on every injection and is not shared with the
            // provider graph.
            SplashActivityMembersInjector.injectFlowRunner(activity, new BiometricAuthenticator());
            SplashActivityMembersInjector.injectBranch(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getBranch()));
            SplashActivityMembersInjector.injectTrackingManager(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getUserSession()));
            return activity;
        }

        /**
         * Called from SplashActivity.onCreate; it delegates and discards the returned activity.
         */
        @Override
        public void injectMembers(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        private SplashComponentImpl(AppComponent appComponent) {
            // appComponent is stored before initialize because injectSplashActivity reads this
            // field later, while initialize uses the parameter.
            this.appComponent = appComponent;
            initialize(appComponent);
        }

        /**
         * Each nested provider forwards get to one AppComponent getter; checkNotNullFromComponent
         * throws a NullPointerException if that getter returns null.
         */
        private static final class NetworkApiProvider implements Provider {
            private final AppComponent appComponent;

            NetworkApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
            }
        }

        /**
         * Feeds six of the factories in initialize, from the logout use case to the persistence
         * repository.
         */
        private static final class PersistenceProvider implements Provider {
            private final AppComponent appComponent;

            PersistenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
            }
        }

        private static final class TinyDbProvider implements Provider {
            private final AppComponent appComponent;

            TinyDbProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TinyDB get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTinyDb());
            }
        }

        /**
         * User properties reach the logout, session and profile use cases and the presenter
         * itself.
         */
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

        private static final class CookieManagerProvider implements Provider {
            private final AppComponent appComponent;

            CookieManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CookieManagerInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCookieManager());
            }
        }

        private static final class AnalyticsTrackerProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                // Typed as AnalyticsTracker, but it reads getPersistenceRepository.
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository());
            }
        }

        private static final class AuthenticationApiProvider implements Provider {
            private final AppComponent appComponent;

            AuthenticationApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthenticationApi get() {
                // The authentication API comes from getLocalRepository.
                return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
            }
        }

        private static final class DeviceApiClientProvider implements Provider {
            private final AppComponent appComponent;

            DeviceApiClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkChecker get() {
                // Returns the NetworkChecker from getNetworkStatusMonitor; DeviceUseCaseFactory
                // receives it as its first provider.
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkStatusMonitor());
            }
        }

        private static final class TelephonyManagerProvider implements Provider {
            private final AppComponent appComponent;

            TelephonyManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TelephonyManager get() {
                // This single TelephonyManager source feeds the SIM country provider, the
                // deep-link router and the authentication use case.
                return Preconditions.checkNotNullFromComponent(appComponent.getTelephonyManager());
            }
        }

        private static final class ConsentStoreProvider implements Provider {
            private final AppComponent appComponent;

            ConsentStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UtmPartnerStore get() {
                // Returns the UtmPartnerStore from getSessionStore, which fills the consent store
                // argument of AuthenticationUseCaseFactory.
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
            }
        }
    }
}
