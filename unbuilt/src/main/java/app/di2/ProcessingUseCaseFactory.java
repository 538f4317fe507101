package app.di2;

import analytics.AnalyticsTracker;
import app.auth.ConfigurationUseCase;
import com.draretro.data.local.database.PersistenceProviderInterface;
import cache.LocalCacheStore;
import storage.LocalDataSource;
import app.partner.PartnerCodeView;
import ra.b_2;
import ra.d_2;

/**
 * Never instantiated. Only the static method is used, and it passes all five dependencies in the
 * order provideSubscriptionRepository takes them.
 */
public abstract class ProcessingUseCaseFactory implements b_2 {
  public static PartnerCodeView provideProcessingUseCase(AppComponent instance,
      AnalyticsTracker analyticsTracker, LocalDataSource preferencesTracker,
      LocalCacheStore authTokenStore, ConfigurationUseCase authenticator,
      PersistenceProviderInterface persistenceProvider) {
    return d_2.e(instance.provideSubscriptionRepository(analyticsTracker, preferencesTracker, authTokenStore, authenticator, persistenceProvider));
  }
}
