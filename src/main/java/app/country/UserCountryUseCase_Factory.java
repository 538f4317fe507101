/*
 * Builds UserCountryUseCase instances for injection. get asks the held Provider for a
 * SimCountryProvider on each call and hands it to newInstance. The static create and newInstance
 * build the factory, or the use case, directly.
 */
package app.country;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCountryUseCase_Factory implements Factory<UserCountryUseCase> {
  private final Provider<SimCountryProvider> countryProviderProvider;

  public UserCountryUseCase_Factory(Provider<SimCountryProvider> countryProviderProvider) {
    this.countryProviderProvider = countryProviderProvider;
  }

  @Override
  public UserCountryUseCase get() {
    return newInstance(countryProviderProvider.get());
  }

  public static UserCountryUseCase_Factory create(
      Provider<SimCountryProvider> countryProviderProvider) {
    return new UserCountryUseCase_Factory(countryProviderProvider);
  }

  public static UserCountryUseCase newInstance(SimCountryProvider countryProvider) {
    return new UserCountryUseCase(countryProvider);
  }
}
