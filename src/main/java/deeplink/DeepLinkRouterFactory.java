/*
 * Builds AppStore instances for injection. create and the constructor only store the two
 * providers. Each get() reads a persistence and a telephony manager from them and passes both to
 * newInstance, which is the one place the constructor is called, so every get() yields a new
 * store.
 */
package deeplink;

import android.telephony.TelephonyManager;

import app.store.AppStore;

import com.draretro.data.local.database.PersistenceProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the splash screen's feature-flag store: each get() builds a new AppStore over
 * the persistence and the telephony manager the providers return.
 */
public final class DeepLinkRouterFactory implements Factory<AppStore> {
  private final Provider<PersistenceProviderInterface> persistenceProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public DeepLinkRouterFactory(Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.persistenceProvider = persistenceProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public AppStore get() {
    // Providers are read on every call rather than at construction, so the store receives whatever
    // they supply at that moment, persistence first.
    return newInstance(persistenceProvider.get(), telephonyManagerProvider.get());
  }

  public static DeepLinkRouterFactory create(Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new DeepLinkRouterFactory(persistenceProvider, telephonyManagerProvider);
  }

  /**
   * Lets a caller build a store directly from values it already holds, without going through
   * providers.
   */
  public static AppStore newInstance(PersistenceProviderInterface persistence, TelephonyManager telephonyManager) {
    return new AppStore(persistence, telephonyManager);
  }
}
