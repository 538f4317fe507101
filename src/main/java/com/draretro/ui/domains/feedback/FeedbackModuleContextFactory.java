/*
 * Supplies an AdviceTitleResolver through the Factory interface, pulling a Context from its
 * provider on every get and handing it, with the held module, to the static provideHelper.
 */
package com.draretro.ui.domains.feedback;

import app.presenter.AdviceTitleResolver;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModuleContextFactory implements Factory {
    private final FeedbackModule module;
    private final Provider<Context> contextProvider;

    public FeedbackModuleContextFactory(FeedbackModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Can be called without a factory instance; checkNotNullFromProvides rejects a null from the
     * module by throwing, so callers never receive null.
     */
    public static AdviceTitleResolver provideHelper(FeedbackModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideHelper(context));
    }

    public static FeedbackModuleContextFactory create(FeedbackModule module, Provider<Context> contextProvider) {
        return new FeedbackModuleContextFactory(module, contextProvider);
    }

	@Override
	public AdviceTitleResolver get() {
		return provideHelper(this.module, (Context) this.contextProvider.get());
	}
}
