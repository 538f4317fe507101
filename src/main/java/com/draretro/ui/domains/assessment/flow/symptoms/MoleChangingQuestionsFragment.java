/*
 * Screen that shows the changing-duration question, lets the user pick one answer and continue,
 * and then follows the presenter's routing into a study, a check-spot screen or an Adyen Drop-in
 * payment. onCreateView injects dependencies, copies arguments into the presenter, sets up the
 * list and starts loading. The presenter reports back through the QuestionView methods. Payment
 * results return through the Drop-in launcher registered here. Each one is mapped to a follow-up
 * action and then reported as a tracking event through the presenter.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import app.analysis2.AnalysisPresenter2;
import app.analysis2.AssessmentNavigator;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;
import assessment.QuestionView;
import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.product.Product;
import app.payment.PaymentFlow;
import app.payment.PaymentResultCode;
import purchase.PurchaseTabListener;
import assessment.AssessmentViewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInCallback;
import com.adyen.checkout.dropin.DropInResult;
import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.payment.PurchaseProductFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

public class MoleChangingQuestionsFragment extends BaseFragment implements QuestionView, BaseRecyclerAdapter.OnItemSelectedListener, PurchaseTabListener {

	@Inject
	ChangingDurationPresenter presenter;

	ChangingAnswerAdapter answerAdapter;

	@BindView(R.id.answersList) RecyclerView answersList;

	@Inject
	AnalyticsTracker analytics;

	@Inject
	PaymentFlow tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mole_changing_question, container, false);
		ButterKnife.bind(this, view);
		// Injection has to happen before any use of presenter, analytics or tracker below.
		SymptomsComponent.builder()
				.appComponent(DrareTroApp.getInstance().getAppComponent())
				.build()
				.injectMoleChangingQuestions(this);

		Activity activity = getActivity();

		// Outside a BaseActivity, the view is returned without presenter setup, so no options are
		// loaded.
		if (!(activity instanceof BaseActivity)) return view;
		AnalysisPresenter2 navigator = new AnalysisPresenter2((BaseActivity) activity,
		(AssessmentViewModel) ViewModelProviders.of(this).get(AssessmentViewModel.class), analytics);
		AssessmentNavigator checkRouter = new AssessmentNavigator((BaseActivity) activity);

		// AnalysisId is the only required argument. Without it, the host activity shows a short
		// error toast and closes.
		if (getArguments() == null || !getArguments().containsKey(
				"AnalysisId")) {
			Toast.makeText(activity, R.string.error_details, Toast.LENGTH_SHORT).show();
			activity.finish();
			return view;
		}

		// The defaults are folder_id -1, which the presenter treats as no folder, and kManual
		// false, which selects the automatic path.
		int analysisId = getArguments().getInt("AnalysisId", 0);
		int folderId = getArguments().getInt("folder_id", -1);
		boolean manual = getArguments().getBoolean("kManual", false);

		// Coordinates are passed only when all three keys are present; otherwise the presenter
		// keeps them null.
		if (getArguments().containsKey("coordinate_x")
				&& getArguments().containsKey("coordinate_y")
				&& getArguments().containsKey("coordinate_z")) {
			double coordinate_x = getArguments().getDouble("coordinate_x");
			double coordinate_y = getArguments().getDouble("coordinate_y");
			int coordinate_z = getArguments().getInt("coordinate_z");
			presenter.setCoordinates(coordinate_x, coordinate_y, coordinate_z);
		}

		if (getArguments().containsKey("product")) {
			Product product = (Product) getArguments().getSerializable("product");
			presenter.setAnalysis(product);
		}


		// The fragment is the tab listener, so a chosen folder comes back through onTabSelected.
		presenter.setTabListener(this);
		answerAdapter = new ChangingAnswerAdapter(activity, this);
		answersList.setLayoutManager(new LinearLayoutManager(activity));
		answersList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
		answersList.setAdapter(answerAdapter);

		// View, arguments and routers must be set before start, because its callbacks and the
		// later routing read them.
		presenter.setListener(this);
		presenter.initArguments(analysisId, folderId, manual);
		presenter.setLaunchParams(navigator, checkRouter);
		presenter.start();

		// The payment tracker gets the activity here and the Drop-in launcher in
		// registerPaymentLauncher.
		tracker.setActivity(getActivity());

		registerPaymentLauncher();

		return view;
	}

	@OnClick void onContinueClicked() {
		Activity activity = getActivity();
		if (activity == null || !(activity instanceof BaseActivity)) return;
		// With no selection, a prompt is shown instead of saving. The spinner appears only when a
		// save request actually goes out.
		ChangingAnswerItem selectedItem = answerAdapter.getSelectedAnswer();
		if (selectedItem != null) {
			showProgress();
			presenter.saveChangingAnswer(selectedItem);
		} else {
			((BaseActivity) activity).showConfirmDialog(MoleChangingQuestionsFragment::dismissDialog,
					R.string.assessment_question_answer_title,
					R.string.assessment_question_answer_text);
		}
	}

	public void onAnswerSelected(ChangingAnswerItem item) {
		answerAdapter.selectAnswer(item);
	}

	@Override public void showError(Throwable t, int resId) {
		// Only a BaseActivity host can show the error dialog, and only then is the spinner
		// dismissed.
		if (getActivity() instanceof BaseActivity) {
			dismissProgress();
			((BaseActivity) getActivity()).showErrorDialog(resId, t.getLocalizedMessage());
		}
	}

	/**
	 * Stores the chosen folder, which navigateNext uses once payment is authorised, and then
	 * requests payment methods for the current product.
	 */
	@Override public void onTabSelected(int folderId) {
		dismissProgress();
		analytics.trackPurchase(presenter.getAnalysis());
		presenter.setFolderId(folderId);
		presenter.submitAnswers();
	}

	@Override public void showAnswers(ArrayList selectableItemList) {
		answerAdapter.setItems(selectableItemList);
	}

	/**
	 * The presenter calls this when authentication is missing or invalid. It asks the host
	 * activity to require login.
	 */
	@Override public void hideProgress() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).onAuthRequired();
		}
	}

	@Override
	public void openCheckSpot(int analysisId, int folderId, Double x, Double y, Integer z) {
		dismissProgress();
		FragmentActivity activity = getActivity();
		if (activity == null) return;
		Intent checkSpotIntent = new Intent(activity, CheckSpotActivity.class);
		checkSpotIntent.putExtra("folder_id", folderId);
		checkSpotIntent.putExtra("AnalysisId", analysisId);
		checkSpotIntent.putExtra("extra_fragment_name", PurchaseProductFragment.class.getSimpleName());

		if (x != null && y != null && z != null) {
			checkSpotIntent.putExtra("coordinate_x", x);
			checkSpotIntent.putExtra("coordinate_y", y);
			checkSpotIntent.putExtra("coordinate_z", z);
		}
		getActivity().startActivity(checkSpotIntent);
	}

	/**
	 * Starts the Drop-in payment with the product and the payment-methods JSON that the presenter
	 * fetched.
	 */
	@Override public void onAnalysisLoaded(Product analysis, JSONObject obj) {
		dismissProgress();
		analytics.trackPurchase(analysis);
		tracker.startPayment(analysis, obj);
	}

	@Override public void showPaymentCancelled() {
		if (getActivity() instanceof BaseActivity) {
			analytics.trackPaymentFailed();
			showPopup(R.layout.payment_had_some_issue);
		}
	}
	/**
	 * Click handler for the no-answer prompt; it only closes the dialog.
	 */
	private static void dismissDialog(DialogInterface dialog, int i) {
		dialog.dismiss();
	}

	@Override public void onItemSelected(Object item) {
		onAnswerSelected((ChangingAnswerItem) item);
	}

	private void registerPaymentLauncher() {
		ActivityResultLauncher launcher = DropIn.registerForDropInResult(this, new DropInCallback() {
			@Override
			public void onDropInResult(DropInResult outcome) {
				// status stays empty when the outcome is none of the three known kinds, and that
				// empty code is still reported below.
				if (outcome == null) return;
				String status = "";
				if (outcome instanceof DropInResult.Finished) {
					DropInResult.Finished result = (DropInResult.Finished) outcome;
					status = result.getResult();
					// Authorised and AuthenticationFinished continue the flow. Received and
					// Pending show the payment-initiated popup. Any other result code shows the
					// payment-issue popup.
					switch (status) {
						case "Authorised":
						case "AuthenticationFinished":
							onPaymentAuthorised();
							break;
						case "Received":
						case "Pending":
							onPaymentPending();
							break;
						default:
							showPaymentCancelled();
							break;
					}
				} else if (outcome instanceof DropInResult.CancelledByUser) {
					status = "Cancelled";
					onPaymentCancelled();
				} else if (outcome instanceof DropInResult.Error) {
					status = "Error";
					onPaymentError();
				}
				// Every non-null outcome, whichever branch it took, ends with one tracking event
				// that carries the mapped result code.
				PaymentResultCode paymentResultCode = PaymentResultCode.Companion.fromCode(status);
				presenter.checkVoucher(ScreenCode.PAY02.getScreenIdentifier(),
						AnalyticsEventType.SCREEN_OPENED.getEventName(), paymentResultCode.getIntValue());
			}

			private void onPaymentAuthorised() {
				startPayment();
			}

			private void onPaymentPending() {
				showPendingDialog();
			}

			private void onPaymentCancelled() {
				cancelPaymentFlow();
			}

			private void onPaymentError() {
				showErrorDialog();
			}
		});
		tracker.setLauncher(launcher);
	}

	/**
	 * Used for Received and Pending results.
	 */
	private void showPendingDialog() {
		analytics.onLoginStarted();
		showPopup(R.layout.your_payment_has_been_initiated);
	}

	private void cancelPaymentFlow() {
		analytics.onPaymentCancelled();
	}

	private void showErrorDialog() {
		analytics.onLoginCompleted();
		showPopup(R.layout.there_was_an_issue_with_your_payment);
	}

	/**
	 * After authorisation, the presenter moves on to the refresh or update route. Outside a
	 * BaseActivity, nothing happens.
	 */
	private void startPayment() {
		if (!(getActivity() instanceof BaseActivity)) {
			return;
		}
		analytics.onPurchaseStarted(presenter.getAnalysis());
		presenter.navigateNext();
	}

	/**
	 * Popups need a BaseActivity host; otherwise the request is dropped.
	 */
	private void showPopup(int messageId) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			GeneralPopup popup = GeneralPopup.createDefault(messageId, null);
			((BaseActivity) activity).showPopup(popup);
		}
	}
}
