package app.di2;

import android.content.Context;

import ra.b_2;
import ra.d_2;

/**
 * Always yields the single Context stored when the AppModule was constructed.
 */
public final class ContextFactory implements b_2 {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule module) {
        return (Context) d_2.e(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
