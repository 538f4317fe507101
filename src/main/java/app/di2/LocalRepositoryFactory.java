/*
 * Dagger factory for the AuthenticationApi. get() pulls a PersistenceProviderInterface from its
 * provider and hands it, with the module, to the static builder, which calls
 * AppModule.provideLocalRepository and null-checks the result.
 */
package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;
import auth.AuthenticationApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalRepositoryFactory implements Factory {

    private final AppModule module;
    /**
     * Queried on every get(). If it is backed by AppModule.provideRealmPersistence, each value
     * holds a Realm from Realm.getDefaultInstance, confined to the calling thread.
     */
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
     * The module result goes through Preconditions.checkNotNullFromProvides.
     */
    public static AuthenticationApi provideLocalRepository(AppModule module,
                                                             PersistenceProviderInterface persistenceProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideLocalRepository(persistenceProvider));
    }

    @Override
    public AuthenticationApi get() {
        // No caching: each call yields a new LocalRepositoryImpl.
        return provideLocalRepository(module, persistenceProvider.get());
    }
}
