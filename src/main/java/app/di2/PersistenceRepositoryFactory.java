/*
 * Dagger factory for AnalyticsTracker. It holds providers for the persistence provider and the
 * CacheManager, and each get() resolves both. The static builder then calls
 * AppModule.provideUserRepository, which builds a new AnalyticsTrackerImpl from them.
 */
package app.di2;

import analytics.AnalyticsTracker;
import di.CacheManager;
import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceRepositoryFactory implements Factory {

    private final AppModule module;
    /**
     * In AppModule this type is built as a RealmPersistenceProvider over
     * Realm.getDefaultInstance().
     */
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<CacheManager> cacheProvider;

    public PersistenceRepositoryFactory(AppModule module, Provider<PersistenceProviderInterface> persistenceProvider, Provider<CacheManager> cacheProvider) {
        this.module = module;
        this.persistenceProvider = persistenceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PersistenceRepositoryFactory create(AppModule module,
                                                     Provider<PersistenceProviderInterface> persistenceProvider, Provider<CacheManager> cacheProvider) {
        return new PersistenceRepositoryFactory(module, persistenceProvider, cacheProvider);
    }

    /**
     * The static form builds one without a factory instance. The module result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static AnalyticsTracker provideUserRepository(AppModule module,
                                                         PersistenceProviderInterface persistenceProvider, CacheManager cacheManager) {
        return Preconditions.checkNotNullFromProvides(module.provideUserRepository(persistenceProvider, cacheManager));
    }

    @Override
    public AnalyticsTracker get() {
        // Arguments are evaluated left to right, so the persistence provider is resolved first,
        // then the cache manager; no result is cached.
        return provideUserRepository(module, persistenceProvider.get(), cacheProvider.get());
    }
}
