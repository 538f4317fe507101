/*
 * Builds the feedback screen's collaborators: a FeedbackPresenter wired to the two requesters, the
 * authentication API and a converter, a DetailConverter as that converter, and an
 * AdviceTitleResolver for a given Context.
 */
package com.draretro.ui.domains.feedback;

import auth.AuthenticationApi;
import app.presenter.AdviceTitleResolver;
import app.presenter.FeedbackView;
import studies.AnalysisRequester;
import studies.FeedbackRequester;

import android.content.Context;

class FeedbackModule {

	FeedbackView providePresenter(FeedbackRequester feedbackRequester,
								  AnalysisRequester analysisRequester,
								  AuthenticationApi userProvider,
								  Converter converter) {
		return new FeedbackPresenter(feedbackRequester, analysisRequester, userProvider, converter);
	}

	Converter provideConverter() {
		return new DetailConverter();
	}

	AdviceTitleResolver provideHelper(Context context) {
		return new AdviceTitleResolver(context);
	}
}
