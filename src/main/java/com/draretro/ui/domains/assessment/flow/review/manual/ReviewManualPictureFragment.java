/*
 * Review screen for a manual picture, where the user can either buy a standard check or park the
 * photo. onCreateView creates a fragment-scoped ManualReviewViewModel and gives it the stored
 * authentication. onViewCreated lays out the views for the current availability, observes the
 * view-model state and requests the standard check. handleState drives the rest: a purchase tap
 * creates a manual analysis, its id goes into caseId, the profile is fetched, and the result opens
 * either the health-profile step or the questions step in CheckSpotActivity. The save buttons use
 * the base class's parked upload instead.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import com.draretro.R;
import eltanix.CreateManualAnalysisUseCase.ManualAnalysisRequest;

import analytics.AnalyticsEventType;
import analytics.ScreenCode;

import app.dialogs.PopupCallback;

import richtext.SpanStyle;
import richtext.StyledText;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;

import java.util.HashMap;
import com.draretro.ui.domains.assessment.flow.review.manual.ManualReviewViewModel.ManualReviewState;

public class ReviewManualPictureFragment extends ParkingPhotoFragment {

  @BindView(R.id.benefit_container_1)
  LinearLayout benefitContainer1;
  @BindView(R.id.benefit_container_2)
  LinearLayout benefitContainer2;
  @BindView(R.id.benefit_container_3)
  LinearLayout benefitContainer3;
  @BindView(R.id.benefit_container_4)
  LinearLayout benefitContainer4;
  @BindView(R.id.benefit_container_4_text)
  OpenSansTextView benefitContainer4text;
  @BindView(R.id.standard_check_available_container)
  RelativeLayout standardCheckAvailableContainer;
  @BindView(R.id.standard_check_not_available_container)
  RelativeLayout standardCheckNotAvailableContainer;
  @BindView(R.id.description_B2B_text)
  OpenSansTextView descriptionB2BText;
  @BindView(R.id.purchase_button)
  OpenSansButton purchaseButton;
  @BindView(R.id.purchase_title)
  OpenSansTextView purchaseTitle;

  /**
   * Assigned in onCreateView, so it is null before the view exists. Every method that touches it
   * assumes the view has been created.
   */
  ManualReviewViewModel viewModel2;

  public ReviewManualPictureFragment() {
    // Runs at construction, before onCreate. The base onCreate then injects again through its own
    // component method.
    DrareTroApp.getInstance().getAppComponent().injectReviewManual(this);
  }

  private void observeState() {
    // Bound to the view lifecycle owner, so the observer stops when the view is destroyed. It must
    // be attached only after onCreateView.
    viewModel2.getState().observe(getViewLifecycleOwner(), state -> handleState(state));
  }

  private void handleState(ManualReviewState state) {
    // Only the analysis and profile branches dismiss the progress indicator; the standard-check
    // branches leave it as it is. FetchProfileError only hides progress and keeps the user on this
    // screen.
    if (state instanceof ManualReviewState.StandardCheckSuccess) {
      updatePurchaseLabel();
    } else if (state instanceof ManualReviewState.StandardCheckError) {
      showRetryPopup();
    } else if (state instanceof ManualReviewState.CreateManualAnalysisSuccess) {
      dismissProgress();
      // caseId must be stored before reloadProfile, because both screens opened from the profile
      // result pass it as AnalysisId.
      caseId = ((ManualReviewState.CreateManualAnalysisSuccess) state).getAnalysisId();
      reloadProfile();
    } else if (state instanceof ManualReviewState.CreateManualAnalysisError) {
      dismissProgress();
      showPopup(R.layout.popup_error, null);
    } else if (state instanceof ManualReviewState.ProfileIncomplete) {
      dismissProgress();
      openHealthProfileScreen();
    } else if (state instanceof ManualReviewState.ProfileComplete) {
      dismissProgress();
      openQuestionsScreen();
    } else if (state instanceof ManualReviewState.FetchProfileError) {
      dismissProgress();
    }
  }

  private void reloadProfile() {
    // The progress shown here is dismissed by whichever profile state arrives next.
    showProgress();
    viewModel2.fetchProfile();
  }

  private void showHiddenBenefits() {
    benefitContainer4text.setText(R.string.review_benefit_hidden);
    // INVISIBLE keeps the layout space of the three hidden containers, so the replaced text in the
    // fourth container appears within an unchanged layout.
    benefitContainer1.setVisibility(View.INVISIBLE);
    benefitContainer2.setVisibility(View.INVISIBLE);
    benefitContainer3.setVisibility(View.INVISIBLE);
    benefitContainer4.setVisibility(View.VISIBLE);
  }

  private void showRetryPopup() {
    showPopup(R.layout.popup_error,
        new PopupCallback() {
          @Override
          public void onOk() {
            // OK ends the whole host activity instead of retrying.
            getActivity().finish();
          }

          @Override
          public void onClose() {
            // Closing the popup retries the standard check after 3000 ms. Another failure comes
            // back as StandardCheckError and shows this popup again, so retries repeat for as long
            // as the user keeps closing it.
            int milliSeconds = 3000;
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                viewModel2.requestStandardCheck();
              }
            }, milliSeconds);
          }
        });
  }

  private void applyLinkStyling() {
    // getTextSize is in pixels, and dividing by scaledDensity gives sp. The inner cast truncates
    // the pixel value first, then the quotient is truncated too: 40 px at a scaledDensity of 3.0
    // gives 13.33, stored as 13.
    int smallTextSize = (int) ((int) descriptionB2BText.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
    HashMap<String, SpanStyle> styles = new HashMap<>();
    // StyledText receives this map plus a default style. Text it associates with the bold key uses
    // the bold font; all other text uses the regular font. Both use the same size and the view's
    // current color.
    styles.put("bold", new SpanStyle(fontProvider.getBold(), smallTextSize, descriptionB2BText.getCurrentTextColor(), 0, false));
    SpanStyle defaultStyle = new SpanStyle(fontProvider.getRegular(), smallTextSize, descriptionB2BText.getCurrentTextColor(), 0, false);
    String disclaimerText = descriptionB2BText.getText().toString();
    CharSequence spannable = new StyledText(disclaimerText).buildSpannable(styles, defaultStyle);
    descriptionB2BText.setText(spannable);
  }

  private void updateBenefitVisibility(Boolean hasStandard) {
    // When the user's features ask to hide the algorithm result, the hidden-benefit layout wins
    // regardless of hasStandard. A null features object falls through to the normal branch.
    if (persistenceProvider.getUser().getFeatures() != null
        && persistenceProvider.getUser().getFeatures().getHideAlgoResult()) {
      showHiddenBenefits();
    } else {
      // In this branch benefitContainer4 is left untouched.
      benefitContainer1.setVisibility(hasStandard ? View.VISIBLE : View.INVISIBLE);
      benefitContainer2.setVisibility(hasStandard ? View.VISIBLE : View.INVISIBLE);
      benefitContainer3.setVisibility(hasStandard ? View.VISIBLE : View.INVISIBLE);
    }
  }

  private void refreshViews() {
    // Read once so the four toggles below agree. The available and not-available containers are
    // always opposite, and so are the purchase title and the B2B description.
    boolean hasStandard = viewModel2.isStandardCheckAvailable();

    standardCheckAvailableContainer.setVisibility(hasStandard ? View.VISIBLE : View.INVISIBLE);
    standardCheckNotAvailableContainer.setVisibility(hasStandard ? View.INVISIBLE : View.VISIBLE);
    purchaseTitle.setVisibility(hasStandard ? View.VISIBLE : View.INVISIBLE);
    descriptionB2BText.setVisibility(hasStandard ? View.INVISIBLE : View.VISIBLE);

    updateBenefitVisibility(hasStandard);
  }

  @OnClick({R.id.retake_first, R.id.retake_second})
  void didTapRetakeNoStandardCheck() {
    // Both retake buttons share this handler and reopen the camera through the base class.
    launchCamera(true);
  }

  private void submitArchive() {
    // The progress shown here is dismissed in handleState by either CreateManualAnalysis state.
    showProgressWithText(getString(R.string.review_saving_picture));

    ManualAnalysisRequest request = buildPurchaseRequest();
    viewModel2.createManualAnalysis(request);
  }

  private void updatePurchaseLabel() {
    // Without a balance, the price replaces every [PRICE] placeholder in the template, since
    // String.replace replaces all occurrences. With a balance, the fixed balance text is used.
    String text = viewModel2.hasNoStandardCheckBalance()
        ? getString(R.string.review_buy_standard_check_price).replace("[PRICE]", viewModel2.getStandardCheckPrice())
        : getString(R.string.review_use_check_from_balance);
    purchaseButton.setText(text);
  }

  private void openQuestionsScreen() {
    Intent intent = new Intent(getActivity(), CheckSpotActivity.class);
    intent.putExtra("kManual", true);
    intent.putExtra("folder_id", folderId);
    intent.putExtra("product", viewModel2.getStandardCheck());
    intent.putExtra("AnalysisId", caseId);
    // extra_fragment_name carries the questions fragment's simple class name. The other extras
    // match openHealthProfileScreen.
    intent.putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());
    // Coordinates are copied to locals and sent only when all three are non-null; a partial set
    // sends none of them.
    Double coordinateX = this.coordinateX, coordinateY = this.coordinateY; Integer coordinateZ = this.coordinateZ;
    if (coordinateX != null && coordinateY != null && coordinateZ != null) {
      intent.putExtra("coordinate_x", coordinateX);
      intent.putExtra("coordinate_y", coordinateY);
      intent.putExtra("coordinate_z", coordinateZ);
    }
    startActivity(intent);
  }

  private void openHealthProfileScreen() {
    Intent intent = new Intent(getActivity(), CheckSpotActivity.class);
    intent.putExtra("kManual", true);
    intent.putExtra("folder_id", folderId);
    intent.putExtra("product", viewModel2.getStandardCheck());
    intent.putExtra("AnalysisId", caseId);
    // Same extras as openQuestionsScreen, except the fragment name is the health-profile
    // fragment's.
    intent.putExtra("extra_fragment_name", HealthProfileFragment.class.getSimpleName());
    Double coordinateX = this.coordinateX, coordinateY = this.coordinateY; Integer coordinateZ = this.coordinateZ;
    if (coordinateX != null && coordinateY != null && coordinateZ != null) {
      intent.putExtra("coordinate_x", coordinateX);
      intent.putExtra("coordinate_y", coordinateY);
      intent.putExtra("coordinate_z", coordinateZ);
    }
    startActivity(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_review_manual_picture, container, false);
    ButterKnife.bind(this, view);

    // Scoped to this fragment, so the same instance is returned while the fragment lives. It is
    // still injected and given the current authentication on each view creation.
    viewModel2 = new ViewModelProvider(this).get(ManualReviewViewModel.class);
    DrareTroApp.getInstance().getAppComponent().inject(viewModel2);
    viewModel2.setAuthenticationResponse(persistenceProvider.getAuth());

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen code is set and a screen-opened analytics event is sent on every resume, not only
    // the first.
    permissions.setScreen(ScreenCode.SKC08);
    submitPhoto(ScreenCode.SKC08.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pending view-model requests are cancelled whenever the fragment stops.
    viewModel2.cancelRequests();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The views are laid out from the view model's current availability and the description is
    // styled before the observer is attached and the standard check is requested.
    refreshViews();
    applyLinkStyling();
    observeState();

    viewModel2.requestStandardCheck();
  }

  @OnClick(R.id.purchase_button)
  void archivePicture() {
    // Without valid authentication the tap is ignored silently: no tracking, no progress, no
    // request.
    if (!viewModel2.isAuthenticationValid())
      return;
    permissions.trackArchivePhoto();
    submitArchive();
  }

  @OnClick({R.id.save_first, R.id.save_second})
  void parkPhotoHandler() {
    // Both save buttons bypass the view model and use the base class's parked upload and presenter
    // flow.
    submitParkedPhoto();
  }

}
