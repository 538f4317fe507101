package app.di2;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TelephonyManager from AppComponent.provideTelephonyManager and takes no other
 * dependency.
 */
public final class TelephonyManagerFactory implements Factory {
  private final AppComponent module;

  public TelephonyManagerFactory(AppComponent module) {
    this.module = module;
  }

  public static TelephonyManagerFactory create(AppComponent module) {
    return new TelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager());
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }
}
