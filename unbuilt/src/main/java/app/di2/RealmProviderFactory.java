package app.di2;

import com.draretro.data.local.database.RealmProvider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the RealmProvider from AppComponent.provideRealmProvider. PersistenceProviderFactory
 * takes it alongside a Realm.
 */
public final class RealmProviderFactory implements b_2 {
  private final AppComponent module;

  public RealmProviderFactory(AppComponent module) {
    this.module = module;
  }

  public static RealmProviderFactory create(AppComponent module) {
    return new RealmProviderFactory(module);
  }

  public static RealmProvider provideRealmProvider(AppComponent instance) {
    return d_2.e(instance.provideRealmProvider());
  }

  @Override
  public RealmProvider get() {
    return provideRealmProvider(module);
  }
}
