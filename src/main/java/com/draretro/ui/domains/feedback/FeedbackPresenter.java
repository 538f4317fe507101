/*
 * Drives the feedback screen: it requests a feedback for an analysis id, shows it on the attached
 * screen, then requests the related analysis. Calls must come in order: setListener or attachView
 * to set the screen, setRiskLevel to store the id, then start; starting before a screen is
 * attached fails on the first view call. The submit callback stores the feedback, which reload,
 * getTitle and getRiskLevel later read and which fetchAnalysis needs to be non-null. The progress
 * shown on submit is dismissed either by a submit error or by the outcome of the analysis request.
 */
package com.draretro.ui.domains.feedback;

import advice.AdviceItem;
import auth.AuthenticationApi;
import app.base.ProgressListener;
import app.presenter.FeedbackScreen;
import app.presenter.FeedbackView;
import studies.AnalysisRequester;
import studies.FeedbackRequester;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import android.text.TextUtils;

import com.draretro.data.model.Feedback;
import com.draretro.data.model.RecommendationState;
import com.draretro.data.model.User;

class FeedbackPresenter implements FeedbackView {

	private final AnalysisRequester analysisRequester;
	private final FeedbackRequester feedbackRequester;
	private Converter converter;
	private int analysisId;
	private AuthenticationApi userProvider;

	private FeedbackScreen view;
	private Feedback feedback;

	public FeedbackPresenter(FeedbackRequester feedbackRequester,
							 AnalysisRequester analysisRequester,
							 AuthenticationApi userProvider,
							 Converter converter) {
		this.feedbackRequester = feedbackRequester;
		this.analysisRequester = analysisRequester;
		this.userProvider = userProvider;
		this.converter = converter;
	}

	/**
	 * Only two codes act: 0 shows an error and closes, and 401 restarts from the splash screen;
	 * any other code leaves the screen as it is once progress is dismissed.
	 */
	private void handleResponseCode(int code) {
		if (code == 0) {
			view.showErrorAndClose();
		} else if (code == 401) {
			view.restartFromSplash();
		}
	}

	private boolean isReminderError(Feedback feedback) {
		return "ER0015".equals(feedback.getMessage()) ||
			"ER0005".equals(feedback.getMessage()) ||
			"ER0004".equals(feedback.getMessage()) ||
			"ER0021".equals(feedback.getMessage());
	}

	private boolean isCameraError(Feedback feedback) {
		return "ER0006".equals(feedback.getMessage()) ||
			"ER0007".equals(feedback.getMessage()) ||
			"ER0008".equals(feedback.getMessage()) ||
			"ER0009".equals(feedback.getMessage()) ||
			"ER0016".equals(feedback.getMessage());
	}

	/**
	 * A null or empty message stops after the advice and clearInput, skipping the result, loading
	 * and navigation steps. Otherwise, for example, a HIGH_RISK feedback with a camera code and an
	 * active subscription gives showResult(message, hasSymptoms, true), then showLoading, then
	 * hideLoading.
	 */
	private void showFeedback(Feedback feedback, User user) {
		AdviceItem item = (AdviceItem) converter.convert(feedback);
		view.showAdvice(item, user.getFirstName());

		final String message = feedback.getMessage();
		if (TextUtils.isEmpty(message)) {
			view.clearInput();
			return;
		}

		boolean animate = feedback.hasSymptoms();
		boolean tension = !user.isSubscriptionExpired();

		view.showResult(message, animate, tension);

		if ((feedback.getRecommendationStateEnum() == RecommendationState.HIGH_RISK) ||
			(feedback.getRecommendationStateEnum() == RecommendationState.URGENT)) {
			view.showLoading();
		}

		if (isReminderError(feedback)) {
			view.showRetry();
		} else if (isCameraError(feedback)) {
			view.hideLoading();
		} else {
			view.navigateBack();
		}
	}

	private void fetchAnalysis(int analysisId) {
		if (feedback == null) {
			return;
		}

		AnalysisRequester.Request request = new AnalysisRequester.Request(analysisId, true);
		UseCaseCallback callback = new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {
				view.dismissProgress();
				handleResponseCode(error.code);
			}

			@Override
			public void onSuccess(UseCase.ApiSuccess response) {
				handleSuccess((AnalysisRequester.Response) response);
			}

			public void handleSuccess(AnalysisRequester.Response response) {
				view.dismissProgress();
			}
		};
		analysisRequester.execute(request, callback);
	}

	/**
	 * Also reached through start; shows progress before sending the request so that either
	 * callback can dismiss it.
	 */
	public void submitFeedback(int analysisId) {
		view.showProgress();

		FeedbackRequester.Request request = new FeedbackRequester.Request(analysisId);
		UseCaseCallback callback = new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {
				view.dismissProgress();
				handleResponseCode(error.code);
			}

			@Override
			public void onSuccess(UseCase.ApiSuccess response) {
				handleSuccess((FeedbackRequester.Response) response);
			}

			public void handleSuccess(FeedbackRequester.Response response) {
				feedback = response.feedback;

				showFeedback(response.feedback, userProvider.getUser());

				// The case's own analysis; the id passed to submitFeedback is the feedback's.
				fetchAnalysis(response.feedback.getAnalysisId());
			}
		};
		feedbackRequester.execute(request, callback);
	}

	public void attachView(FeedbackScreen view) {
		this.view = view;
	}

	@Override
	public void reload() {
		String imageUrl = feedback.getAnalysisImageUrl();
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		view.showMessage(imageUrl);
	}

	@Override
	public String getTitle() {
		// Reminder codes are checked first; a message in neither set gives null.
		String title = null;
		if (isReminderError(feedback)) {
			title = "draretro://reminders";
		} else if (isCameraError(feedback)) {
			title = "draretro://camera";
		}
		return title;
	}

	@Override
	public int getRiskLevel() {
		// Returns -1 before any feedback has arrived, and the feedback's analysis id afterwards.
		if (feedback == null) {
			return -1;
		}
		return feedback.getAnalysisId();
	}

	@Override
	public void setListener(ProgressListener listener) {
		attachView((FeedbackScreen) listener);
	}

	@Override
	public void start() {
		submitFeedback(analysisId);
	}

	@Override
	public void stop() {
		feedbackRequester.cancel();
	}

	@Override
	public void setRiskLevel(int analysisId) {
		this.analysisId = analysisId;
	}
}
