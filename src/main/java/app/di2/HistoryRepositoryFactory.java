/*
 * Resolves a raw persistence provider, casts its value to PersistenceProviderInterface and hands
 * it to AppModule.provideCacheManager to build a CacheManager.
 */
package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import di.CacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a CacheManager from AppModule.provideCacheManager. Its input is the type that
 * PersistenceProviderFactory supplies.
 */
public final class HistoryRepositoryFactory implements Factory {
  private final AppModule module;

  /**
   * Untyped: get() casts its value and throws ClassCastException if the value is not a
   * PersistenceProviderInterface.
   */
  private final Provider persistence;

  public HistoryRepositoryFactory(AppModule module, Provider persistence) {
    this.module = module;
    this.persistence = persistence;
  }

  public static HistoryRepositoryFactory create(AppModule module, Provider persistence) {
    return new HistoryRepositoryFactory(module, persistence);
  }

  public static CacheManager provideHistoryRepository(AppModule instance,
      PersistenceProviderInterface persistence) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheManager(persistence));
  }

  @Override
  public CacheManager get() {
    // The provider is queried again on every call, so any reuse of the persistence object comes
    // from that provider, not from this class.
    return provideHistoryRepository(module, (PersistenceProviderInterface) persistence.get());
  }
}
