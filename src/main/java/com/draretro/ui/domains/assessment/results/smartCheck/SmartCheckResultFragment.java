/*
 * Shows the result of one stored analysis. onCreateView reads the analysis id and flow flag from
 * the arguments, loads the analysis from persistence and, only when its status is success, fills
 * the image, risk title, icon and texts. The severity chosen there is kept in a field so the
 * next-steps button can forward it, with the id and flow flag, to CheckSpotActivity. The share
 * button opens ShareAssessmentInterstitialActivity for the same analysis. Each resume reports a
 * screen-opened event to the analytics tracker and to the tracking repository.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorretec.draretro.ac.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.Risk;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.infrastructure.DrareTroApp;
import app.base.BaseFragment;
import com.draretro.ui.components.LockableScrollView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import javax.inject.Inject;

import app.auth.UseCaseCallback;
import app.auth.ApiError;
import analytics.AnalyticsEventType;
import analytics.ScreenCode;
import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;
import app.appconfig.RiskResources;
import lib.app.core.risk.RiskLevelMapper;
import richtext.TypefaceProvider;
import richtext.StyledText;
import richtext.SpanStyle;

public class SmartCheckResultFragment extends BaseFragment {
    /**
     * Severity to body-text string id; -1 is the failed case, and 2 and 3 share the high-risk
     * text.
     */
    private static final HashMap<Integer, Integer> riskTextIds = new HashMap<>();

    /**
     * Defaults to true when the argument is absent; controls result tracking and is passed on to
     * the next screen.
     */
    private boolean assessmentInFlow = true;

    private Analysis analysis;
    private int analysisId;
    /**
     * Set by bindRiskIndicator; stays 0 when the analysis is missing or not successful.
     */
    private int severity;

    @Inject
    public PersistenceProviderInterface persistenceProvider;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    TrackEventRepository assessmentApi;
    @Inject
    TypefaceProvider styleProvider;
    @Inject
    UserPropertiesTracker userPropertiesTracker;

    @Inject
    NetworkApiProviderInterface networkApi;

    @BindView(R.id.review_picture_iv)
    ImageView analysedIv;
    @BindView(R.id.review_picture_action_button)
    Button reviewPictureActionButton;
    @BindView(R.id.result_scroller)
    LockableScrollView resultScroller;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout scrollerLayout;
    @BindView(R.id.what_should_do_btn)
    OpenSansButton nextButton;
    @BindView(R.id.assessment_activity_risk_status_Tv)
    TextView riskIndicator;
    @BindView(R.id.result_body)
    OpenSansTextView resultBody;
    @BindView(R.id.action_body)
    OpenSansTextView actionBody;
    @BindView(R.id.action_heading)
    OpenSansTextView actionHeading;
    @BindView(R.id.riskIcon)
    ImageView riskIcon;

    /**
     * Tapping the picture scrolls the result back to its top.
     */
    @OnClick(R.id.review_picture_iv)
    void clickPic() {
        resultScroller.fullScroll(View.FOCUS_UP);
    }

    static {
        riskTextIds.put(-1, R.string.popup_analysis_failed_text);
        riskTextIds.put(0, R.string.assessmentDetailBodyLowRisk);
        riskTextIds.put(1, R.string.assessmentDetailBodyMediumRisk);
        riskTextIds.put(2, R.string.assessmentDetailBodyHighRisk);
        riskTextIds.put(3, R.string.assessmentDetailBodyHighRisk);
    }

    /**
     * Returns early when detached, since colors need a context. severity must be a key of
     * riskTextIds (-1 to 3); any other value gives a null id that cannot be unboxed.
     */
    private void showRiskResult(int severity) {
        Context context = getContext();

        if (context == null) {
            return;
        }

        HashMap<String, SpanStyle> bodyStyles = new HashMap<>();
        bodyStyles.put("bold", new SpanStyle(styleProvider.getBold(), 15, ContextCompat.getColor(context, R.color.sign_up_text_grey), 0, false));
        SpanStyle mainStyle = new SpanStyle(styleProvider.getRegular(), 15, ContextCompat.getColor(context, R.color.sign_up_text_grey), 0, false, true);

        riskIcon.setImageResource(RiskResources.getRiskIcon(severity));
        resultBody.setText(new StyledText(getString(riskTextIds.get(severity))).buildSpannable(bodyStyles, mainStyle));

        // At or above high risk the action text is shown and the button offers help to prepare;
        // below it the action heading and body are hidden.
        if (severity >= Risk.HIGH.getValue()) {
            actionBody.setText(new StyledText(getString(R.string.assessmentDetailActionHighRisk)).buildSpannable(bodyStyles, mainStyle));
            nextButton.setText(R.string.assessmentDetailHelpMePrepare);
        } else {
            actionBody.setVisibility(View.GONE);
            actionHeading.setVisibility(View.GONE);
            nextButton.setText(R.string.assessmentDetailActionHeading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before injection and loading because onAnalysisLoaded writes to them,
        // and injection must precede the persistenceProvider call.
        View view = inflater.inflate(R.layout.fragment_new_algorithm_finished_analysis, container, false);
        ButterKnife.bind(this, view);
        DrareTroApp.getInstance().getAppComponent().inject(this);

        // Without arguments no analysis is loaded, so both click handlers return at their null
        // checks.
        if (getArguments() == null) {
            return view;
        }

        // A missing id becomes -1 and is passed to getAnalysis as is.
        analysisId = getArguments().getInt("AnalysisId", -1);
        assessmentInFlow = getArguments().getBoolean("ASSESSMENT_IN_FLOW", true);
        analysis = persistenceProvider.getAnalysis(analysisId);

        onAnalysisLoaded();

        if (assessmentInFlow) {
            analytics.trackAssessmentResult();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reports the screen again.
        analytics.trackSubState(ScreenCode.RES01, 1);
        reportEvent(ScreenCode.RES01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), 1);
    }

    @OnClick(R.id.review_picture_action_button)
    public void onShareAssessmentResultsClick() {
        if (analysis == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ShareAssessmentInterstitialActivity.class);

        intent.putExtra("shareType", ShareAssessmentInterstitialActivity.ShareType.SINGLE_REPORT);
        intent.putExtra("assessmentId", analysis.getAnalysisId());
        intent.putExtra("assessmentType", analysis.getAssessmentType());
        startActivity(intent);
    }


    @OnClick(R.id.what_should_do_btn)
    void whatShouldDoClicked() {
        if (analysis == null) {
            return;
        }
        Intent intent = new Intent(getContext(), CheckSpotActivity.class);
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("ASSESSMENT_IN_FLOW", assessmentInFlow);
        intent.putExtra("EXTRA_SEVERITY", severity);
        intent.putExtra("EXTRA_SMART_CHECK_COUNT", analysis.getSmartCheckCount());
        intent.putExtra("assessmentType", analysis.getAssessmentType());
        intent.putExtra("extra_fragment_name", SmartCheckNextStepsFragment.class.getSimpleName());
        startActivity(intent);
    }


    /**
     * Only an analysis whose status equals "success", ignoring case, is displayed; it also records
     * the FIRST_ASSESSMENT flag in shared storage.
     */
    private void onAnalysisLoaded() {
        if (analysis == null || !"success".equalsIgnoreCase(analysis.getStatus())) {
            return;
        }

        SingleTinyDB.tinyDB.putBoolean("FIRST_ASSESSMENT", true);
        loadProcessedImage();
        bindRiskIndicator();
    }

    private void loadProcessedImage() {
        if (getContext() == null) {
            return;
        }

        // With no URL, any pending load into the view is cancelled and the image cleared so an
        // earlier picture is not shown.
        if (!TextUtils.isEmpty(analysis.getProcessedImageURL())) {
            Picasso.get().load(analysis.getProcessedImageURL())
                    .centerCrop()
                    .fit()
                    .into(analysedIv);
        } else {
            Picasso.get().cancelRequest(analysedIv);
            analysedIv.setImageDrawable(null);
        }
    }

    /**
     * The algorithm result is preferred unless it is null or -1: algorithmResult 2 gives 2, while
     * algorithmResult -1 with stored severity 0 gives 0. The local variable shadows the field,
     * which is copied at the end.
     */
    private void bindRiskIndicator() {
        int severity;
        if (analysis.getAlgorithmResult() == null || analysis.getAlgorithmResult() == -1) {
            severity = analysis.getSeverity();
        } else {
            severity = analysis.getAlgorithmResult();
        }


        this.severity = severity;
        riskIndicator.setText(getString(RiskResources.getRiskTitle(RiskLevelMapper.fromValue(severity))));
        showRiskResult(severity);

    }

    // Sends the event without acting on the outcome
    private void reportEvent(String type, String action, int level) {
        // Both callbacks are empty, so a failed send is neither retried nor shown.
        assessmentApi.sendEvent(new TrackEventRequestModel(type, action, level, null), new UseCaseCallback<TrackEventRepository.Success>() {
            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onSuccess(TrackEventRepository.Success object) {
            }
        });
    }
}
