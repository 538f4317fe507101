/*
 * Supplies the feedback presenter through the Factory interface. The factory holds the module and
 * four providers; each get resolves them in order (feedback requester, analysis requester,
 * authentication API, converter) and passes the values to the static providePresenter, which calls
 * the module's providePresenter and rejects a null result. The module constructs a new
 * FeedbackPresenter per call, so every get yields a fresh presenter with its own state.
 */
package com.draretro.ui.domains.feedback;

import auth.AuthenticationApi;
import app.presenter.FeedbackView;
import studies.AnalysisRequester;
import studies.FeedbackRequester;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModulePresenterFactory implements Factory {
	private final FeedbackModule module;
	private final Provider<FeedbackRequester> feedbackRequesterProvider;
	private final Provider<AnalysisRequester> analysisRequesterProvider;
	private final Provider<AuthenticationApi> userProviderProvider;
	private final Provider<Converter> converterProvider;

	public FeedbackModulePresenterFactory(FeedbackModule module, Provider<FeedbackRequester> feedbackRequesterProvider, Provider<AnalysisRequester> analysisRequesterProvider, Provider<AuthenticationApi> userProviderProvider, Provider<Converter> converterProvider) {
		this.module = module;
		this.feedbackRequesterProvider = feedbackRequesterProvider;
		this.analysisRequesterProvider = analysisRequesterProvider;
		this.userProviderProvider = userProviderProvider;
		this.converterProvider = converterProvider;
	}

	/**
	 * The converter arrives as Object and is cast to Converter here, so a value of another type
	 * fails with ClassCastException at this call.
	 */
	public static FeedbackView providePresenter(FeedbackModule instance, FeedbackRequester feedbackRequester, AnalysisRequester analysisRequester, AuthenticationApi userProvider, Object converter) {
		return Preconditions.checkNotNullFromProvides(instance.providePresenter(feedbackRequester, analysisRequester, userProvider, (Converter) converter));
	}

	public static FeedbackModulePresenterFactory create(FeedbackModule module, Provider<FeedbackRequester> feedbackRequesterProvider, Provider<AnalysisRequester> analysisRequesterProvider, Provider<AuthenticationApi> userProviderProvider, Provider<Converter> converterProvider) {
		return new FeedbackModulePresenterFactory(module, feedbackRequesterProvider, analysisRequesterProvider, userProviderProvider, converterProvider);
	}

	@Override
	public FeedbackView get() {
		return providePresenter(this.module, (FeedbackRequester) this.feedbackRequesterProvider.get(), (AnalysisRequester) this.analysisRequesterProvider.get(), (AuthenticationApi) this.userProviderProvider.get(), this.converterProvider.get());
	}
}
