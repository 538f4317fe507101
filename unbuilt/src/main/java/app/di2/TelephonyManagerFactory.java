package app.di2;

import android.telephony.TelephonyManager;

import ra.b_2;
import ra.d_2;

/**
 * Supplies a TelephonyManager from AppComponent.provideTelephonyManager and takes no other
 * dependency.
 */
public final class TelephonyManagerFactory implements b_2 {
  private final AppComponent module;

  public TelephonyManagerFactory(AppComponent module) {
    this.module = module;
  }

  public static TelephonyManagerFactory create(AppComponent module) {
    return new TelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(AppComponent instance) {
    return d_2.e(instance.provideTelephonyManager());
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }
}
