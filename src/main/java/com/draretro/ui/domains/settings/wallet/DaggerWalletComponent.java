/*
 * Builds the dependency graph for WalletActivity. A Builder takes the required AppComponent, pairs
 * it with a WalletModule and returns a WalletComponentImpl. The impl wraps each AppComponent
 * getter it needs in a small nested Provider and feeds those into factories for the profile, card,
 * payment-method and tracking dependencies, which in turn feed the WalletController factory.
 * injectMembers then writes the AppComponent objects, the cached controller and the PaymentFlow
 * into the activity's fields. Each nested provider calls its AppComponent getter again on every
 * get(), while the controller and PaymentFlow are cached once per component.
 */
package com.draretro.ui.domains.settings.wallet;

import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import javax.inject.Provider;

import wallet.WalletComponent;
import wallet.WalletController;
import analytics.AnalyticsTracker;
import auth.AuthenticationApi;
import app.base.BaseActivityInjector;
import app.billing.dropin.PaymentMethodsUseCase;
import app.billing.dropin.PaymentMethodsUseCaseFactory;
import app.card.CardService;
import card.CardServiceFactory;
import profile.CheckRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di2.AppComponent;
import app.payment.PaymentFlow;
import app.profile.usecase.DataSourceFactory;
import app.profile.usecase.FetchUserProfileUseCase;
import data.tracking.PaymentFactory;
import data.tracking.TrackEventRepository;

public abstract class DaggerWalletComponent {
    /**
     * Each call returns a fresh Builder, so separate builds give separate components, each with
     * its own cached controller and PaymentFlow.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the component's inputs; only appComponent has a setter here, so walletModule is
     * always the default created in build().
     */
    public static final class Builder {
        private AppComponent appComponent;

        private WalletModule walletModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException at the call site, rather than
            // later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public WalletComponent build() {
            // Falls back to a new WalletModule when none was set; WalletModule has no fields, so a
            // fresh instance per build behaves the same as any other.
            if (walletModule == null) {
                this.walletModule = new WalletModule();
            }
            // Throws IllegalStateException if appComponent(...) was never called, so every built
            // component holds a non-null AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new WalletComponentImpl(walletModule, appComponent);
        }
    }

    /**
     * Holds the providers for one wallet injection graph; it is created by Builder.build() and
     * used through injectMembers.
     */
    private static final class WalletComponentImpl implements WalletComponent {
        /**
         * Kept for injectWalletActivity, which reads several objects from AppComponent directly
         * instead of going through the nested providers.
         */
        private final AppComponent appComponent;

        private final WalletComponentImpl self;

        private Provider<NetworkApiProviderInterface> networkApiProvider;

        private Provider<AuthenticationApi> localDataProvider;

        private Provider<PersistenceProviderInterface> persistenceProvider;

        private Provider<UserPropertiesTracker> userPropertiesProvider;

        private Provider<FetchUserProfileUseCase> dataSourceProvider;

        /**
         * Supplies the CheckRepository from AppComponent.getProfileRepository(); it is the only
         * input to cardServiceProvider.
         */
        private Provider<CheckRepository> secureStorageProvider;

        private Provider<PaymentRepository> paymentRepositoryProvider;

        private Provider<CardService> cardServiceProvider;

        private Provider<PaymentMethodsUseCase> billingServiceProvider;

        private Provider<AnalyticsTracker> paymentMethodProvider;

        private Provider<Braze> brazeProvider;

        private Provider<TrackEventRepository> paymentFactoryProvider;

        /**
         * Wrapped in DoubleCheck, so the first get() builds the WalletController and later calls
         * return that same instance for the life of this component.
         */
        private Provider<WalletController> walletControllerProvider;

        private Provider<PaymentFlow> paymentPresenterProvider;

        private WalletComponentImpl(WalletModule walletModuleParam, AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            // initialize runs inside the constructor, so every provider field is set before
            // injectMembers can be called.
            initialize(walletModuleParam, appComponent);
        }

        /**
         * Wires providers from the leaves upward. Each factory captures the provider objects
         * passed to it, so a provider must be assigned before the line that hands it on, or the
         * factory would hold null. The AppComponent-backed providers therefore come before
         * DataSourceFactory, CardServiceFactory, PaymentMethodsUseCaseFactory and PaymentFactory,
         * and all four of those come before WalletControllerFactory.
         */
        private void initialize(WalletModule walletModuleParam, AppComponent appComponent) {
            this.networkApiProvider = new NetworkApiProvider(appComponent);
            this.localDataProvider = new LocalDataProvider(appComponent);
            this.persistenceProvider = new PersistenceProvider(appComponent);
            this.userPropertiesProvider = new UserPropertiesProvider(appComponent);
            // The network, local-data and persistence providers used here are the same instances
            // passed to PaymentFactory below, so both consumers read through identical
            // AppComponent getters.
            this.dataSourceProvider = DataSourceFactory.create(networkApiProvider, localDataProvider, persistenceProvider, userPropertiesProvider);
            this.secureStorageProvider = new SecureStorageProvider(appComponent);
            this.cardServiceProvider = CardServiceFactory.create(secureStorageProvider);
            // Assigned after cardServiceProvider but still before its only consumer,
            // PaymentMethodsUseCaseFactory on the next line.
            this.paymentRepositoryProvider = new PaymentRepositoryProvider(appComponent);
            this.billingServiceProvider = PaymentMethodsUseCaseFactory.create(paymentRepositoryProvider);
            this.paymentMethodProvider = new PaymentMethodProvider(appComponent);
            this.brazeProvider = new BrazeProvider(appComponent);
            // Needs paymentMethodProvider and brazeProvider, so it has to follow both of their
            // assignments above.
            this.paymentFactoryProvider = PaymentFactory.create(networkApiProvider, localDataProvider, persistenceProvider, paymentMethodProvider, brazeProvider);
            // Receives the module from the Builder. DoubleCheck memoizes the result, so the
            // controller and the dependencies it was built with are created at most once per
            // component.
            this.walletControllerProvider = DoubleCheck.provider(WalletControllerFactory.create(walletModuleParam, dataSourceProvider, cardServiceProvider, billingServiceProvider, paymentFactoryProvider));
            // PaymentFlow depends only on the module and needs none of the providers above; it is
            // memoized in the same way.
            this.paymentPresenterProvider = DoubleCheck.provider(PaymentPresenterFactory.create(walletModuleParam));
        }

        /**
         * Fills the base-activity fields first, then the wallet fields. Objects read straight from
         * AppComponent go through checkNotNullFromComponent, which throws NullPointerException if
         * a getter returns null. The controller and presenter come from the memoized providers, so
         * two activities injected by one component share the same WalletController and
         * PaymentFlow.
         */
        private WalletActivity injectWalletActivity(WalletActivity instance) {
            BaseActivityInjector.injectPersistence(instance, Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
            BaseActivityInjector.injectProgressDialog(instance, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
            WalletActivityInjector.setController(instance, walletControllerProvider.get());
            WalletActivityInjector.setPresenter(instance, paymentPresenterProvider.get());
            // The tracker slot receives getPersistenceRepository(), the same source
            // PaymentMethodProvider uses for the AnalyticsTracker it passes to PaymentFactory.
            WalletActivityInjector.setPaymentTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
            // getAssessmentStorage() fills the activity's fontProvider field and, on the next
            // line, getSettingsStore() fills checkoutStarter, following the setters in
            // WalletActivityInjector.
            WalletActivityInjector.setBillingHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getAssessmentStorage()));
            WalletActivityInjector.setPaymentRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettingsStore()));
            return instance;
        }

        @Override
        public void injectMembers(WalletActivity activity) {
            // Modifies the given activity in place; the instance that injectWalletActivity returns
            // is ignored.
            injectWalletActivity(activity);
        }

        /**
         * Each nested provider keeps only the AppComponent and calls the matching getter on every
         * get(), so nothing is cached at this level; a null from the getter becomes a
         * NullPointerException through checkNotNullFromComponent.
         */
        private static final class NetworkApiProvider implements Provider<NetworkApiProviderInterface> {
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
         * Supplies the AuthenticationApi from getLocalRepository(); both DataSourceFactory and
         * PaymentFactory receive it.
         */
        private static final class LocalDataProvider implements Provider<AuthenticationApi> {
            private final AppComponent appComponent;

            LocalDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthenticationApi get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
            }
        }

        /**
         * Wraps the same getPersistenceProvider() getter that injectWalletActivity calls directly
         * for the base activity's persistence field.
         */
        private static final class PersistenceProvider implements Provider<PersistenceProviderInterface> {
            private final AppComponent appComponent;

            PersistenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
            }
        }

        private static final class UserPropertiesProvider implements Provider<UserPropertiesTracker> {
            private final AppComponent appComponent;

            UserPropertiesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserPropertiesTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserPropertiesTracker());
            }
        }

        private static final class SecureStorageProvider implements Provider<CheckRepository> {
            private final AppComponent appComponent;

            SecureStorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CheckRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        /**
         * Supplies the PaymentRepository that PaymentMethodsUseCaseFactory consumes.
         */
        private static final class PaymentRepositoryProvider implements Provider<PaymentRepository> {
            private final AppComponent appComponent;

            PaymentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PaymentRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaymentRepository());
            }
        }

        /**
         * Supplies an AnalyticsTracker taken from AppComponent.getPersistenceRepository();
         * PaymentFactory is its only consumer.
         */
        private static final class PaymentMethodProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            PaymentMethodProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository());
            }
        }

        /**
         * Supplies the Braze instance from AppComponent; PaymentFactory is its only consumer in
         * this graph.
         */
        private static final class BrazeProvider implements Provider<Braze> {
            private final AppComponent appComponent;

            BrazeProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Braze get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getBraze());
            }
        }
    }
}
