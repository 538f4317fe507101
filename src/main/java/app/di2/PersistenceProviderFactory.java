/*
 * Takes a Realm and a RealmProvider, each from its own raw provider, and has
 * AppModule.provideRealmPersistence combine them into a PersistenceProviderInterface.
 * HistoryRepositoryFactory takes that type as its input.
 */
package app.di2;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.database.RealmProvider;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the persistence provider that AppModule builds from a Realm and a RealmProvider,
 * each taken from its own provider.
 */
public final class PersistenceProviderFactory implements Factory {
  private final AppModule module;

  /**
   * Yields the Realm. get() casts its value and fails with ClassCastException on any other type.
   */
  private final Provider realm;

  /**
   * Yields the RealmProvider, which get() casts the same way.
   */
  private final Provider realmProvider;

  public PersistenceProviderFactory(AppModule module, Provider realm,
      Provider realmProvider) {
    this.module = module;
    this.realm = realm;
    this.realmProvider = realmProvider;
  }

  public static PersistenceProviderFactory create(AppModule module, Provider realm,
      Provider realmProvider) {
    return new PersistenceProviderFactory(module, realm, realmProvider);
  }

  public static PersistenceProviderInterface providePersistenceProvider(AppModule instance,
      Realm realm, RealmProvider realmProvider) {
    // Throws NullPointerException if provideRealmPersistence returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmPersistence(realm, realmProvider));
  }

  @Override
  public PersistenceProviderInterface get() {
    // realm.get() runs before realmProvider.get() because Java evaluates arguments left to right,
    // and both providers are queried again on each call.
    return providePersistenceProvider(module, (Realm) realm.get(), (RealmProvider) realmProvider.get());
  }
}
