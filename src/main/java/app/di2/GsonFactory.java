/*
 * Keeps an AppModule and returns the Gson that provideGson builds on each get(); whether that
 * instance is shared is up to the module.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson from AppModule.provideGson and takes no other input.
 */
public final class GsonFactory implements Factory {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    // A null Gson from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
