/*
 * Runs the symptom-question step of an assessment. The view first supplies the analysis,
 * navigators, coordinates and product, and start then marks the answers of the spot's previous
 * check. toggleSymptom keeps a sorted selection. fetchResult sends five yes/no answers and, on
 * success, routeAfterAnswers picks the next screen. refreshContent and finishPurchase carry the
 * payment branch. The session is read once in the constructor and used by every request.
 */
package assessment;

import app.analysis2.AnalysisPresenter;
import app.analysis2.AnalysisPresenter2;
import app.analysis2.AssessmentNavigator;
import app.auth.ApiError;
import app.auth.UseCaseCallback;
import app.base.ProgressListener;
import app.billing.dropin.PaymentMethodsUseCase;
import app.product.Product;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;
import locale.CountryResolver;
import purchase.PurchaseTabListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The symptom questions' presenter. Card indexes are the server's symptom order: 0 no complaints
 * (exclusive with the others), 1 changing, 2 itching, 3 bleeding, 4 ulcerating. A card's mole box
 * follows its card. Submitting saves the answers on the analysis (PUT v5/analyses/{id}); a
 * changing spot goes on to the changing-duration question, otherwise to the purchase, the study
 * or the analysis, as the plan and the flow (manual or not, new spot or not) require.
 */
public class QuestionPresenterImpl implements QuestionPresenter {

    /**
     * These indexes address both the cards and the positions in the submitted answers list.
     */
    static final int NO_COMPLAINTS = 0;
    static final int CHANGING = 1;
    static final int ITCHING = 2;
    static final int BLEEDING = 3;
    static final int ULCERATING = 4;

    /**
     * This merchant account is sent with every payment-methods request.
     */
    private static final String MERCHANT_ACCOUNT = "ExampleMerchantCOM";

    private final NetworkApiProviderInterface networkApi;
    private final PersistenceProviderInterface persistence;
    private final AnalysisPresenter analysisPresenter;
    private final PaymentMethodsUseCase paymentMethodsUseCase;
    private final CountryResolver countryResolver;
    private final TrackEventRepository trackEventRepository;
    private final AuthenticationResponse authentication;

    private AssessmentQuestionView view;
    private ProgressListener listener;
    private AnalysisPresenter2 analysisScreen;
    private AssessmentNavigator navigator;

    private int analysisId;
    /**
     * -1 means the spot has no study yet. Routing treats it as a new spot, and chosenBefore then
     * finds nothing.
     */
    private int folderId = -1;
    private boolean manual;
    private Double coordinateX;
    private Double coordinateY;
    private Integer coordinateZ;
    private Product product;
    /**
     * The default allows all five cards. A lower count only narrows what toggleSymptom accepts,
     * and the submission still carries five answers.
     */
    private int answerCount = ULCERATING + 1;
    private final ArrayList<Integer> selectedSymptoms = new ArrayList<>();
    private NetworkApiProviderCall<Analysis> submitCall;

    public QuestionPresenterImpl(NetworkApiProviderInterface networkApi,
                                 PersistenceProviderInterface persistence,
                                 AnalysisPresenter analysisPresenter,
                                 PaymentMethodsUseCase paymentMethodsUseCase,
                                 CountryResolver countryResolver,
                                 TrackEventRepository trackEventRepository) {
        this.networkApi = networkApi;
        this.persistence = persistence;
        this.analysisPresenter = analysisPresenter;
        this.paymentMethodsUseCase = paymentMethodsUseCase;
        this.countryResolver = countryResolver;
        this.trackEventRepository = trackEventRepository;
        this.authentication = persistence.getAuth();
    }

    @Override
    public void attachView(AssessmentQuestionView view) {
        this.view = view;
    }

    @Override
    public void loadAnalysis(int analysisId, int folderId, boolean manual) {
        this.analysisId = analysisId;
        this.folderId = folderId;
        this.manual = manual;
    }

    @Override
    public void bindNavigators(AnalysisPresenter2 analysisScreen, AssessmentNavigator navigator) {
        this.analysisScreen = analysisScreen;
        this.navigator = navigator;
    }

    @Override
    public void setCoordinates(double x, double y, int z) {
        coordinateX = x;
        coordinateY = y;
        coordinateZ = z;
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public void setAnswerCount(int count) {
        answerCount = count;
    }

    /** Selects or clears a card; "no complaints" and the symptoms exclude each other. */
    @Override
    public void toggleSymptom(int index) {
        if (index < 0 || index >= answerCount) {
            return;
        }
        // The index is boxed so that remove works by value rather than by position. Example: with
        // selection [2], remove(int 2) would throw, while remove(Integer 2) clears it.
        Integer boxed = index;
        if (selectedSymptoms.contains(boxed)) {
            selectedSymptoms.remove(boxed);
        } else {
            // Example: with [1, 3] selected, tapping 0 leaves [0]. With [0] selected, tapping 2
            // leaves [2].
            if (index == NO_COMPLAINTS) {
                selectedSymptoms.clear();
            } else {
                selectedSymptoms.remove(Integer.valueOf(NO_COMPLAINTS));
            }
            selectedSymptoms.add(boxed);
        }
        Collections.sort(selectedSymptoms);
        if (view != null) {
            // Each mole box follows its card, so the same selection is sent for both. Copies are
            // passed so the view never holds the presenter's list.
            view.updateSelections(new ArrayList<>(selectedSymptoms), new ArrayList<>(selectedSymptoms));
        }
    }

    @Override
    public void fetchResult() {
        // Without a valid session nothing is sent.
        if (!isAuthenticated()) {
            view.dismissProgress();
            view.hideLoading();
            return;
        }
        List<Boolean> answers = new ArrayList<>();
        // Example: selection [1, 3] becomes [false, true, false, true, false].
        for (int i = 0; i <= ULCERATING; i++) {
            answers.add(selectedSymptoms.contains(i));
        }
        // The smart check runs on automatic checks only; a manual check goes to a dermatologist.
        submitCall = networkApi.updateAnalysisQuestion(analysisId, answers, !manual, authentication.getToken(),
                authentication.getProfileId(), new NetworkApiProviderObserver<Analysis>() {
                    @Override
                    public void onSuccess(Analysis analysis) {
                        // A null analysis is not saved, but routing still goes on.
                        if (analysis != null) {
                            persistence.saveAnalysis(analysis);
                        }
                        routeAfterAnswers();
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        // The error may be null, in which case the view gets a null message.
                        view.dismissProgress();
                        view.showToast(statusCode, error != null ? error.getMessage() : null);
                    }
                });
    }

    private void routeAfterAnswers() {
        // A changing spot is sent to the duration question before any payment or study check.
        if (selectedSymptoms.contains(CHANGING)) {
            view.openMoleChangingQuestions(analysisId, folderId, manual, coordinateX, coordinateY, coordinateZ);
            return;
        }
        // The profile comes from the session read at construction.
        User profile = authentication.getProfile();
        if (isPaymentRequired(profile)) {
            view.openPurchaseCheck(analysisId, folderId, coordinateX, coordinateY, coordinateZ);
        } else if (manual && folderId == -1) {
            analysisPresenter.startSecondaryStudyWithCallback(analysisId, latitude(), longitude(), accuracy(), navigator,
                    purchaseTabListener(), product != null);
        } else if (manual) {
            // Without a standard check left, the check is paid first.
            if (profile != null && profile.getStandardCheckBalance() == 0) {
                refreshContent();
            } else {
                analysisPresenter.startSecondaryRefresh(analysisId, folderId, navigator);
            }
        } else if (folderId == -1) {
            analysisPresenter.startStudy(analysisId, latitude(), longitude(), accuracy(), analysisScreen,
                    purchaseTabListener(), product != null);
        } else {
            refreshContent();
        }
    }

    /** The study created for the spot: the payment that follows is for it. */
    @Override
    public void selectTab(int folderId) {
        this.folderId = folderId;
    }

    /** Without a product the analysis is updated at once; otherwise its payment methods are asked for. */
    @Override
    public void refreshContent() {
        // Without a product there is nothing to pay, so the analysis is updated at once.
        if (product == null) {
            analysisPresenter.startAnalysisUpdate(analysisId, folderId, analysisScreen);
            return;
        }
        User user = persistence.getUser();
        // The product id must be numeric, or parseInt throws. The amount cast to int drops any
        // fraction, and the locale is null when no user is stored.
        PaymentMethodsUseCase.PaymentMethodsParams params = new PaymentMethodsUseCase.PaymentMethodsParams(
                Integer.parseInt(product.getId()),
                analysisId,
                MERCHANT_ACCOUNT,
                countryResolver.getCountryCode(),
                product.getCurrency(),
                (int) product.getAmount(),
                user != null ? user.getLocaleString() : null);
        paymentMethodsUseCase.requestPaymentMethods(params, new UseCaseCallback<PaymentMethodsUseCase.PaymentMethodsResponse>() {
            @Override
            public void onSuccess(PaymentMethodsUseCase.PaymentMethodsResponse response) {
                try {
                    // The body is read and parsed as JSON. A read or parse failure shows the same
                    // error dialog as an API error.
                    view.onSubmitted(product, new JSONObject(response.body.string()));
                } catch (IOException | JSONException e) {
                    view.dismissProgress();
                    view.showErrorDialog();
                }
            }

            @Override
            public void onError(ApiError error) {
                view.dismissProgress();
                view.showErrorDialog();
            }
        });
    }

    /** After an authorised payment the analysis goes on as if no payment had been needed. */
    @Override
    public void finishPurchase() {
        // A manual check resumes with the secondary refresh, and an automatic one with the
        // analysis update.
        if (manual) {
            analysisPresenter.startSecondaryRefresh(analysisId, folderId, navigator);
        } else {
            analysisPresenter.startAnalysisUpdate(analysisId, folderId, analysisScreen);
        }
    }

    /** Fire and forget: the outcome never reaches the screen. */
    @Override
    public void logScreenEvent(String screenId, String eventName, int screenSubstate) {
        // The request carries no fourth value, and both callbacks are empty.
        trackEventRepository.sendEvent(new TrackEventRequestModel(screenId, eventName, screenSubstate, null),
                new UseCaseCallback<TrackEventRepository.Success>() {
                    @Override
                    public void onSuccess(TrackEventRepository.Success success) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /** Checks the session and marks the symptoms that the spot's previous check had. */
    @Override
    public void start() {
        // Without a valid session the view is told, and no previous answers are marked.
        if (!isAuthenticated()) {
            view.hideLoading();
            return;
        }
        view.setChosenBeforeVisibility(chosenBefore());
    }

    @Override
    public void stop() {
        // Cancelling the submission keeps its callback from reaching the view after stop. Clearing
        // the field lets the next fetchResult start fresh.
        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
        trackEventRepository.cancel();
    }

    private List<Integer> chosenBefore() {
        List<Integer> chosen = new ArrayList<>();
        if (folderId == -1) {
            return chosen;
        }
        Analysis previous = null;
        // Picks the newest analysis in the study other than the current one, skipping any without
        // a creation time. Example: with the current analysis, an older B and a newer C, the
        // result is C.
        List<Analysis> analyses = persistence.getAllAnalysesInStudy(folderId);
        if (analyses != null) {
            for (Analysis analysis : analyses) {
                if (analysis.getAnalysisId() == analysisId || analysis.getCreatedAt() == null) {
                    continue;
                }
                if (previous == null || analysis.getCreatedAt().after(previous.getCreatedAt())) {
                    previous = analysis;
                }
            }
        }
        if (previous == null) {
            return chosen;
        }
        // An analysis without symptoms marks only "no complaints". The others are added in index
        // order, so the list comes out sorted.
        if (!previous.hasSymptoms()) {
            chosen.add(NO_COMPLAINTS);
        }
        if (previous.isChanging()) {
            chosen.add(CHANGING);
        }
        if (previous.isItching()) {
            chosen.add(ITCHING);
        }
        if (previous.isBleeding()) {
            chosen.add(BLEEDING);
        }
        if (previous.isUlcerating()) {
            chosen.add(ULCERATING);
        }
        return chosen;
    }

    private boolean isAuthenticated() {
        return authentication != null && authentication.isValid();
    }

    /** Payment comes first only in the automatic flow, when the plan has run out and the wallet is empty. */
    private boolean isPaymentRequired(User profile) {
        // A manual check never requires payment here.
        return !manual && profile != null && profile.isSubscriptionExpired() && profile.hasEmptyWallet();
    }

    private PurchaseTabListener purchaseTabListener() {
        // The progress listener is passed as the purchase tab listener only when it implements
        // that interface, and null is passed otherwise.
        return listener instanceof PurchaseTabListener ? (PurchaseTabListener) listener : null;
    }

    /**
     * Missing coordinates are sent as 0. X is used as latitude, Y as longitude and Z as accuracy.
     */
    private double latitude() {
        return coordinateX != null ? coordinateX : 0;
    }

    private double longitude() {
        return coordinateY != null ? coordinateY : 0;
    }

    private int accuracy() {
        return coordinateZ != null ? coordinateZ : 0;
    }
}
