/*
 * Supplies the module's Converter through the Factory interface: get passes the held module to the
 * static provideConverter, which calls the module and rejects a null result.
 */
package com.draretro.ui.domains.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModuleCaseFactory implements Factory {
    private final FeedbackModule module;

    public FeedbackModuleCaseFactory(FeedbackModule module) {
        this.module = module;
    }

    /**
     * Each call builds a new DetailConverter, because the module creates one per call.
     */
    public static Converter provideConverter(FeedbackModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConverter());
    }

    public static FeedbackModuleCaseFactory create(FeedbackModule module) {
        return new FeedbackModuleCaseFactory(module);
    }

    @Override
    public Converter get() {
        return provideConverter(this.module);
    }
}
