/*
 * Pairs an AppModule with a raw Context provider. get() resolves the provider, casts the value to
 * Context and passes it to provideBraze.
 */
package app.di2;

import android.content.Context;

import com.braze.Braze;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Braze instance from AppModule.provideBraze, resolving the Context provider on each
 * get().
 */
public final class BrazeFactory implements Factory {
  private final AppModule module;

  /**
   * Untyped provider: a value that is not a Context fails with ClassCastException in get().
   */
  private final Provider context;

  public BrazeFactory(AppModule module, Provider context) {
    this.module = module;
    this.context = context;
  }

  public static BrazeFactory create(AppModule module, Provider context) {
    return new BrazeFactory(module, context);
  }

  public static Braze provideBraze(AppModule instance, Context context) {
    // Throws NullPointerException if provideBraze returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBraze(context));
  }

  @Override
  public Braze get() {
    return provideBraze(module, (Context) context.get());
  }
}
