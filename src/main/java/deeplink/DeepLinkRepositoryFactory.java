package deeplink;

import com.draretro.data.local.database.PersistenceProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.AnalyticsTracker;

/**
 * Dagger factory of the splash screen's device-registration check: each get() builds a new
 * settings.AnalyticsTracker over the persistence the provider returns.
 */
public final class DeepLinkRepositoryFactory implements Factory<AnalyticsTracker> {
  private final Provider<PersistenceProviderInterface> persistenceProvider;

  public DeepLinkRepositoryFactory(Provider<PersistenceProviderInterface> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return newInstance(persistenceProvider.get());
  }

  public static DeepLinkRepositoryFactory create(Provider<PersistenceProviderInterface> persistenceProvider) {
    return new DeepLinkRepositoryFactory(persistenceProvider);
  }

  public static AnalyticsTracker newInstance(PersistenceProviderInterface persistence) {
    return new AnalyticsTracker(persistence);
  }
}
