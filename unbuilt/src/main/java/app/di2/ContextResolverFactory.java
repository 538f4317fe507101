package app.di2;

import android.content.Context;
import store.ContextHandle;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Yields the same ContextHandle type as ContextProviderFactory but from provideZendeskDataStore,
 * so the type alone does not tell the two apart.
 */
public final class ContextResolverFactory implements b_2 {
  private final Provider<Context> provider;

  public ContextResolverFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextResolverFactory create(Provider<Context> provider) {
    return new ContextResolverFactory(provider);
  }

  public static ContextHandle provideContextResolver(Context context) {
    return d_2.e(DataStoreModule.INSTANCE.provideZendeskDataStore(context));
  }

  @Override
  public ContextHandle get() {
    return provideContextResolver(provider.get());
  }
}
