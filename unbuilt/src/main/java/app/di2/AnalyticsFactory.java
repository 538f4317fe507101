package app.di2;

import app.auth.ZendeskIdsFetcher;
import store.ContextHandle;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies a ZendeskIdsFetcher from the DataStoreModule singleton, not from an AppComponent. The
 * typed provider needs no cast.
 */
public final class AnalyticsFactory implements b_2 {
  private final Provider<ContextHandle> provider;

  public AnalyticsFactory(Provider<ContextHandle> provider) {
    this.provider = provider;
  }

  public static AnalyticsFactory create(Provider<ContextHandle> provider) {
    return new AnalyticsFactory(provider);
  }

  public static ZendeskIdsFetcher provideAnalytics(ContextHandle contextHandle) {
    return d_2.e(DataStoreModule.INSTANCE.providePrimaryRepository(contextHandle));
  }

  @Override
  public ZendeskIdsFetcher get() {
    return provideAnalytics(provider.get());
  }
}
