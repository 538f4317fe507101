/*
 * Stores an AppModule and an untyped Context provider. get() resolves the Context, casts it and
 * forwards it. The static method can also be called with a Context the caller already holds.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import richtext.TypefaceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TypefaceProvider from AppModule.provideAssessmentStorage, resolving the Context
 * provider on every get().
 */
public final class ContextServiceFactory implements Factory {
  private final AppModule module;

  /**
   * Nothing checks this provider's type until the cast in get(), which throws ClassCastException
   * for a value that is not a Context.
   */
  private final Provider context;

  public ContextServiceFactory(AppModule module, Provider context) {
    this.module = module;
    this.context = context;
  }

  public static ContextServiceFactory create(AppModule module, Provider context) {
    return new ContextServiceFactory(module, context);
  }

  public static TypefaceProvider provideContextService(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null return from provideAssessmentStorage into
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAssessmentStorage(context));
  }

  @Override
  public TypefaceProvider get() {
    return provideContextService(module, (Context) context.get());
  }
}
