/*
 * Builds an AnalysisService from four raw providers. get() resolves each provider, casts its value
 * to the matching parameter type of AppModule.provideUserSession and passes the values in that
 * order. A null result from the module becomes an exception. create() and the constructor only
 * store references, so no provider is touched until get() runs.
 */
package app.di2;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import app.utm.UtmPartnerStore;
import storage.DeepLinkStore;
import app.local.LocalDataSource;
import usersession.AnalysisService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AnalysisService from AppModule.provideUserSession. What each provider must yield
 * is set by the casts in get(), not by the field names.
 */
public final class AnalysisServiceFactory implements Factory {
  private final AppModule module;

  /**
   * Raw Provider: nothing checks the type it yields until get() casts the value, and a value of
   * another type throws ClassCastException there.
   */
  private final Provider localDataSource;

  private final Provider localCache;

  private final Provider preferencesTracker;

  private final Provider processingUseCase;

  public AnalysisServiceFactory(AppModule module, Provider localDataSource,
      Provider localCache, Provider preferencesTracker,
      Provider processingUseCase) {
    this.module = module;
    this.localDataSource = localDataSource;
    this.localCache = localCache;
    this.preferencesTracker = preferencesTracker;
    this.processingUseCase = processingUseCase;
  }

  public static AnalysisServiceFactory create(AppModule module, Provider localDataSource,
      Provider localCache, Provider preferencesTracker,
      Provider processingUseCase) {
    return new AnalysisServiceFactory(module, localDataSource, localCache, preferencesTracker, processingUseCase);
  }

  public static AnalysisService provideAnalysisService(AppModule instance,
      LocalDataSource localDataSource, DeepLinkStore localCache,
      UtmPartnerStore preferencesTracker, AnalyticsTracker processingUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSession(localDataSource, localCache, preferencesTracker, processingUseCase));
  }

  @Override
  public AnalysisService get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // and an exception from one stops the later ones from being queried.
    return provideAnalysisService(module, (LocalDataSource) localDataSource.get(), (DeepLinkStore) localCache.get(), (UtmPartnerStore) preferencesTracker.get(), (AnalyticsTracker) processingUseCase.get());
  }
}
