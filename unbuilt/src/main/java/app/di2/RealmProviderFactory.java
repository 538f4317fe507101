package app.di2;

import com.draretro.data.local.database.RealmProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RealmProvider from AppComponent.provideRealmProvider. PersistenceProviderFactory
 * takes it alongside a Realm.
 */
public final class RealmProviderFactory implements Factory {
  private final AppComponent module;

  public RealmProviderFactory(AppComponent module) {
    this.module = module;
  }

  public static RealmProviderFactory create(AppComponent module) {
    return new RealmProviderFactory(module);
  }

  public static RealmProvider provideRealmProvider(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmProvider());
  }

  @Override
  public RealmProvider get() {
    return provideRealmProvider(module);
  }
}
