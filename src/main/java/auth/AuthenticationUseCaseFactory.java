/*
 * Builds a ConfigurationUseCase from four dependencies: network API, session, telephony service
 * and consent store. get() resolves each provider in that order and passes the values to
 * newInstance(), the only place the use case is constructed. Both paths therefore produce an
 * object wired the same way.
 */
package auth;

import android.telephony.TelephonyManager;

import app.auth.ConfigurationUseCase;
import app.consent.ConsentStore;

import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the splash screen's ConfigurationUseCase: each get() builds a new use case
 * from what the four providers return.
 */
public final class AuthenticationUseCaseFactory implements Factory<ConfigurationUseCase> {
  private final Provider<NetworkApiProviderInterface> networkApiProvider;
  private final Provider<AuthenticationApi> authenticationApiProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  /**
   * The wildcard lets a provider of any ConsentStore subtype be injected; whatever it returns is
   * used as a plain ConsentStore.
   */
  private final Provider<? extends ConsentStore> consentStoreProvider;

  /**
   * Stores the providers without calling them.
   */
  public AuthenticationUseCaseFactory(Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<? extends ConsentStore> consentStoreProvider) {
    this.networkApiProvider = networkApiProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.consentStoreProvider = consentStoreProvider;
  }

  @Override
  public ConfigurationUseCase get() {
    // Nothing is cached: a second get() asks all four providers again and returns another use
    // case.
    return newInstance(networkApiProvider.get(), authenticationApiProvider.get(),
        telephonyManagerProvider.get(), consentStoreProvider.get());
  }

  public static AuthenticationUseCaseFactory create(Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<? extends ConsentStore> consentStoreProvider) {
    return new AuthenticationUseCaseFactory(networkApiProvider, authenticationApiProvider,
        telephonyManagerProvider, consentStoreProvider);
  }

  /**
   * Usable without providers, when the caller already holds the resolved dependencies.
   */
  public static ConfigurationUseCase newInstance(NetworkApiProviderInterface networkApi,
      AuthenticationApi authenticationApi, TelephonyManager telephonyManager, ConsentStore consentStore) {
    return new ConfigurationUseCase(networkApi, authenticationApi, telephonyManager, consentStore);
  }
}
