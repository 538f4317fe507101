package app.di2;

import security.Authenticator;
import ra.b_2;
import ra.d_2;

/**
 * Supplies the Authenticator from AppComponent.provideFileManager and takes no other input.
 */
public final class AuthenticatorFactory implements b_2 {
  private final AppComponent module;

  public AuthenticatorFactory(AppComponent module) {
    this.module = module;
  }

  public static AuthenticatorFactory create(AppComponent module) {
    return new AuthenticatorFactory(module);
  }

  public static Authenticator provideAuthenticator(AppComponent instance) {
    return d_2.e(instance.provideFileManager());
  }

  @Override
  public Authenticator get() {
    return provideAuthenticator(module);
  }
}
