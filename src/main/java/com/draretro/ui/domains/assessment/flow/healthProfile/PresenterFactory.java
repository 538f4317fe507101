/*
 * Dagger factory for the health profile presenter. Each get pulls a use case and an authentication
 * API from its providers and passes them to the module, so every get builds a new presenter unless
 * a caching wrapper sits in front, as DoubleCheck does in the component. A null from the module is
 * rejected with an exception.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import javax.inject.Provider;

import app.profile.usecase.FetchUserProfileUseCase;
import auth.AuthenticationApi;
import healthprofile.HealthProfileView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory {
  private final HealthProfileFragmentModule module;

  private final Provider<FetchUserProfileUseCase> dataRepositoryProvider;

  private final Provider<AuthenticationApi> userSessionProvider;

  public PresenterFactory(HealthProfileFragmentModule module,
      Provider<FetchUserProfileUseCase> dataRepositoryProvider,
      Provider<AuthenticationApi> userSessionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public HealthProfileView get() {
    // Both providers are asked on every get, the use case first.
    return providePresenter(module, dataRepositoryProvider.get(), userSessionProvider.get());
  }

  public static PresenterFactory create(HealthProfileFragmentModule module,
      Provider<FetchUserProfileUseCase> dataRepositoryProvider,
      Provider<AuthenticationApi> userSessionProvider) {
    return new PresenterFactory(module, dataRepositoryProvider, userSessionProvider);
  }

  /**
   * Can be called without a factory instance when both dependencies are already at hand; the
   * result is passed through Preconditions.e.
   */
  public static HealthProfileView providePresenter(HealthProfileFragmentModule instance,
      FetchUserProfileUseCase dataRepository, AuthenticationApi userSession) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dataRepository, userSession));
  }
}
