package app.di2;

import io.realm.Realm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Realm from AppComponent.provideRealm. Every get() asks the component again.
 */
public final class RealmFactory implements Factory {
  private final AppComponent module;

  public RealmFactory(AppComponent module) {
    this.module = module;
  }

  public static RealmFactory create(AppComponent module) {
    return new RealmFactory(module);
  }

  public static Realm provideRealm(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealm());
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }
}
