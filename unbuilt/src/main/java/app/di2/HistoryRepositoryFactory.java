package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import di.CacheManager;
import ra.b_2;
import ra.d_2;

/**
 * Supplies a CacheManager from AppComponent.provideCacheManager. Its input is the type that
 * PersistenceProviderFactory supplies.
 */
public final class HistoryRepositoryFactory implements b_2 {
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
    return d_2.e(instance.provideCacheManager(persistence));
  }

  @Override
  public CacheManager get() {
    return provideHistoryRepository(module, (PersistenceProviderInterface) persistence.get());
  }
}
