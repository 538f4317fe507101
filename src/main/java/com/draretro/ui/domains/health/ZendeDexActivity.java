/*
 * Builds a results screen for a set of assessments and routes the user into
 * ZendeDexQuestionsActivity. When the view model publishes feedback, each assessment gets a row
 * with its image, risk icon, date or warning text and a cropped body map with the spot circled.
 * The header, texts and buttons then switch between a high/urgent layout and a moderate one. Every
 * other step is driven by observed view model events: each Event handler acts only on non-null
 * data, then shows or hides progress, shows a toast or dialog, finishes, or opens the questions
 * screen with a journey id and one status flag. Back and up navigation send a cancel status
 * instead of closing, and a RESULT_OK from the questions screen closes this one.
 */
package com.draretro.ui.domains.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding2.MainScreenBaseBinding;
import app.events2.Event;
import app.format.DateFormats;
import app.imagestore.AppUtils;
import app.viewmodel.ZendeDexViewModel;
import app.viewmodel.InfoDialogFragment2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.data.model.Folder;
import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.model.RecommendationState;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.health.question.ZendeDexQuestionsActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapBaseView;

import image.ImageLoader2;

import java.util.List;

public class ZendeDexActivity extends BaseActivity {

    /**
     * Request code for ZendeDexQuestionsActivity; onActivityResult matches it so only results from
     * that screen can close this one.
     */
    private static final int REQ_CODE_QUESTIONS = 111;
    /**
     * Filled lazily by getBodyMapBitmap and reused for every row whose z is 1; defaultBitmap holds
     * the other drawable for any other z.
     */
    private Bitmap highRiskBitmap;
    private Bitmap defaultBitmap;
    /**
     * Created once by initHighlightPaint and shared by all crops drawn in setAssessmentImage.
     */
    private Paint highlightPaint;
    private MainScreenBaseBinding binding;
    private ZendeDexViewModel viewModel;

    /**
     * Builds one row for an assessment and appends it to buttonsLayout, so rows appear in call
     * order; isLast hides the separator under the final row.
     */
    private void addAssessmentView(final Folder assessment, boolean isLast) {
        LayoutInflater inflater = getLayoutInflater();
        // Passing the root with attachToRoot false gives the row layout params from that parent
        // without attaching it; it is added to buttonsLayout at the end instead.
        View item = inflater.inflate(R.layout.item_journey_risk_indicator, (ViewGroup) binding.getRoot(), false);
        ShimmerFrameLayout shimmerImage = item.findViewById(R.id.itemardiq12);
        ImageLoader2.loadImage(this, item.findViewById(R.id.scanIco2), true, assessment.getImageUrl(), shimmerImage, null, null, null);
        RecommendationState riskLevel = assessment.getRecommendationStateEnum();
        // NO_RECOMMENDATION_STATE leaves both the risk icon and the date text as inflated.
        if (riskLevel != RecommendationState.NO_RECOMMENDATION_STATE) {
            ((ImageView) item.findViewById(R.id.riskLevelIco)).setImageResource(assessment.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState());
            switch (riskLevel) {
                case HIGH_RISK:
                case URGENT:
                    ((TextView) item.findViewById(R.id.date)).setText(R.string.high_risk_detected);
                    break;
                case CLEARLY_BENIGN:
                case LOW_RISK:
                case MONITOR:
                    // Lower levels show the creation date in long format, or keep the layout's
                    // text when no date is set.
                    if (assessment.getCreatedAt() != null) {
                        ((TextView) item.findViewById(R.id.date)).setText(DateFormats.longDateFormat.format(assessment.getCreatedAt()));
                    }
                    break;
                default:
                    break;
            }
        }
        if (isLast) {
            item.findViewById(R.id.separator).setVisibility(View.INVISIBLE);
        }
        setAssessmentImage(assessment, item.findViewById(R.id.itemardiq1));
        binding.buttonsLayout.addView(item);
    }

    private void cancelJourney() {
        viewModel.updateJourneyStatus(ZendeDexActionRequest.Status.CANCEL);
    }

    /**
     * Shows a square crop of the body map around the assessment's x/y with a dot on the spot; if
     * any of x, y or z is null the image view is hidden instead.
     */
    private void setAssessmentImage(Folder assessment, ImageView imageView) {
        if (assessment.getX() != null && assessment.getY() != null && assessment.getZ() != null) {
            Bitmap bitmap = getBodyMapBitmap(assessment);
            // Pixel position in the full bitmap: the value from BodyMapBaseView's normalize
            // methods scaled by the bitmap's width or height.
            float x = bitmap.getWidth() * BodyMapBaseView.normalizeX(assessment.getX().floatValue());
            float y = bitmap.getHeight() * BodyMapBaseView.normalizeY(assessment.getY().floatValue());
            // Crop a square of half the body map width around the marked spot, kept inside the bitmap
            int width = bitmap.getWidth() / 2;
            int leftTopOffset = width / 2;
            int startX = ((int) x) - leftTopOffset;
            int startY = ((int) y) - leftTopOffset;
            // Example: a 400x800 bitmap with x at 360 gives width 200 and startX 260; 260 plus 200
            // exceeds 400, so startX becomes 200 and the dot lands at 160 in the crop. Clamping
            // shifts the square rather than shrinking it, so the dot sits off centre near an edge.
            if (startX < 0) {
                startX = 0;
            } else if (startX + width > bitmap.getWidth()) {
                startX = bitmap.getWidth() - width;
                width = bitmap.getWidth() - startX;
            }
            if (startY < 0) {
                startY = 0;
            } else if (startY + width > bitmap.getHeight()) {
                startY = bitmap.getHeight() - width;
                width = bitmap.getHeight() - startY;
            }
            // Canvas needs a mutable bitmap, and createBitmap may return an immutable one or even
            // the cached source, so the copy keeps drawing off the shared cached body map.
            bitmap = Bitmap.createBitmap(bitmap, startX, startY, width, width)
                    .copy(Bitmap.Config.ARGB_8888, true);
            initHighlightPaint();
            Canvas canvas = new Canvas(bitmap);
            // Subtracting the crop origin turns the full-map position into crop coordinates; the
            // radius is 10 pixels of the cropped bitmap.
            canvas.drawCircle(x - startX, y - startY, 10f, highlightPaint);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes each drawable only on first use and returns the cached bitmap after that; z equal to
     * 1 selects navbody_f and any other value navbody_b. Callers must ensure z is non-null,
     * because the comparison unboxes it.
     */
    private Bitmap getBodyMapBitmap(Folder assessment) {
        Bitmap bitmap;
        if (assessment.getZ() == 1D) {
            if (highRiskBitmap == null) {
                highRiskBitmap = AppUtils.drawableToBitmap(this, R.drawable.navbody_f);
            }
            bitmap = highRiskBitmap;
        } else {
            if (defaultBitmap == null) {
                defaultBitmap = AppUtils.drawableToBitmap(this, R.drawable.navbody_b);
            }
            bitmap = defaultBitmap;
        }
        return bitmap;
    }

    /**
     * Uses the binding's toolbar as action bar with the up arrow shown, which onSupportNavigateUp
     * routes to cancelJourney.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.journey_title);
        }
    }

    /**
     * Plural text only for more than one assessment; zero or one uses the singular string.
     */
    private void setAssessmentCountText(int assessmentCount) {
        binding.headerText.setText(assessmentCount > 1 ? R.string.assessments_high_risk_detected
                : R.string.assessment_high_risk_detected);
    }

    /**
     * Adds a row per assessment and returns the highest state as judged by isHigherRiskThan,
     * starting from NO_RECOMMENDATION_STATE. An empty list adds nothing and returns that starting
     * state.
     */
    private RecommendationState processAssessments(List<Folder> assessments) {
        RecommendationState highestRiskLevel = RecommendationState.NO_RECOMMENDATION_STATE;
        for (int i = 0; i < assessments.size(); i++) {
            Folder a = assessments.get(i);
            addAssessmentView(a, i == assessments.size() - 1);
            if (a.getRecommendationStateEnum().isHigherRiskThan(highestRiskLevel)) {
                highestRiskLevel = a.getRecommendationStateEnum();
            }
        }
        return highestRiskLevel;
    }

    private void initHighlightPaint() {
        if (highlightPaint == null) {
            highlightPaint = new Paint();
            highlightPaint.setColor(ContextCompat.getColor(this, R.color.redSix));
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setAntiAlias(true);
        }
    }

    /**
     * With this activity as lifecycle owner, each handler runs only while the screen is at least
     * started and is removed on destroy. getUpdated drives the error toast, getStarted finishes
     * the screen and getJourneyId opens questions as already completed.
     */
    private void observeViewModel() {
        viewModel.getSubmitting().observe(this, this::onLoadingStarted);
        viewModel.getLoading().observe(this, this::onLoadingFinished);
        viewModel.getUpdated().observe(this, this::onErrorReceived);
        viewModel.getNotFound().observe(this, this::onJourneyNotFound);
        viewModel.getCancelEvent().observe(this, this::onShowInfoDialog);
        viewModel.getRemindDialog().observe(this, this::onContinue);
        viewModel.getRatingDialog().observe(this, this::onStartNormalForLowRisk);
        viewModel.getFeedbackDialog().observe(this, this::onStartLowRisk);
        viewModel.getStarted().observe(this, this::onFinish);
        viewModel.getDoNotRemindEvent().observe(this, this::onEndNoFeedback);
        viewModel.getRemindLaterEvent().observe(this, this::onRemindLater);
        viewModel.getFeedbackId().observe(this, this::onWaitingForResults);
        viewModel.getJourneyId().observe(this, this::onAlreadyCompleted);
        viewModel.getFeedback().observe(this, this::handleFeedbackLoaded);
    }

    /**
     * Rows are appended to buttonsLayout without clearing it, so each feedback delivery adds
     * another set. High or urgent keeps the layout's buttons and sets the header by count.
     * Anything else, including an empty list, switches to the moderate texts and swaps which
     * buttons show.
     */
    private void updateFeedbackUi(List<Folder> assessments) {
        binding.scrollView.setVisibility(View.VISIBLE);
        RecommendationState highestRiskLevel = processAssessments(assessments);
        if (highestRiskLevel == RecommendationState.HIGH_RISK
                || highestRiskLevel == RecommendationState.URGENT) {
            binding.footerTitle.setText(R.string.close_to_doctor);
            binding.subtitleText.setText(
                    R.string.get_professional_review_of_your_assessment_results);
            setAssessmentCountText(assessments.size());
        } else { // low / moderate risk
            binding.footerTitle.setText(R.string.enhance_your_health_journey);
            binding.subtitleText.setText(assessments.size() > 1
                    ? R.string.your_assessments_moderate_are
                    : R.string.your_assessment_moderate_is);
            binding.headerText.setText(R.string.moderate_risk_detected);
            binding.button5.setVisibility(View.VISIBLE);
            binding.button1.setVisibility(View.VISIBLE);
            binding.button4.setVisibility(View.GONE);
            binding.iconView.setVisibility(View.GONE);
            binding.button3.setVisibility(View.GONE);

        }
    }

    //region Events
    private void onLoadingStarted(Event e) {
        // This and every Event handler below ignores an event whose data is null.
        if (e.getData() != null) {
            showProgress();
        }
    }

    private void onLoadingFinished(Event e) {
        if (e.getData() != null) {
            dismissProgress();
        }
    }

    private void onRemindLater(Event e) {
        // Needs loaded feedback, since its id becomes the journey id for the questions screen;
        // without it the event is dropped.
        if (e.getData() != null && viewModel.getFeedback().getValue() != null) {
            openQuestions(viewModel.getFeedback().getValue().getId(), ZendeDexQuestionsActivity.IntentExtraKey.STATUS_END_REMIND_LATER);
        }
    }

    private void onWaitingForResults(Event e) {
        // The payload itself is the journey id, so it must be an Integer or the cast throws.
        Integer journeyId = (Integer) e.getData();
        if (journeyId != null) {
            openQuestions(journeyId, ZendeDexQuestionsActivity.IntentExtraKey.STATUS_WAITING_FOR_RESULTS);
        }
    }

    private void onAlreadyCompleted(Event e) {
        Integer journeyId = (Integer) e.getData();
        if (journeyId != null) {
            openQuestions(journeyId, ZendeDexQuestionsActivity.IntentExtraKey.STATUS_ALREADY_COMPLETED);
        }
    }

    private void handleFeedbackLoaded(ZendeDexFeedback feedback) {
        updateFeedbackUi(feedback.getAssessments());
    }

    private void onErrorReceived(Event e) {
        if (e.getData() != null) {
            showErrorToast();
        }
    }

    private void onJourneyNotFound(Event e) {
        if (e.getData() != null) {
            // No journey exists, so -1 is sent as the id together with the not-exist flag.
            openQuestions(-1, ZendeDexQuestionsActivity.IntentExtraKey.STATUS_HEALTH_JOURNEY_NOT_EXIST);
        }
    }

    private void onShowInfoDialog(Event e) {
        if (e.getData() != null) {
            showDialogFragment(InfoDialogFragment2.newInstance(), InfoDialogFragment2.class.getSimpleName());
        }
    }

    private void onContinue(Event e) {
        if (e.getData() != null && viewModel.getFeedback().getValue() != null) {
            // A null key leaves every status flag false in openQuestions, starting the questions
            // screen with no status.
            openQuestions(viewModel.getFeedback().getValue().getId(), null);
        }
    }

    private void onStartNormalForLowRisk(Event e) {
        if (e.getData() != null && viewModel.getFeedback().getValue() != null) {
            openQuestions(viewModel.getFeedback().getValue().getId(), ZendeDexQuestionsActivity.IntentExtraKey.START_NORMAL_FOR_LOW_RISK);
        }
    }

    private void onStartLowRisk(Event e) {
        if (e.getData() != null && viewModel.getFeedback().getValue() != null) {
            openQuestions(viewModel.getFeedback().getValue().getId(), ZendeDexQuestionsActivity.IntentExtraKey.START_LOW_RISK);
        }
    }

    private void onFinish(Event e) {
        if (e.getData() != null) {
            finish();
        }
    }

    private void onEndNoFeedback(Event e) {
        if (e.getData() != null && viewModel.getFeedback().getValue() != null) {
            openQuestions(viewModel.getFeedback().getValue().getId(), ZendeDexQuestionsActivity.IntentExtraKey.STATUS_END_NO_FEEDBACK);
        }
    }

    private void showErrorToast() {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the id under extra_journey_id and one boolean per IntentExtraKey, true only for the
     * given key. The receiver therefore finds every flag present, with at most one of them set.
     */
    private void openQuestions(int zendeDexId, ZendeDexQuestionsActivity.IntentExtraKey extra) {
        Intent intent = new Intent(this, ZendeDexQuestionsActivity.class);
        intent.putExtra("extra_journey_id", zendeDexId);
        for (ZendeDexQuestionsActivity.IntentExtraKey key : ZendeDexQuestionsActivity.IntentExtraKey.values()) {
            intent.putExtra(key.getValue(), key == extra);
        }
        startActivityForResult(intent, REQ_CODE_QUESTIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful questions flow also closes this screen; any other result or request code
        // leaves it open.
        if (requestCode == REQ_CODE_QUESTIONS && resultCode == RESULT_OK) {
            finish();
        }
    }
    //endregion

    //region Actions
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly: it only asks the view
        // model for CANCEL. The screen stays until an observed event calls finish or the questions
        // screen returns RESULT_OK.
        cancelJourney();
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and view model are set up before observeViewModel, because the handlers it
        // registers use both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_journey);
        viewModel = new ViewModelProvider(this).get(ZendeDexViewModel.class);
        // Registers the view model to receive this activity's lifecycle callbacks.
        getLifecycle().addObserver(viewModel);
        binding.setViewModel(viewModel);

        setupToolbar();
        observeViewModel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same cancel path as back; returning true marks the up press as handled without default
        // navigation.
        cancelJourney();
        return true;
    }
}
