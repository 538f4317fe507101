/*
 * Builds LogoutUseCase instances for Dagger from six providers. create only stores the providers.
 * get resolves all six on each call, casts them to their interfaces and passes them to
 * newInstance, which calls the constructor. The providers are raw types, so a provider bound to
 * the wrong type surfaces as a ClassCastException in get rather than at compile time.
 */
package app.auth2;

import analytics.AnalyticsTracker;

import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LogoutUseCaseFactory implements Factory {
  private final Provider apiProvider;
  private final Provider persistenceProvider;
  private final Provider preferencesProvider;
  private final Provider trackerProvider;
  private final Provider cookieManagerProvider;
  private final Provider analyticsProvider;

  /**
   * Argument order matters: provider through provider6 must supply the network API, persistence
   * provider, TinyDB, properties tracker, cookie manager and analytics tracker, in that order, to
   * match the casts in get.
   */
  public LogoutUseCaseFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
    this.apiProvider = provider;
    this.persistenceProvider = provider2;
    this.preferencesProvider = provider3;
    this.trackerProvider = provider4;
    this.cookieManagerProvider = provider5;
    this.analyticsProvider = provider6;
  }

  public static LogoutUseCaseFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
    return new LogoutUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
  }

  /**
   * Can be called directly, without providers; the parameter order matches the LogoutUseCase
   * constructor.
   */
  public static LogoutUseCase newInstance(NetworkApiProviderInterface networkApiProviderInterface, PersistenceProviderInterface persistenceProviderInterface, TinyDB tinyDB, UserPropertiesTracker userPropertiesTracker, CookieManagerInterface cookieManagerInterface, AnalyticsTracker userRepository) {
    return new LogoutUseCase(networkApiProviderInterface, persistenceProviderInterface, tinyDB, userPropertiesTracker, cookieManagerInterface, userRepository);
  }

  @Override
  public LogoutUseCase get() {
    // Each call returns a new LogoutUseCase that captures whatever auth the persistence provider
    // holds at that moment. Whether the dependencies are shared depends on the providers' scopes.
    return newInstance((NetworkApiProviderInterface) this.apiProvider.get(), (PersistenceProviderInterface) this.persistenceProvider.get(), (TinyDB) this.preferencesProvider.get(), (UserPropertiesTracker) this.trackerProvider.get(), (CookieManagerInterface) this.cookieManagerProvider.get(), (AnalyticsTracker) this.analyticsProvider.get());
  }
}
