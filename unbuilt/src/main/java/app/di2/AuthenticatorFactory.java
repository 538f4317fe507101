package app.di2;

import authenticator.Authenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Authenticator from AppComponent.provideFileManager and takes no other input.
 */
public final class AuthenticatorFactory implements Factory {
  private final AppComponent module;

  public AuthenticatorFactory(AppComponent module) {
    this.module = module;
  }

  public static AuthenticatorFactory create(AppComponent module) {
    return new AuthenticatorFactory(module);
  }

  public static Authenticator provideAuthenticator(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager());
  }

  @Override
  public Authenticator get() {
    return provideAuthenticator(module);
  }
}
