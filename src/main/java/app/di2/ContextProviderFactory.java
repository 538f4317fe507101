/*
 * Resolves a Context from its typed provider and hands it to
 * DataStoreModule.INSTANCE.provideUserSettingsDataStore, returning the DataStore that method
 * builds.
 */
package app.di2;

import android.content.Context;
import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory {
  private final Provider<Context> provider;

  public ContextProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextProviderFactory create(Provider<Context> provider) {
    return new ContextProviderFactory(provider);
  }

  /**
   * No AppModule is involved: the DataStoreModule singleton builds the store, and a null result
   * throws NullPointerException.
   */
  public static DataStore provideContextProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserSettingsDataStore(context));
  }

  @Override
  public DataStore get() {
    return provideContextProvider(provider.get());
  }
}
