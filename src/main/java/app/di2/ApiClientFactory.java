/*
 * Offers only a static helper: the given AppModule builds a FetchAnalysesUseCase from a network
 * API provider and an AuthenticationApi, and a null result throws NullPointerException.
 */
package app.di2;

import eltanix.FetchAnalysesUseCase;
import com.draretro.data.network.NetworkApiProviderInterface;

import auth.AuthenticationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiClientFactory implements Factory {
  public static FetchAnalysesUseCase provideApiClient(AppModule instance,
      NetworkApiProviderInterface networkClient, AuthenticationApi config) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(networkClient, config));
  }
}
