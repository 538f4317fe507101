package app.di2;

import app.imagestore.ImageStorage;

import ra.b_2;
import ra.d_2;

/**
 * Each get() builds a new ImageStorage from the module's context, so separate callers do not share
 * an instance.
 */
public final class AssessmentCacheFactory implements b_2 {

    private final AppModule module;

    public AssessmentCacheFactory(AppModule module) {
        this.module = module;
    }

    public static AssessmentCacheFactory create(AppModule module) {
        return new AssessmentCacheFactory(module);
    }

    public static ImageStorage provideAssessmentCache(AppModule module) {
        return (ImageStorage) d_2.e(module.provideAssessmentCache());
    }

    @Override
    public ImageStorage get() {
        return provideAssessmentCache(module);
    }
}
