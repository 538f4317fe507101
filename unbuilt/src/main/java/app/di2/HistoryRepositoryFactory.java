package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import di.CacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a CacheManager from AppComponent.provideCacheManager. Its input is the type that
 * PersistenceProviderFactory supplies.
 */
public final class HistoryRepositoryFactory implements Factory {
  private final AppComponent module;

  private final Provider persistence;

  public HistoryRepositoryFactory(AppComponent module, Provider persistence) {
    this.module = module;
    this.persistence = persistence;
  }

  public static HistoryRepositoryFactory create(AppComponent module, Provider persistence) {
    return new HistoryRepositoryFactory(module, persistence);
  }

  public static CacheManager provideHistoryRepository(AppComponent instance,
      PersistenceProviderInterface persistence) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheManager(persistence));
  }

  @Override
  public CacheManager get() {
    return provideHistoryRepository(module, (PersistenceProviderInterface) persistence.get());
  }
}
