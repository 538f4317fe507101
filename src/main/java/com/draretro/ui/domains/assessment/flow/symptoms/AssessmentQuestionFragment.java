/*
 * Runs the symptom-question screen: the user taps up to five symptom cards, and the injected
 * presenter decides what is selected and calls back through the AssessmentQuestionView methods to
 * update the cards, checkboxes and result button or to open the next screen. onCreateView reads
 * the launch arguments (analysis id, folder, manual flag, optional coordinates and product), wires
 * the presenter to this view, to the navigators and to itself as tab listener, then starts it.
 * onPause stops the presenter, and onResume restarts it when presenterStarted and presenterStopped
 * are both set. When the presenter submits a product, PaymentFlow starts a payment through the
 * Drop-in launcher registered in onCreateView, and the result is mapped to popups and an analytics
 * event.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.analysis2.AnalysisPresenter2;
import app.analysis2.AssessmentNavigator;
import app.base.BaseFragment;
import app.payment.PaymentFlow;
import app.payment.PaymentResultCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInCallback;
import com.adyen.checkout.dropin.DropInResult;
import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.payment.PurchaseProductFragment;
import com.squareup.picasso.Picasso;

import assessment.AssessmentViewModel;

import app.image.ImageBorderTransform;

import purchase.PurchaseTabListener;

import assessment.QuestionPresenter;
import assessment.AssessmentQuestionView;

import app.product.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class AssessmentQuestionFragment extends BaseFragment implements AssessmentQuestionView, PurchaseTabListener {

    @BindView(R.id.get_result_button)
    OpenSansButton getResultButton;
    /**
     * The five image views, in the same index order as moleImageResIds, which loadMoleImages reads
     * by position.
     */
    @BindViews({R.id.mole_image_1, R.id.mole_image_2, R.id.mole_image_3, R.id.mole_image_4, R.id.mole_image_5})
    List<ImageView> moleImages;
    @BindViews({R.id.mole_checkbox_1, R.id.mole_checkbox_2, R.id.mole_checkbox_3, R.id.mole_checkbox_4, R.id.mole_checkbox_5})
    List<CheckBox> moleCheckboxes;
    /**
     * Card order matches cardIds, so a card's position here equals the answer index that
     * onCardClick derives from cardIdList.
     */
    @BindViews({R.id.card_mole_symptom_1, R.id.card_mole_symptom_2, R.id.card_mole_symptom_3, R.id.card_mole_symptom_4, R.id.card_mole_symptom_5})
    List<CardView> symptomCards;
    @BindViews({R.id.chosen_before_1, R.id.chosen_before_2, R.id.chosen_before_3, R.id.chosen_before_4, R.id.chosen_before_5})
    List<TextView> chosenBeforeView;
    @BindView(R.id.changing_description)
    TextView changingDescription;
    @BindView(R.id.changing_read_button)
    TextView changingReadBtn;

    @Inject
    QuestionPresenter presenter;
    @Inject
    PaymentFlow paymentFlow;
    @Inject
    AnalyticsTracker tracker;

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound once; the rest of
     * onCreateView still runs on every call.
     */
    private View rootView;
    /**
     * Set once onCreateView has started the presenter; onResume restarts the presenter only when
     * this flag and presenterStopped are both true, so the first resume after creation does not
     * start it a second time.
     */
    private boolean presenterStarted;
    private boolean presenterStopped;
    private Integer[] cardIds = new Integer[]{R.id.card_mole_symptom_1, R.id.card_mole_symptom_2, R.id.card_mole_symptom_3,
            R.id.card_mole_symptom_4, R.id.card_mole_symptom_5};
    /**
     * Maps a clicked card's view id to its answer index through indexOf; the int id is boxed to an
     * Integer, which compares equal to the stored element. For example, card_mole_symptom_3 gives
     * 2, and an id not in the list gives -1. Its size, 5, is also the answer count passed to the
     * presenter.
     */
    private ArrayList cardIdList = new ArrayList(Arrays.asList(cardIds));
    /**
     * One drawable per image position; it must hold at least as many entries as moleImages,
     * because loadMoleImages indexes it by that list's positions.
     */
    private int[] moleImageResIds = new int[]{R.drawable.mole_symptom_none, R.drawable.mole_symptom_changing, R.drawable.mole_symptom_none,
            R.drawable.mole_symptom_bleeding, R.drawable.mole_symptom_ulcerating};

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Fills the @Inject fields (presenter, paymentFlow, tracker) before onCreateView uses
        // them.
        SymptomsComponent.builder().appComponent(DrareTroApp.getInstance().getAppComponent()).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_assessment_question, container, false);
            ButterKnife.bind(this, rootView);
        }

        Activity activity = getActivity();
        // When the host is not a BaseActivity, the view is returned without starting the
        // presenter, so presenterStarted stays false and onResume will not start it either.
        if (!(activity instanceof BaseActivity)) {
            return rootView;
        }
        AssessmentViewModel viewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);

        AnalysisPresenter2 analysisPresenter = new AnalysisPresenter2((BaseActivity) activity, viewModel, tracker);
        AssessmentNavigator assessmentNavigator = new AssessmentNavigator((BaseActivity) activity);
        // Without an AnalysisId the screen cannot load anything, so it shows a failure toast and
        // finishes the host activity before the presenter is touched.
        if (getArguments() == null || !getArguments().containsKey("AnalysisId")) {
            Toast.makeText(activity, R.string.camera_manual_photo_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
            return rootView;
        }

        // Missing keys fall back to manual false, analysis id 0 and folder -1.
        boolean assessmentManual = getArguments().getBoolean("kManual", false);
        int analysisId = getArguments().getInt("AnalysisId", 0);
        int folderId = getArguments().getInt("folder_id", -1);
        // Coordinates are passed only when all three keys are present; x and y are read as doubles
        // and z as an int.
        if (getArguments().containsKey("coordinate_x") && getArguments().containsKey("coordinate_y") &&
                getArguments().containsKey("coordinate_z")) {
            double x = getArguments().getDouble("coordinate_x");
            double y = getArguments().getDouble("coordinate_y");
            int z = getArguments().getInt("coordinate_z");
            presenter.setCoordinates(x, y, z);
        }

        // Images load first; then the view is attached before the analysis is loaded, and start
        // runs last, after navigators, listener, optional product and answer count are all set.
        loadMoleImages();
        presenter.attachView(this);
        presenter.loadAnalysis(analysisId, folderId, assessmentManual);
        presenter.bindNavigators(analysisPresenter, assessmentNavigator);
        presenter.setListener(this);
        Product product = null;
        if (getArguments().containsKey("product")) {
            product = (Product) getArguments().getSerializable("product");
            presenter.setProduct(product);
        }
        presenter.setAnswerCount(cardIdList.size());
        presenter.start();
        presenterStarted = true;
        presenterStopped = false;
        // Each onCreateView run gives paymentFlow the current activity and a newly registered
        // Drop-in launcher, which onSubmitted later relies on.
        paymentFlow.setActivity(getActivity());
        registerPaymentLauncher();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stop is recorded so that the next onResume restarts the presenter.
        presenter.stop();
        presenterStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenterStarted && presenterStopped) {
            presenterStopped = false;
            presenter.start();
        }
        // The screen is tracked and a screen-opened event is logged on every resume, including
        // resumes where the presenter was not restarted.
        tracker.setScreen(ScreenCode.SKC04);
        presenter.logScreenEvent(ScreenCode.SKC04.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    @OnClick(R.id.changing_read_button)
    void clickOnChangingRead() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Toggles the description between VISIBLE and GONE, swapping the button text and the end
        // icon to match; a description in any non-VISIBLE state, INVISIBLE included, is expanded
        // on the next tap.
        if (changingDescription.getVisibility() == View.VISIBLE) {
            changingDescription.setVisibility(View.GONE);
            changingReadBtn.setText(getString(R.string.changing_read_more));
            changingReadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_expand_more), null);
        } else {
            changingDescription.setVisibility(View.VISIBLE);
            changingReadBtn.setText(getString(R.string.changing_read_less));
            changingReadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_expand_less), null);
        }
    }

    /**
     * Although only the first card is named here, the binding class wires all five cards to this
     * method and passes the clicked view.
     */
    @OnClick(R.id.card_mole_symptom_1)
    void onCardClick(View v) {
        int id = v.getId();
        int answerId = cardIdList.indexOf(id);
        presenter.toggleSymptom(answerId);
    }

    @OnClick(R.id.get_result_button)
    void getResult() {
        // The progress indicator shown here is dismissed by onSubmitted, openMoleChangingQuestions
        // or openPurchaseCheck when the presenter answers.
        showProgress();
        presenter.fetchResult();
    }

    @Override
    public void setChosenBeforeVisibility(List visibilities) {
        // Each marker at position i is shown only if the list contains i; for example [0, 3] shows
        // the first and fourth markers and hides the rest.
        for (int i = 0; i < chosenBeforeView.size(); i++) {
            chosenBeforeView.get(i).setVisibility(visibilities.contains(i) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The presenter's current product is tracked before the tab switch, and the content is
        // then refreshed for the new tab.
        tracker.trackPurchase(presenter.getProduct());
        presenter.selectTab(position);
        presenter.refreshContent();
    }

    @Override
    public void showToast(int res, String localisedErrorMessage) {
        Context context = getContext();
        if (context != null) {
            // The toast text is the integer res and the message joined by a space.
            Toast.makeText(context, res + " " + localisedErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateSelections(ArrayList selectedSymptomIndexes, ArrayList selectedMoleIndexes) {
        // A card is drawn at full opacity when its index is selected and at 0.4 otherwise;
        // checkboxes follow the mole indexes the same way. For example, symptoms [1] and moles []
        // make the second card opaque, dim the other four, clear every checkbox and disable the
        // result button.
        for (CardView cardView : symptomCards) {
            cardView.setAlpha(selectedSymptomIndexes.contains(symptomCards.indexOf(cardView)) ? 1.0f : 0.4f);
        }
        for (CheckBox moleCheckbox : moleCheckboxes) {
            moleCheckbox.setChecked(selectedMoleIndexes.contains(moleCheckboxes.indexOf(moleCheckbox)));
        }
        getResultButton.setEnabled(!selectedMoleIndexes.isEmpty());
    }

    @Override
    public void hideLoading() {
        // Delegates to the host's onAuthRequired when the host is a BaseActivity, and does nothing
        // otherwise.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAuthRequired();
        }
    }

    @Override
    public void onSubmitted(Product product, JSONObject response) {
        // Hands the product and the server response to paymentFlow, which uses the launcher set in
        // registerPaymentLauncher.
        dismissProgress();
        tracker.trackPurchase(product);
        paymentFlow.startPayment(product, response);
    }

    @Override
    public void openMoleChangingQuestions(int analysisId, int folderId, boolean isManual, Double x, Double y,
                                          Integer z) {
        // Progress is dismissed even when the activity is gone, so the spinner does not remain if
        // the fragment is detached.
        dismissProgress();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // CheckSpotActivity picks its fragment by the simple class name; the product, manual flag
        // and ids travel as extras, and coordinates are added only when all three are non-null.
        Intent intent = new Intent(activity, CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", MoleChangingQuestionsFragment.class.getSimpleName());
        intent.putExtra("folder_id", folderId);
        intent.putExtra("product", presenter.getProduct());
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("kManual", isManual);
        if (x != null && y != null && z != null) {
            intent.putExtra("coordinate_x", x);
            intent.putExtra("coordinate_y", y);
            intent.putExtra("coordinate_z", z);
        }
        activity.startActivity(intent);
    }

    @Override
    public void showErrorDialog() {
        // Payment failure is tracked and the cancelled popup is shown only when the host is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            tracker.trackPaymentFailed();
            showPopup(R.layout.payment_cancelled_popup);
        }
    }

    @Override
    public void openPurchaseCheck(int analysisId, int folderId, Double x, Double y, Integer z) {
        dismissProgress();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Same launch pattern as openMoleChangingQuestions, but it names PurchaseProductFragment
        // and sends no product or manual flag.
        Intent intent = new Intent(activity, CheckSpotActivity.class);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("extra_fragment_name", PurchaseProductFragment.class.getSimpleName());
        if (x != null && y != null && z != null) {
            intent.putExtra("coordinate_x", x);
            intent.putExtra("coordinate_y", y);
            intent.putExtra("coordinate_z", z);
        }
        getActivity().startActivity(intent);
    }

    private void loadMoleImages() {
        // One transform instance is reused for every image, and fit with centerCrop scales each
        // drawable to fill its ImageView.
        ImageBorderTransform transform = new ImageBorderTransform(8, 0, ImageBorderTransform.CornerType.TOP);
        for (int i = 0; i < moleImages.size(); i++) {
            Picasso.get()
                    .load(moleImageResIds[i])
                    .transform(transform)
                    .fit()
                    .centerCrop()
                    .into(moleImages.get(i));
        }
    }

    private void registerPaymentLauncher() {
        ActivityResultLauncher launcher = DropIn.registerForDropInResult(this, new DropInCallback() {
            @Override
            public void onDropInResult(DropInResult dropInResult) {
                String status = "";

                // Finished results branch on their status text: Received and Pending show the
                // pending popup, Authorised and AuthenticationFinished complete the purchase, and
                // any other text shows the error dialog.
                if (dropInResult instanceof DropInResult.Finished) {
                    status = ((DropInResult.Finished) dropInResult).getResult();
                    switch (status) {
                        case "Received":
                        case "Pending":
                            showPendingPopup();
                            break;
                        case "Authorised":
                        case "AuthenticationFinished":
                            completeAuthorised();
                            break;
                        default:
                            showErrorDialog();
                            break;
                    }
                } else if (dropInResult instanceof DropInResult.CancelledByUser) {
                    trackCancelled();
                    status = "Cancelled";
                } else if (dropInResult instanceof DropInResult.Error) {
                    showErrorPopup();
                    status = "Error";
                }
                // The status text, whether raw from Finished or set above, is mapped to a result
                // code and logged with the PAY02 screen; for example, a Finished result of
                // Authorised logs the code that fromCode returns for "Authorised".
                PaymentResultCode result = PaymentResultCode.Companion.fromCode(status);
                presenter.logScreenEvent(ScreenCode.PAY02.getScreenIdentifier(),
                        AnalyticsEventType.SCREEN_OPENED.getEventName(), result.getIntValue());
            }
        });
        paymentFlow.setLauncher(launcher);
    }

    private void trackCancelled() {
        // Records the user's cancellation with the tracker; no popup is shown for this case.
        tracker.onPaymentCancelled();
    }

    private void showPendingPopup() {
        // Sends a tracker event, then shows the pending-purchase popup layout.
        tracker.onLoginStarted();
        showPopup(R.layout.layout_pending_purchase_popup);
    }

    private void showErrorPopup() {
        // Sends a tracker event, then shows the error-purchase popup layout.
        tracker.onLoginCompleted();
        showPopup(R.layout.layout_error_purchase_popup);
    }

    private void completeAuthorised() {
        // Nothing is tracked or finished unless the host is a BaseActivity; otherwise the
        // presenter is told to finish the purchase for its current product.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        tracker.onPurchaseStarted(presenter.getProduct());
        presenter.finishPurchase();
    }

    private void showPopup(int titleRes) {
        // Callers pass popup layout ids here; the popup is built with a null second argument and
        // shown only through a BaseActivity host.
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            GeneralPopup popup = GeneralPopup.createDefault(titleRes, null);
            ((BaseActivity) activity).showPopup(popup);
        }
    }
}
