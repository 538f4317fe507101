package app.di2;

import io.realm.Realm;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the Realm from AppComponent.provideRealm. Every get() asks the component again.
 */
public final class RealmFactory implements b_2 {
  private final AppComponent module;

  public RealmFactory(AppComponent module) {
    this.module = module;
  }

  public static RealmFactory create(AppComponent module) {
    return new RealmFactory(module);
  }

  public static Realm provideRealm(AppComponent instance) {
    return d_2.e(instance.provideRealm());
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }
}
