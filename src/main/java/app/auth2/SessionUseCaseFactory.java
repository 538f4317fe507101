/*
 * Builds SessionUseCase instances for Dagger. create stores an authentication-API provider and a
 * properties-tracker provider, in that order. get resolves both on each call and passes them
 * through newInstance to the constructor, returning a new use case every time.
 */
package app.auth2;

import auth.AuthenticationApi;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionUseCaseFactory implements Factory {
  private final Provider sessionProvider;
  private final Provider trackerProvider;

  public SessionUseCaseFactory(Provider provider, Provider provider2) {
    this.sessionProvider = provider;
    this.trackerProvider = provider2;
  }

  public static SessionUseCaseFactory create(Provider provider, Provider provider2) {
    return new SessionUseCaseFactory(provider, provider2);
  }

  public static SessionUseCase newInstance(AuthenticationApi authenticationApi, UserPropertiesTracker userPropertiesTracker) {
    return new SessionUseCase(authenticationApi, userPropertiesTracker);
  }

  @Override
  public SessionUseCase get() {
    // The casts assume the providers were passed as authentication API first, then tracker.
    return newInstance((AuthenticationApi) this.sessionProvider.get(), (UserPropertiesTracker) this.trackerProvider.get());
  }
}
