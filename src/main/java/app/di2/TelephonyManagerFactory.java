/*
 * Holds an AppModule and returns the Android TelephonyManager from provideTelephonyManager on each
 * get(), with no caching of its own.
 */
package app.di2;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TelephonyManager from AppModule.provideTelephonyManager and takes no other
 * dependency.
 */
public final class TelephonyManagerFactory implements Factory {
  private final AppModule module;

  public TelephonyManagerFactory(AppModule module) {
    this.module = module;
  }

  public static TelephonyManagerFactory create(AppModule module) {
    return new TelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(AppModule instance) {
    // A null from the module throws NullPointerException here rather than later at a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager());
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }
}
