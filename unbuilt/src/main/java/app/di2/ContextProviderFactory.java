package app.di2;

import android.content.Context;
import store.ContextHandle;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Turns a Context into the ContextHandle from provideUserSettingsDataStore, the input that the
 * DataStoreModule-backed factories take.
 */
public final class ContextProviderFactory implements b_2 {
  private final Provider<Context> provider;

  public ContextProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextProviderFactory create(Provider<Context> provider) {
    return new ContextProviderFactory(provider);
  }

  public static ContextHandle provideContextProvider(Context context) {
    return d_2.e(DataStoreModule.INSTANCE.provideUserSettingsDataStore(context));
  }

  @Override
  public ContextHandle get() {
    return provideContextProvider(provider.get());
  }
}
