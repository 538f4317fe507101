/*
 * Builds a TrackEventRepository from five providers that are stored at construction and read only
 * when get() runs. Each get() asks every provider for its current object in a fixed order:
 * network, authentication, persistence, analytics, then Braze. It passes them straight to the
 * repository constructor, so whether instances are shared depends on how each provider is scoped.
 * create() is the static entry point and does nothing beyond calling the constructor.
 */
package data.tracking;

import analytics.AnalyticsTracker;
import auth.AuthenticationApi;
import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TrackEventRepository: a new repository over the provided network,
 * authentication, persistence, analytics and Braze services on every get().
 */
public final class PaymentFactory implements Factory<TrackEventRepository> {
    /**
     * Held unresolved: none of the five providers is consulted until get() is called.
     */
    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<Braze> brazeProvider;

    public PaymentFactory(Provider<NetworkApiProviderInterface> networkApiProvider,
                          Provider<AuthenticationApi> authenticationApiProvider,
                          Provider<PersistenceProviderInterface> persistenceProvider,
                          Provider<AnalyticsTracker> analyticsProvider,
                          Provider<Braze> brazeProvider) {
        this.networkApiProvider = networkApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.persistenceProvider = persistenceProvider;
        this.analyticsProvider = analyticsProvider;
        this.brazeProvider = brazeProvider;
    }

    public static PaymentFactory create(Provider<NetworkApiProviderInterface> networkApiProvider,
                                        Provider<AuthenticationApi> authenticationApiProvider,
                                        Provider<PersistenceProviderInterface> persistenceProvider,
                                        Provider<AnalyticsTracker> analyticsProvider,
                                        Provider<Braze> brazeProvider) {
        return new PaymentFactory(networkApiProvider, authenticationApiProvider, persistenceProvider,
                analyticsProvider, brazeProvider);
    }

    @Override
    public TrackEventRepository get() {
        // Nothing is cached here, so two calls give two distinct repositories, even when the
        // providers return the same shared dependencies.
        return new TrackEventRepository(networkApiProvider.get(), authenticationApiProvider.get(),
                persistenceProvider.get(), analyticsProvider.get(), brazeProvider.get());
    }
}
