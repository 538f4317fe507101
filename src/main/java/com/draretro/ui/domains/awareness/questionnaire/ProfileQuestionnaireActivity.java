/*
 * Drives a step-by-step questionnaire in a pager that cannot be swiped. The page changes only
 * through the previous and next buttons, or through a next click run 300 ms after an answer event.
 * Each page shown is reported to the analytics tracker and, for two questionnaire types, also sent
 * to the tracking repository. The adapter, assigned from outside this class, gives one question
 * fragment per page. The next handler checks the current page; on the last page it checks every
 * page and passes the selected option ids to a registered result listener. Subclasses can run code
 * before the layout is set and can set questionnaireType to choose which screen code is tracked.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorretec.draretro.ac.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.LockableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import app.auth.ApiError;
import app.auth.UseCaseCallback;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;
import data.tracking.TrackEventRequestModel;
import data.tracking.TrackEventRepository;
import app.eventbus.AppEventBus;
import events.AnswerSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import questionnaire.QuestionnaireAdapter;
import questionnaire.QuestionnaireType;

public class ProfileQuestionnaireActivity extends BaseActivity {


    /**
     * Read in onCreate from the launching intent's "GoToProfileAtTheEnd" extra, and stays false
     * when there is no extras bundle or no such key; nothing else in this class reads it.
     */
    public boolean goToProfileAtTheEnd;

    /**
     * Stays null until assigned from outside this class; while it is null, nextButtonClicked
     * returns early, and both answer helpers below assume it is set.
     */
    public QuestionnaireAdapter adapter;

    @BindView(R.id.questionPager)
    public LockableViewPager pager;

    @BindView(R.id.questionCpi)
    public CirclePageIndicator riskProfileCpi;

    @BindView(R.id.questionPreviousButton)
    public Button previousButton;

    @BindView(R.id.questionNextButton)
    public Button nextButton;

    @Inject
    TrackEventRepository requestService;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Loaded from persistenceProvider at the end of onCreate; no other member of this class reads
     * it.
     */
    public AuthenticationResponse auth;

    /**
     * Created in onCreate, so it is tied to the thread running onCreate, and delayed next clicks
     * run back on that thread.
     */
    private Handler handler;
    /**
     * Null until setResultListener is called; a finished questionnaire then only sets RESULT_OK.
     */
    private OnQuestionnaireResultListener resultListener;
    /**
     * With UNKNOWN, trackPageOpened sends nothing; the field is protected so a subclass can switch
     * it to SKIN_TYPE or RISK_PROFILE.
     */
    protected QuestionnaireType questionnaireType = QuestionnaireType.UNKNOWN;

    /**
     * Before setting the layout
     */
    protected void beforeSetContentView() {
    }

    /**
     * Hook for subclasses
     */
    protected void afterViewsBound() {

    }

    /**
     * Check whether all questions are answered
     *
     * @return true if answered
     */
    private boolean allQuestionsAnswered() {
        // Starts true and becomes false on any null page or any page without a selection; the loop
        // never stops early, so every page is checked. For example, three pages with only the
        // second unanswered give false.
        boolean allAnswered = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == null || !adapter.getItem(i).hasSelection()) {
                allAnswered = false;
            }
        }
        return allAnswered;
    }

    /**
     * Collect answers
     *
     * @return Collection of selected answer indexes
     */
    private List<Integer> collectAnswers() {
        // Adds one entry per page in pager order, holding the optionId of that page's selected
        // option; picks of options 4, 1 and 7 on three pages give [4, 1, 7]. It is called only
        // after allQuestionsAnswered returned true, so each page has a fragment with a selection.
        List<Integer> selections = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            selections.add(adapter.getItem(i).getSelectedOption().optionId);
        }
        return selections;
    }

    /**
     * Track page open events
     *
     * @param page Page number on questionnaire
     */
    private void trackPageOpened(int page) {
        // page is 1-based because callers pass the pager index plus one; any type other than
        // SKIN_TYPE or RISK_PROFILE is neither tracked nor sent.
        switch (questionnaireType) {
            case SKIN_TYPE:
                analytics.trackSubState(ScreenCode.STQ01, page);
                submitEvent(ScreenCode.STQ01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), page);
                break;
            case RISK_PROFILE:
                analytics.trackSubState(ScreenCode.RSP01, page);
                submitEvent(ScreenCode.RSP01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the layout exists, so a subclass cannot use the
        // bound views here.
        beforeSetContentView();
        setContentView(R.layout.activity_question_general);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must come after setContentView, because the views are looked up in the inflated layout;
        // every later use of pager and the buttons depends on it.
        ButterKnife.bind(this);

        // Fills requestService and analytics, which trackPageOpened needs before the first page
        // event.
        DrareTroApp.getInstance().getAppComponent().inject(this);

        handler = new Handler();

        //not a scrolling pager - swiping is through buttons only
        pager.setPagingEnabled(false);

        riskProfileCpi.setStrokeColor(getResources().getColor(R.color.line_grey));
        riskProfileCpi.setFillColor(0xFF4E90E2);
        riskProfileCpi.setPageColor(getResources().getColor(R.color.line_grey));

        if (getIntent() != null) {
            Bundle intentBundle = getIntent().getExtras();
            if (intentBundle != null) {
                goToProfileAtTheEnd = intentBundle.getBoolean("GoToProfileAtTheEnd", false);
            }
        }

        // Fires only when the page changes, so the first page shown is not tracked here; onResume
        // reports it.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //hide the previous button on the 1st page
                previousButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                //track analytics
                trackPageOpened(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // persistenceProvider comes from the base class, since it is not declared here.
        auth = persistenceProvider.getAuth();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Reports the current page again on every resume, so coming back to the screen logs
        // another open event for the same page.
        super.onResume();

        //track analytics
        trackPageOpened(pager.getCurrentItem() + 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the bus holds this activity only between onStart
        // and onStop.
        AppEventBus.INSTANCE
                .getBus()
                .register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppEventBus.INSTANCE
                .getBus()
                .unregister(this);
    }

    /**
     * Go to the next question
     *
     * @param selectedAnswer Current question answer
     */
    public void goToNextQuestion(AnswerSelectedEvent selectedAnswer) {
        // After 300 ms it runs the same path as a next click, so the selection check still
        // applies; the event argument is not read.
        handler.postDelayed(new Runnable() {
            public void run() {
                nextButtonClicked();
            }
        }, 300);
    }

    @OnClick
    public void previousButtonClicked() {
        if (pager == null)
            return;

        //decrease the stage ONLY if allowed to
        int currentStage = pager.getCurrentItem();

        //if pager has not passed the first stage
        if (currentStage > 0) {
            //go back to previous stage
            pager.setCurrentItem(currentStage - 1, true);
        }
    }

    /**
     * Show load error
     */
    public void showLoadError() {
        // Hides any progress indicator from the base class before the dialog appears; OK only
        // closes the dialog and leaves the screen open.
        dismissProgress();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(getResources().getString(R.string.generalError));
        alertDialogBuilder.setMessage(getResources().getString(R.string.profile_questions_fetch_failed_text));
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.generalOk),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

        alertDialogBuilder.show();
    }

    public void setResultListener(OnQuestionnaireResultListener listener) {
        resultListener = listener;
    }

    /**
     * Submit an event
     *
     * @param category  Questionnaire category
     * @param event     Submitted event
     * @param eventNext Page number
     */
    public void submitEvent(String category, String event, int eventNext) {
        // One request is built per call; both callbacks are empty, so the outcome of the send is
        // not acted on.
        TrackEventRequestModel questionnaireEvent = new TrackEventRequestModel(category, event, eventNext, null);

        requestService.sendEvent(questionnaireEvent, new UseCaseCallback<TrackEventRepository.Success>() {
            @Override
            public void onError(ApiError response) {

            }

            @Override
            public void onSuccess(TrackEventRepository.Success response) {

            }
        });
    }

    @OnClick
    public void nextButtonClicked() {
        // Does nothing until an adapter has been assigned.
        if (adapter == null || pager == null)
            return;

        //save current Question Fragment
        int currentPage = pager.getCurrentItem();
        // With 5 pages, a selected answer on index 2 moves to index 3; a selected answer on index
        // 4 checks the whole set instead, because earlier pages can still be unanswered.
        final ProfileQuestionnaireFragment currentFragment = adapter.getItem(currentPage);

        //if no selection to current question
        if (!currentFragment.hasSelection()) {
            //remind the user to select an option before he can go forward
            currentFragment.markDescriptionError();
        }
        //check if this was the last Fragment in the pager
        else if (currentPage < adapter.getCount() - 1) {
            //go to next question
            pager.setCurrentItem(currentPage + 1, true);
        } else if (!allQuestionsAnswered()) {
            //Result is incomplete, tell user to fill in all questions
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.result_complete_all_questions),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only the result code is set; the answers go to the listener, not into a result
            // intent, and the activity is not finished here.
            setResult(Activity.RESULT_OK);

            if (resultListener != null) {
                //pass the result to the listener
                resultListener.onQuestionnaireResult(collectAnswers());
            }
        }
    }
}
