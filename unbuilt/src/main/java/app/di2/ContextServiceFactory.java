package app.di2;

import android.content.Context;

import javax.inject.Provider;

import richtext.TypefaceProvider;
import ra.b_2;
import ra.d_2;

/**
 * Supplies a TypefaceProvider from AppComponent.provideAssessmentStorage, resolving the Context
 * provider on every get().
 */
public final class ContextServiceFactory implements b_2 {
  private final AppComponent module;

  private final Provider context;

  public ContextServiceFactory(AppComponent module, Provider context) {
    this.module = module;
    this.context = context;
  }

  public static ContextServiceFactory create(AppComponent module, Provider context) {
    return new ContextServiceFactory(module, context);
  }

  public static TypefaceProvider provideContextService(AppComponent instance, Context context) {
    return d_2.e(instance.provideAssessmentStorage(context));
  }

  @Override
  public TypefaceProvider get() {
    return provideContextService(module, (Context) context.get());
  }
}
