/*
 * Dagger factory for ImageStorage that needs only the module. get() goes through the static
 * builder to AppModule.provideAssessmentCache, so every call yields a new ImageStorage, and a null
 * from the module would throw NullPointerException.
 */
package app.di2;

import app.imagestore.ImageStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssessmentCacheFactory implements Factory {

    private final AppModule module;

    public AssessmentCacheFactory(AppModule module) {
        this.module = module;
    }

    public static AssessmentCacheFactory create(AppModule module) {
        return new AssessmentCacheFactory(module);
    }

    public static ImageStorage provideAssessmentCache(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAssessmentCache());
    }

    @Override
    public ImageStorage get() {
        return provideAssessmentCache(module);
    }
}
