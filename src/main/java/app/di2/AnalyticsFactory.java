/*
 * Turns the DataStore that its typed provider yields into the fetcher built by
 * DataStoreModule.INSTANCE, resolving the provider again on each get().
 */
package app.di2;

import app.auth.ZendeskIdsFetcher;
import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory {
  private final Provider<DataStore> provider;

  public AnalyticsFactory(Provider<DataStore> provider) {
    this.provider = provider;
  }

  public static AnalyticsFactory create(Provider<DataStore> provider) {
    return new AnalyticsFactory(provider);
  }

  /**
   * Uses the shared DataStoreModule instance rather than an AppModule, and throws
   * NullPointerException if that module returns null.
   */
  public static ZendeskIdsFetcher provideAnalytics(DataStore contextHandle) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideZendeskIdsFetcher(contextHandle));
  }

  @Override
  public ZendeskIdsFetcher get() {
    return provideAnalytics(provider.get());
  }
}
