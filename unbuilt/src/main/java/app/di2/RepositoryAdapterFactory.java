package app.di2;

import app.data.assessment.PreferencesRepository;
import store.ContextHandle;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies a PreferencesRepository from DataStoreModule.provideSecondaryRepository over a
 * ContextHandle. The typed provider needs no cast.
 */
public final class RepositoryAdapterFactory implements b_2 {
  private final Provider<ContextHandle> provider;

  public RepositoryAdapterFactory(Provider<ContextHandle> provider) {
    this.provider = provider;
  }

  public static RepositoryAdapterFactory create(Provider<ContextHandle> provider) {
    return new RepositoryAdapterFactory(provider);
  }

  public static PreferencesRepository provideRepositoryAdapter(ContextHandle contextHandle) {
    return d_2.e(DataStoreModule.INSTANCE.provideSecondaryRepository(contextHandle));
  }

  @Override
  public PreferencesRepository get() {
    return provideRepositoryAdapter(provider.get());
  }
}
