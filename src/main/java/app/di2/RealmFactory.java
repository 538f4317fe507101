/*
 * Holds an AppModule and returns the Realm from provideRealm; PersistenceProviderFactory takes
 * this type as input.
 */
package app.di2;

import io.realm.Realm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Realm from AppModule.provideRealm. Every get() asks the component again.
 */
public final class RealmFactory implements Factory {
  private final AppModule module;

  public RealmFactory(AppModule module) {
    this.module = module;
  }

  public static RealmFactory create(AppModule module) {
    return new RealmFactory(module);
  }

  public static Realm provideRealm(AppModule instance) {
    // A null Realm from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRealm());
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }
}
