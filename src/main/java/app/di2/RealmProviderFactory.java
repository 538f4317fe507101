/*
 * Returns the RealmProvider that AppModule.provideRealmProvider builds and asks the module again
 * on each get(); this class keeps no result between calls.
 */
package app.di2;

import com.draretro.data.local.database.RealmProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RealmProvider from AppModule.provideRealmProvider. PersistenceProviderFactory
 * takes it alongside a Realm.
 */
public final class RealmProviderFactory implements Factory {
  private final AppModule module;

  public RealmProviderFactory(AppModule module) {
    this.module = module;
  }

  public static RealmProviderFactory create(AppModule module) {
    return new RealmProviderFactory(module);
  }

  public static RealmProvider provideRealmProvider(AppModule instance) {
    // Throws NullPointerException rather than return a null from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmProvider());
  }

  @Override
  public RealmProvider get() {
    return provideRealmProvider(module);
  }
}
