package app.di2;

import com.google.gson.Gson;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the Gson from AppComponent.provideGson and takes no other input.
 */
public final class GsonFactory implements b_2 {
  private final AppComponent module;

  public GsonFactory(AppComponent module) {
    this.module = module;
  }

  public static GsonFactory create(AppComponent module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppComponent instance) {
    return d_2.e(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
