/*
 * Dagger factory for AnalysisPresenter: it holds providers for the network and persistence
 * interfaces and, on each get, takes an instance from each provider and passes both to the
 * constructor; newInstance does the same for callers that already hold instances.
 */
package app.analysis2;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisPresenterFactory implements Factory<AnalysisPresenter> {
    private final Provider<NetworkApiProviderInterface> apiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;

    public AnalysisPresenterFactory(Provider<NetworkApiProviderInterface> provider, Provider<PersistenceProviderInterface> provider2) {
        this.apiProvider = provider;
        this.persistenceProvider = provider2;
    }

    public static AnalysisPresenterFactory create(Provider<NetworkApiProviderInterface> provider, Provider<PersistenceProviderInterface> provider2) {
        return new AnalysisPresenterFactory(provider, provider2);
    }

    public static AnalysisPresenter newInstance(NetworkApiProviderInterface api, PersistenceProviderInterface persistence) {
        return new AnalysisPresenter(api, persistence);
    }

    /**
     * Asks both providers on every call, so each returned presenter gets whatever those providers
     * supply at that moment.
     */
    @Override
    public AnalysisPresenter get() {
        return newInstance(this.apiProvider.get(), this.persistenceProvider.get());
    }
}
