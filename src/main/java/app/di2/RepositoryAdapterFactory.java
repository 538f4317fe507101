/*
 * Turns the DataStore from its typed provider into a PreferencesRepository through
 * DataStoreModule.INSTANCE.providePreferencesRepository.
 */
package app.di2;

import app.data.assessment.PreferencesRepository;
import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryAdapterFactory implements Factory {
  private final Provider<DataStore> provider;

  public RepositoryAdapterFactory(Provider<DataStore> provider) {
    this.provider = provider;
  }

  public static RepositoryAdapterFactory create(Provider<DataStore> provider) {
    return new RepositoryAdapterFactory(provider);
  }

  public static PreferencesRepository provideRepositoryAdapter(DataStore contextHandle) {
    // Relies on the DataStoreModule singleton rather than an AppModule, and throws
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferencesRepository(contextHandle));
  }

  @Override
  public PreferencesRepository get() {
    // The provider is typed, so no cast is needed here.
    return provideRepositoryAdapter(provider.get());
  }
}
