/*
 * Offers only a static helper. It forwards an AnalyticsTracker, LocalDataSource, LocalCacheStore,
 * ConfigurationUseCase and PersistenceProviderInterface, in that order, to
 * AppModule.provideSubscriptionRepository and returns the PartnerCodeView it builds.
 */
package app.di2;

import analytics.AnalyticsTracker;
import app.auth.ConfigurationUseCase;
import com.draretro.data.local.database.PersistenceProviderInterface;
import app.local.LocalCacheStore;
import app.local.LocalDataSource;
import app.partner.PartnerCodeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProcessingUseCaseFactory implements Factory {
  public static PartnerCodeView provideProcessingUseCase(AppModule instance,
      AnalyticsTracker analyticsTracker, LocalDataSource preferencesTracker,
      LocalCacheStore authTokenStore, ConfigurationUseCase authenticator,
      PersistenceProviderInterface persistenceProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionRepository(analyticsTracker, preferencesTracker, authTokenStore, authenticator, persistenceProvider));
  }
}
