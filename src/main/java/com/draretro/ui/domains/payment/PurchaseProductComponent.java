/*
 * Wires a PurchaseProductFragment's dependencies. builder() returns a Builder that needs an
 * AppComponent and can take a PurchaseProductModule, and build() returns the injector. The
 * injector's constructor runs initialize once. initialize wraps AppComponent getters in small
 * providers and chains them through factories into a cached PurchaseViewModel and a cached
 * PaymentFlow. inject then sets those two, plus a tracker read from the AppComponent, on the
 * fragment. The providers are only built at that point and nothing is fetched, so the AppComponent
 * is first queried when a fragment is injected.
 */
package com.draretro.ui.domains.payment;

import app.analysis2.AnalysisPresenterFactory;
import analytics.AnalyticsTracker;
import auth.AuthenticationApi;
import card.CardServiceFactory;
import profile.CheckRepository;
import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;
import app.di2.AppComponent;
import app.billing.dropin.PaymentMethodsUseCaseFactory;
import app.payment.PaymentFlow;
import app.profile.usecase.DataSourceFactory;
import purchase.PurchaseProductFragmentInjector;
import purchase.PurchaseProductFragmentMembersInjector;
import purchase.PurchaseViewModel;
import data.tracking.PaymentFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public abstract class PurchaseProductComponent {
    /**
     * Each call yields a new, empty Builder; the private constructor makes this the only way to
     * get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until set here or until build() fills in a default.
         */
        private PurchaseProductModule purchaseProductModule;
        private AppComponent appComponent;

        /**
         * The module falls back to a fresh PurchaseProductModule when none was set. The
         * AppComponent gets no default and is handed to Preconditions.checkBuilderRequirement with its class before the component
         * is built.
         */
        public PurchaseProductFragmentInjector build() {
            if (purchaseProductModule == null) {
                purchaseProductModule = new PurchaseProductModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PurchaseProductComponentImpl(purchaseProductModule, appComponent);
        }

        /**
         * checkNotNull fails a null argument right away. An AppComponent that was never set is
         * caught later, in build().
         */
        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Optional: a module set here replaces the default that build() would create. A null
         * module is rejected at once.
         */
        public Builder purchaseProductModule(PurchaseProductModule module) {
            purchaseProductModule = Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    /**
     * Holds one wired graph per build(). The provider fields below are set once in initialize and
     * read on each inject.
     */
    private static final class PurchaseProductComponentImpl implements PurchaseProductFragmentInjector {
        private Provider checkRepositoryProvider;
        private Provider cardServiceProvider;
        private Provider networkApiProvider;
        private Provider authenticationApiProvider;
        private Provider persistenceProvider;
        private Provider userPropertiesTrackerProvider;
        private Provider fetchUserProfileUseCaseProvider;
        private Provider analysisPresenterProvider;
        private Provider analyticsTrackerProvider;
        private Provider paymentRepositoryProvider;
        private Provider paymentMethodsUseCaseProvider;
        private Provider brazeProvider;
        private Provider trackEventRepositoryProvider;
        private Provider purchaseViewModelProvider;
        private Provider paymentFlowProvider;
        private final PurchaseProductComponentImpl purchaseProductComponentImpl = this;
        /**
         * Kept for the tracker lookup in injectPurchaseProductFragment, which asks the
         * AppComponent on every injection instead of going through a provider.
         */
        private final AppComponent appComponent;

        /**
         * Each provider is assigned before any factory that takes it; for example,
         * networkApiProvider feeds DataSourceFactory, AnalysisPresenterFactory and PaymentFactory.
         * Moving a factory call above its inputs would hand it a null provider.
         */
        private void initialize(PurchaseProductModule module, AppComponent component) {
            // The assignment inside the argument stores the CheckRepository provider and passes
            // that same instance to CardServiceFactory.
            cardServiceProvider = CardServiceFactory.create(checkRepositoryProvider = new CheckRepositoryProvider(component));
            networkApiProvider = new NetworkApiProviderInterfaceProvider(component);
            authenticationApiProvider = new AuthenticationApiProvider(component);
            persistenceProvider = new PersistenceProviderInterfaceProvider(component);
            userPropertiesTrackerProvider = new UserPropertiesTrackerProvider(component);
            // These four AppComponent-backed providers are passed by reference to the factories
            // below as well, so the same provider objects are shared.
            fetchUserProfileUseCaseProvider = DataSourceFactory.create(networkApiProvider, authenticationApiProvider,
                    persistenceProvider, userPropertiesTrackerProvider);
            analysisPresenterProvider = AnalysisPresenterFactory.create(networkApiProvider, persistenceProvider);
            analyticsTrackerProvider = new AnalyticsTrackerProvider(component);
            paymentMethodsUseCaseProvider = PaymentMethodsUseCaseFactory.create(
                    paymentRepositoryProvider = new PaymentRepositoryProvider(component));
            brazeProvider = new BrazeProvider(component);
            // Besides the three shared providers, this takes the analytics tracker and Braze
            // providers, so both must already be assigned.
            trackEventRepositoryProvider = PaymentFactory.create(networkApiProvider, authenticationApiProvider,
                    persistenceProvider, analyticsTrackerProvider, brazeProvider);
            // Only the view model and payment flow providers go through DoubleCheck.provider; the others are used
            // as created.
            purchaseViewModelProvider = DoubleCheck.provider(PurchaseProductPresenterFactory.create(module, cardServiceProvider,
                    fetchUserProfileUseCaseProvider, analysisPresenterProvider, analyticsTrackerProvider,
                    paymentMethodsUseCaseProvider, trackEventRepositoryProvider));
            // Through DoubleCheck, each component makes at most one view model and one
            // PaymentFlow, and every fragment it injects shares them. A new build() gives fresh
            // ones.
            paymentFlowProvider = DoubleCheck.provider(PurchaseProductViewFactory.create(module));
        }

        /**
         * The first get() on the view model provider runs the whole factory chain, building its
         * six inputs. As the casts show, the fragment's navigator gets the PurchaseViewModel and
         * its presenter gets the PaymentFlow.
         */
        private PurchaseProductFragment injectPurchaseProductFragment(PurchaseProductFragment fragment) {
            PurchaseProductFragmentMembersInjector.injectNavigator(fragment, (PurchaseViewModel) purchaseViewModelProvider.get());
            PurchaseProductFragmentMembersInjector.injectPresenter(fragment, (PaymentFlow) paymentFlowProvider.get());
            // If the AppComponent returns null, checkNotNullFromComponent throws, and the tracker
            // is left unset.
            PurchaseProductFragmentMembersInjector.injectTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
            return fragment;
        }

        /**
         * The only public entry point. The fragment is changed in place, and the reference
         * returned by the helper is dropped.
         */
        @Override
        public void inject(PurchaseProductFragment fragment) {
            injectPurchaseProductFragment(fragment);
        }

        /**
         * Reached only from Builder.build(), which has already checked that component is not null.
         */
        private PurchaseProductComponentImpl(PurchaseProductModule module, AppComponent component) {
            appComponent = component;
            initialize(module, component);
        }

        /**
         * Each of these providers holds only the AppComponent and asks it again on every get(), so
         * nothing is cached in the provider. The result goes through Preconditions.checkNotNullFromComponent.
         */
        private static final class CheckRepositoryProvider implements Provider {
            private final AppComponent appComponent;

            CheckRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CheckRepository get() {
                // CheckRepository comes from the AppComponent's getProfileRepository getter. A
                // null there throws here.
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        private static final class NetworkApiProviderInterfaceProvider implements Provider {
            private final AppComponent appComponent;

            NetworkApiProviderInterfaceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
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
                // The authentication API is read from getLocalRepository.
                return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
            }
        }

        private static final class PersistenceProviderInterfaceProvider implements Provider {
            private final AppComponent appComponent;

            PersistenceProviderInterfaceProvider(AppComponent appComponent) {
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

        private static final class AnalyticsTrackerProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                // Uses getPersistenceRepository, the same getter that
                // injectPurchaseProductFragment reads for the fragment's tracker.
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository());
            }
        }

        private static final class PaymentRepositoryProvider implements Provider {
            private final AppComponent appComponent;

            PaymentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PaymentRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaymentRepository());
            }
        }

        private static final class BrazeProvider implements Provider {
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
