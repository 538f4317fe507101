/*
 * Builds SimCountryProvider instances for injection. get asks the held Provider for a
 * TelephonyManager on each call and hands it to newInstance. The static create and newInstance
 * build the factory, or the provider, directly.
 */
package app.country;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimCountryProvider_Factory implements Factory<SimCountryProvider> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public SimCountryProvider_Factory(Provider<TelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public SimCountryProvider get() {
    return newInstance(telephonyManagerProvider.get());
  }

  public static SimCountryProvider_Factory create(
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new SimCountryProvider_Factory(telephonyManagerProvider);
  }

  public static SimCountryProvider newInstance(TelephonyManager telephonyManager) {
    return new SimCountryProvider(telephonyManager);
  }
}
