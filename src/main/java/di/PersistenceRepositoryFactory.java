/*
 * Dagger factory that wraps a PersistenceProviderInterface in a CacheManager. get asks the
 * provider for an instance on every call and builds a new CacheManager around it, so this class
 * caches nothing. createRepository does the same from a ready instance, and create only constructs
 * the factory.
 */
package di;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

public final class PersistenceRepositoryFactory implements dagger.internal.Factory {
    private final Provider<PersistenceProviderInterface> persistenceProvider;

    public PersistenceRepositoryFactory(Provider<PersistenceProviderInterface> persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    @Override
    public CacheManager get() {
        return createRepository(persistenceProvider.get());
    }

    public static CacheManager createRepository(PersistenceProviderInterface persistenceInterface) {
        return new CacheManager(persistenceInterface);
    }

    public static PersistenceRepositoryFactory create(Provider<PersistenceProviderInterface> persistenceProvider) {
        return new PersistenceRepositoryFactory(persistenceProvider);
    }
}
