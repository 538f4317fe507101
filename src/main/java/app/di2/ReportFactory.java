/*
 * Turns the DataStore from its typed provider into the helper built by a DataStoreModule.INSTANCE
 * method, resolving the provider again on each get().
 */
package app.di2;

import app.appconfig.ZendeskHelper;
import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportFactory implements Factory {
  private final Provider<DataStore> provider;

  public ReportFactory(Provider<DataStore> provider) {
    this.provider = provider;
  }

  public static ReportFactory create(Provider<DataStore> provider) {
    return new ReportFactory(provider);
  }

  public static ZendeskHelper provideReport(DataStore contextHandle) {
    // No AppModule is used, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideZendeskHelper(contextHandle));
  }

  @Override
  public ZendeskHelper get() {
    return provideReport(provider.get());
  }
}
