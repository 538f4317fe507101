/*
 * Works like ContextProviderFactory but calls a different DataStoreModule method, so the DataStore
 * returned here comes from its own builder.
 */
package app.di2;

import android.content.Context;
import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextResolverFactory implements Factory {
  private final Provider<Context> provider;

  public ContextResolverFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextResolverFactory create(Provider<Context> provider) {
    return new ContextResolverFactory(provider);
  }

  /**
   * The typed Provider<Context> needs no cast, and a null from the module throws
   * NullPointerException.
   */
  public static DataStore provideContextResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideZendeskDataStore(context));
  }

  @Override
  public DataStore get() {
    return provideContextResolver(provider.get());
  }
}
