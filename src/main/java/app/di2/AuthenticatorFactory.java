/*
 * Keeps one AppModule and has it produce an Authenticator through provideFileManager on every
 * get(), rejecting a null result.
 */
package app.di2;

import authenticator.Authenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Authenticator from AppModule.provideFileManager and takes no other input.
 */
public final class AuthenticatorFactory implements Factory {
  private final AppModule module;

  public AuthenticatorFactory(AppModule module) {
    this.module = module;
  }

  public static AuthenticatorFactory create(AppModule module) {
    return new AuthenticatorFactory(module);
  }

  public static Authenticator provideAuthenticator(AppModule instance) {
    // A null from provideFileManager throws NullPointerException here, so get() returns a value or
    // throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager());
  }

  @Override
  public Authenticator get() {
    return provideAuthenticator(module);
  }
}
