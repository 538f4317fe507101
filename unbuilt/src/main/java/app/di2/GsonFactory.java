package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson from AppComponent.provideGson and takes no other input.
 */
public final class GsonFactory implements Factory {
  private final AppComponent module;

  public GsonFactory(AppComponent module) {
    this.module = module;
  }

  public static GsonFactory create(AppComponent module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
