package app.di2;

import app.appconfig.ZendeskHelper;
import store.ContextHandle;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies a ZendeskHelper from DataStoreModule.provideTertiaryRepository over the ContextHandle
 * its provider yields.
 */
public final class ReportFactory implements b_2 {
  private final Provider<ContextHandle> provider;

  public ReportFactory(Provider<ContextHandle> provider) {
    this.provider = provider;
  }

  public static ReportFactory create(Provider<ContextHandle> provider) {
    return new ReportFactory(provider);
  }

  public static ZendeskHelper provideReport(ContextHandle contextHandle) {
    return d_2.e(DataStoreModule.INSTANCE.provideTertiaryRepository(contextHandle));
  }

  @Override
  public ZendeskHelper get() {
    return provideReport(provider.get());
  }
}
