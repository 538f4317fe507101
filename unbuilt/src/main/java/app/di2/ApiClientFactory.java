package app.di2;

import eltanix.FetchAnalysesUseCase;
import com.draretro.data.network.NetworkApiProviderInterface;

import authentication.AuthenticationApi;
import ra.b_2;
import ra.d_2;

/**
 * Never instantiated. Callers pass the network client and config to the static method.
 */
public abstract class ApiClientFactory implements b_2 {
  public static FetchAnalysesUseCase provideApiClient(AppComponent instance,
      NetworkApiProviderInterface networkClient, AuthenticationApi config) {
    return d_2.e(instance.provideDataManager(networkClient, config));
  }
}
