/*
 * Drives the changing-duration question. start loads the answer options and hands them to the
 * view. saveChangingAnswer sends the chosen option and then routes to one of several next steps.
 * submitAnswers fetches payment methods for the current product and passes the parsed JSON to the
 * view so that payment can begin. setListener, initArguments and setLaunchParams must run before
 * start, since the callbacks and routing read view, manual, folderId and the two routers.
 * Authentication is read once at construction, while analysis, coordinates and folderId are
 * mutable state shared by the routing and payment paths.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import app.analysis2.AnalysisPresenter;
import app.analysis2.AnalysisScreen;
import app.analysis2.AssessmentNavigator;
import assessment.QuestionView;
import app.base.ProgressListener;
import app.product.Product;
import app.billing.dropin.PaymentMethodsUseCase;
import purchase.PurchaseTabListener;
import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Option;
import com.draretro.data.model.OptionQuestion;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangingDurationPresenterImpl implements ChangingDurationPresenter {

	private final NetworkApiProviderInterface networkApi;
	private final AnalysisPresenter navigator;
	private final PersistenceProviderInterface persistence;
	private final PaymentMethodsUseCase submissionApi;
	private final TrackEventRepository voucherApi;
	/**
	 * Read once in the constructor and never reassigned, so a later login does not reach this
	 * presenter.
	 */
	private AuthenticationResponse authentication;

	private AssessmentNavigator checkFlow;
	private AnalysisScreen checkRouter;
	private boolean manual;

	/**
	 * The coordinates stay null until setCoordinates is called, and openCheckSpot leaves the
	 * coordinate extras out in that case.
	 */
	private Double coordinateX;
	private Double coordinateY;
	private Integer coordinateZ;

	private int analysisId;
	/**
	 * A value of -1 sends routeAfterAnswer into the startStudy or startSecondaryStudyWithCallback
	 * branches.
	 */
	private int folderId = -1;

	private QuestionView view;
	private PurchaseTabListener listener;

	/**
	 * Set only when the fragment's arguments carry a product. Whether it is null decides between
	 * startAnalysisUpdate and submitAnswers when a folder is set.
	 */
	private Product analysis = null;

	public ChangingDurationPresenterImpl(NetworkApiProviderInterface networkApi,
	                                     PersistenceProviderInterface persistence,
	                                     PaymentMethodsUseCase submissionApi,
	                                     AnalysisPresenter navigator,
	                                     TrackEventRepository voucherApi) {
		this.networkApi = networkApi;
		this.persistence = persistence;
		this.authentication = persistence.getAuth();
		this.submissionApi = submissionApi;
		this.navigator = navigator;
		this.voucherApi = voucherApi;
	}

	/**
	 * Only notifies the view. It does not stop the caller by itself.
	 */
	private void ensureAuthenticated() {
		// Tells the view when authentication is missing or invalid. In the fragment, this makes
		// the host activity ask for login.
		if (authentication == null || !authentication.isValid()) {
			view.hideProgress();
		}
	}

	public void setView(QuestionView view) {
		this.view = view;
	}

	@Override
	public Product getAnalysis() {
		return analysis;
	}

	@Override
	public void setAnalysis(Product mAnalysis) {
		analysis = mAnalysis;
	}

	@Override
	public void checkVoucher(String screenId, String eventName, int intValue) {
		// The tracking event is fire-and-forget: the error and success callbacks both do nothing
		// with the result.
		TrackEventRequestModel eventRequest = new TrackEventRequestModel(screenId, eventName, intValue, null);
		voucherApi.sendEvent(eventRequest, new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {

			}

			@Override
			public void onSuccess(UseCase.ApiSuccess response) {
				handleSuccess((TrackEventRepository.Success) response);
			}

			public void handleSuccess(TrackEventRepository.Success response) {
				//do nothing
			}
		});
	}

	@Override
	public void setFolderId(int mFolderId) {
		folderId = mFolderId;
	}

	@Override
	public void submitAnswers() {
		// Analysis and user must be set. The price goes out in minor units, so "12.99" becomes
		// 1299 and "9.9" becomes 990.
		PaymentMethodsUseCase.PaymentMethodsParams params = new PaymentMethodsUseCase.PaymentMethodsParams(
				Integer.parseInt(getAnalysis().getId()),
				analysisId,
				"YOUR_MERCHANT_ACCOUNT",
				persistence.getUser().getCountry(),
				getAnalysis().getCurrency(),
				(int) getAnalysis().getAmount(),
				persistence.getUser().getLocaleString());

		// On error, the view drops its spinner and shows the payment-issue popup. On success, the
		// body is read as text and parsed, and only a parseable object starts the payment UI.
		submissionApi.requestPaymentMethods(params, new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {
				view.dismissProgress();
				view.showPaymentCancelled();
			}

			@Override
			public void onSuccess(UseCase.ApiSuccess response) {
				handleSuccess((PaymentMethodsUseCase.PaymentMethodsResponse) response);
			}

			public void handleSuccess(PaymentMethodsUseCase.PaymentMethodsResponse response) {
				ResponseBody responseBody = response.body;
				try {
					// An IOException while reading the body is only printed, and the view then
					// gets no further callback.
					String json = responseBody.string();
					JSONObject obj = parseJson(json);
					// parseJson returns null for malformed JSON, in which case nothing is shown.
					if (obj != null) {
						view.onAnalysisLoaded(getAnalysis(), obj);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void setTabListener(PurchaseTabListener mListener) {
		listener = mListener;
	}

	@Override
	public void initArguments(int analysisId, int folderId, boolean manual) {
		this.manual = manual;
		this.analysisId = analysisId;
		this.folderId = folderId;
	}

	@Override public void setLaunchParams(AnalysisScreen router, AssessmentNavigator flow) {
		this.checkRouter = router;
		this.checkFlow = flow;
	}

	@Override
	public void setCoordinates(double coordinateX, double coordinateY, int coordinateZ) {
		this.coordinateX = coordinateX;
		this.coordinateY = coordinateY;
		this.coordinateZ = coordinateZ;
	}

	@Override public void saveChangingAnswer(ChangingAnswerItem item) {
		// The token and profile id are read straight from the captured authentication, so it must
		// be non-null by the time an answer is saved.
		networkApi.updateChangingDuration(analysisId, item.getAnswerId(),
				authentication.getToken(), authentication.getProfileId(),
				new NetworkApiProviderObserver() {

					@Override
					public void onSuccess(Object o) {
						handleAnalysis((Analysis) o);
					}

					public void handleAnalysis(Analysis o) {
						// Whether a product was passed in, not the returned Analysis, decides the
						// branch taken when a folder is set.
						boolean analysisReady = getAnalysis() != null;
						routeAfterAnswer(analysisReady);
					}

					@Override
					public void onFailure(Throwable t, int resId) {
						view.showError(t, resId);
					}
				});
	}

	/**
	 * Picks the next step in this order. If payment is required, the check-spot screen opens.
	 * Manual with no folder starts a secondary study. Manual with a folder submits for payment
	 * when the standard check balance is 0, and refreshes otherwise. Automatic with no folder
	 * starts a study. Automatic with a folder submits when a product is present and updates the
	 * analysis otherwise. Example: manual=false, folderId=5, product set and no payment required
	 * leads to submitAnswers.
	 */
	private void routeAfterAnswer(boolean analysisReady) {
		User profile = this.authentication.getProfile();

		if (isPaymentRequired()) {
			// Open check your spot
			view.openCheckSpot(analysisId, folderId, coordinateX, coordinateY, coordinateZ);

		} else if (manual && folderId == -1) {
			boolean usedAnalysis = getAnalysis() != null;
			navigator.startSecondaryStudyWithCallback(analysisId, coordinateX, coordinateY, coordinateZ, checkFlow, listener, usedAnalysis);
		} else if (manual) {

			// Only a balance of exactly 0 leads to payment; any other value, including a negative
			// one, refreshes instead.
			if (profile.getStandardCheckBalance() == 0) {
				submitAnswers();
			} else {
				navigator.startSecondaryRefresh(analysisId, folderId, checkFlow);
			}
		} else {
			if (folderId == -1) {
				boolean usedAnalysis = getAnalysis() != null;
				navigator.startStudy(analysisId, coordinateX, coordinateY, coordinateZ, checkRouter, listener, usedAnalysis);
			} else {
				if (!analysisReady) {
					navigator.startAnalysisUpdate(analysisId, folderId, checkRouter);
				} else {
					submitAnswers();
				}
			}
		}
	}

	/**
	 * Malformed JSON is printed and yields null rather than throwing.
	 */
	private JSONObject parseJson(String json) {
		JSONObject responseJson = null;
		try {
			responseJson = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	@Override
	public void navigateNext() {
		// Called after a payment is authorised; manual chooses the refresh route over the update
		// route.
		if (manual) {
			navigator.startSecondaryRefresh(analysisId, folderId, checkFlow);
		} else {
			navigator.startAnalysisUpdate(analysisId, folderId, checkRouter);
		}
	}

	@Override
	public void setListener(ProgressListener listener) {
		setView((QuestionView) listener);
	}

	/**
	 * Payment-method and tracking requests still running are dropped.
	 */
	@Override
	public void stop() {
		submissionApi.cancel();
		voucherApi.cancel();
	}

	@Override public void start() {
		ensureAuthenticated();
		// Only a null authentication stops here. An invalid one has already been reported to the
		// view and still goes on to fetch the options.
		if (authentication == null) {
			return;
		}
		// Only the first returned question is used, so an empty list would throw
		// IndexOutOfBoundsException.
		networkApi.fetchChangingDurationOptions(authentication.getToken(),
				new NetworkApiProviderObserver() {

					@Override
					public void onSuccess(Object o) {
						handleOptions((List) o);
					}

					public void handleOptions(List options) {
						// Add static options
						ArrayList<ChangingAnswerItem> mAnswerItems = new ArrayList<>();
						// The header is added first so that it renders above the options.
						mAnswerItems.add(ChangingAnswerItem.HEADER_TYPE);
						// Add instance of change duration question
						OptionQuestion question = (OptionQuestion) options.get(0);
						for (Option optionValue : question.options) {
							ChangingAnswerItem answerItem = new ChangingAnswerItem(optionValue);
							mAnswerItems.add(answerItem);
						}
						view.showAnswers(mAnswerItems);
					}

					@Override
					public void onFailure(Throwable t, int resId) {
						view.showError(t, resId);
					}
				});
	}

	private boolean isPaymentRequired() {
		User profile = this.authentication.getProfile();
		// Payment is required only on the automatic path, when the subscription has expired and
		// the wallet is empty. For example, an expired subscription with credit left returns
		// false.
		return !manual && profile.isSubscriptionExpired() && profile.hasEmptyWallet();
	}
}
