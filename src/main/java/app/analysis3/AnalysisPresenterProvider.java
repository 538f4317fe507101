/*
 * Dagger Factory that produces AnalysisPresenter instances. get resolves the network and
 * persistence providers at call time and passes them, with the AnalysisPresenterFactory, to the
 * static provideAnalysisPresenter. That method delegates creation to the factory, which builds a
 * new presenter each time, so every get returns a fresh instance.
 */
package app.analysis3;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalysisPresenterProvider implements Factory<AnalysisPresenter> {
    private final AnalysisPresenterFactory factory;

    /**
     * Queried on each get call, not at construction.
     */
    private final Provider<NetworkApiProviderInterface> napiProvider;

    private final Provider<PersistenceProviderInterface> persistenceProvider;

    public AnalysisPresenterProvider(AnalysisPresenterFactory factory,
                                     Provider<NetworkApiProviderInterface> napiProvider,
                                     Provider<PersistenceProviderInterface> persistenceProvider) {
        this.factory = factory;
        this.napiProvider = napiProvider;
        this.persistenceProvider = persistenceProvider;
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static AnalysisPresenterProvider create(AnalysisPresenterFactory factory,
                                                  Provider<NetworkApiProviderInterface> napiProvider,
                                                  Provider<PersistenceProviderInterface> persistenceProvider) {
        return new AnalysisPresenterProvider(factory, napiProvider, persistenceProvider);
    }

    /**
     * Static so it can be called with dependencies that are already resolved; the factory result
     * passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AnalysisPresenter provideAnalysisPresenter(AnalysisPresenterFactory factory, NetworkApiProviderInterface napi, PersistenceProviderInterface repository) {
        return Preconditions.checkNotNullFromProvides(factory.createPresenter(napi, repository));
    }

    @Override
    public AnalysisPresenter get() {
        // Providers are queried in argument order, network API first and then persistence.
        return provideAnalysisPresenter(factory, napiProvider.get(), persistenceProvider.get());
    }
}
