package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;
import localstore.AuthenticationApi;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies AuthenticationApi. Each get() pulls the persistence provider and builds a new
 * LocalRepositoryImpl.
 */
public final class LocalRepositoryFactory implements b_2 {

    private final AppModule module;
    private final Provider<PersistenceProviderInterface> persistenceProvider;

    public LocalRepositoryFactory(AppModule module, Provider<PersistenceProviderInterface> persistenceProvider) {
        this.module = module;
        this.persistenceProvider = persistenceProvider;
    }

    public static LocalRepositoryFactory create(AppModule module,
                                                     Provider<PersistenceProviderInterface> persistenceProvider) {
        return new LocalRepositoryFactory(module, persistenceProvider);
    }

    /**
     * The module result goes through d_2.e before the cast.
     */
    public static AuthenticationApi provideLocalRepository(AppModule module,
                                                             PersistenceProviderInterface persistenceProvider) {
        return (AuthenticationApi) d_2.e(module.provideLocalRepository(persistenceProvider));
    }

    @Override
    public AuthenticationApi get() {
        return provideLocalRepository(module, persistenceProvider.get());
    }
}
