/*
 * Runs the health-journey question flow. It reads start flags from the launching intent, hands
 * them to the shared ZendeDexViewModel, and fills a non-swipeable view pager with one page per
 * question. LiveData events from the view model then drive the screen: progress show and hide, an
 * error toast, advancing one page, rebuilding pages at a given index, and appending a result page
 * at the end. Back navigation clears the current answer and steps back, and finish reports
 * RESULT_OK when the caller is waiting for results.
 */
package com.draretro.ui.domains.health.question;

import com.draretro.R;
import app.binding2.ViewPagerToolbarBinding;
import app.dialogs.ChoiceDialog;
import app.events2.Event;
import zendedex.ZendeDexViewModel;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.draretro.data.model.ZendeDexEndType;
import com.draretro.ui.base.BaseActivity;

/**
 * Orchestrates questions and results of health journey
 */

public class ZendeDexQuestionsActivity extends BaseActivity {
    /**
     * Read as an int; -1 is the default and means no journey was passed.
     */
    public static final String EXTRA_JOURNEY_ID = "extra_journey_id";
    /**
     * Also used as the argument key in ZendeDexQuestionFragment.
     */
    public static final String EXTRA_QUESTION_TYPE = "extra_question_type";

    /**
     * Stays null if onCreate returns early; onBackPressed checks for that case.
     */
    private ZendeDexPagerAdapter pagerAdapter;
    private ViewPagerToolbarBinding binding;
    private ZendeDexViewModel viewModel;
    private ActionBar actionBar;
    /**
     * True only when the waiting-for-results extra is present and true; finish then reports
     * RESULT_OK.
     */
    private boolean shouldSetResult;
    /**
     * Keys for the boolean start and status extras; getValue gives the string used with the
     * intent.
     */
    public enum IntentExtraKey {
        STATUS_WAITING_FOR_RESULTS("extra_status_waiting_for_results"),
        STATUS_ALREADY_COMPLETED("extra_status_already_completed"),
        STATUS_END_NO_FEEDBACK("extra_status_end_no_feedback"),
        STATUS_END_REMIND_LATER("extra_status_end_remind_later"),
        STATUS_HEALTH_JOURNEY_NOT_EXIST("extra_status_health_journey_not_exist"),
        START_LOW_RISK("extra_start_low_risk"),
        START_NORMAL_FOR_LOW_RISK("extra_start_normal_for_low_risk");

        private final String value;

        IntentExtraKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Bound to the layout's click listener and opens the leave confirmation dialog.
     */
    private final View.OnClickListener onNavigateClickListener = this::onBackButtonClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_journey_questions);
        binding.setClickListener(onNavigateClickListener);

        viewModel = new ViewModelProvider(this).get(ZendeDexViewModel.class);
        // Registers the view model for this activity's lifecycle events.
        this.getLifecycle().addObserver(viewModel);
        boolean isZendeDexNotExist = getIntent().getBooleanExtra(IntentExtraKey.STATUS_HEALTH_JOURNEY_NOT_EXIST.getValue(), false);

        int journeyId = getIntent().getIntExtra(EXTRA_JOURNEY_ID, -1);
        // With no journey id and no not-exist flag, nothing is observed or set up, so pagerAdapter
        // and actionBar stay null. For example, an intent with no extras gives journeyId -1 and
        // flag false and returns here. With the not-exist flag set, setup continues even with
        // journeyId -1.
        if (journeyId == -1 && !isZendeDexNotExist) {
            return;
        }

        shouldSetResult = getIntent().hasExtra(IntentExtraKey.STATUS_WAITING_FOR_RESULTS.getValue()) && getIntent().getBooleanExtra(IntentExtraKey.STATUS_WAITING_FOR_RESULTS.getValue(), false);
        boolean isAlreadyCompleted = getIntent().getBooleanExtra(IntentExtraKey.STATUS_ALREADY_COMPLETED.getValue(), false);
        boolean isEndTypeNoFeedback = getIntent().getBooleanExtra(IntentExtraKey.STATUS_END_NO_FEEDBACK.getValue(), false);
        boolean isEndTypeRemindLater = getIntent().getBooleanExtra(IntentExtraKey.STATUS_END_REMIND_LATER.getValue(), false);
        boolean isZendeDexTypeLowRisk = getIntent().getBooleanExtra(IntentExtraKey.START_LOW_RISK.getValue(), false);
        boolean isPendingQuestionAnswered = getIntent().getBooleanExtra(IntentExtraKey.START_NORMAL_FOR_LOW_RISK.getValue(), false);
        // The view model decides the starting questions and state from these flags before the
        // adapter reads getQuestions.
        viewModel.applyStartState(journeyId, shouldSetResult, isAlreadyCompleted, isEndTypeNoFeedback, isEndTypeRemindLater, isZendeDexNotExist, isZendeDexTypeLowRisk, isPendingQuestionAnswered);

        // setupToolbar must run before setupViewPager, because the page listener shows and hides
        // the home button through actionBar.
        observeViewModel();
        setupToolbar();
        setupPagerAdapter();
        setupViewPager();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the system back button.
        onBackPressed();

        return true;
    }

    @Override
    public void finish() {
        // When shouldSetResult is false the result is left as set elsewhere; onBackPressed and the
        // result page's close button set RESULT_OK themselves.
        if (shouldSetResult) {
            setResult(RESULT_OK);
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Covers the early return in onCreate, where no pager was set up.
        if (pagerAdapter == null) {
            super.onBackPressed();
            return;
        }
        boolean isLastQuestion = isResultPageShown();
        // On the result page back finishes with RESULT_OK. On the first question (index 0) back is
        // swallowed, so leaving from there goes through the exit dialog.
        if (isLastQuestion || binding.viewPager.getCurrentItem() <= 0) {
            if (isLastQuestion) {
                setResult(RESULT_OK);

                finish();
            }
            return;
        }

        // Clears the answer at the current index before asking the view model to go back. When
        // goBackTo returns true the pager is not moved here; when it returns false the pager steps
        // back one page, e.g. from 3 to 2.
        viewModel.clearAnswer(binding.viewPager.getCurrentItem());
        boolean isQuestionFlowPossible = viewModel.goBackTo(binding.viewPager.getCurrentItem());

        if (!isQuestionFlowPossible) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Static accessor used by the exit dialog's anonymous listener.
     */
    private static ZendeDexViewModel getViewModel(ZendeDexQuestionsActivity instance) {
        return instance.viewModel;
    }

    private boolean isResultPageShown() {
        // This relies on ZendeDexResultFragment pages being added only by addResultPage.
        return pagerAdapter.getItem(binding.viewPager.getCurrentItem()) instanceof ZendeDexResultFragment;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        // hideHomeButton and showHomeButton use actionBar without a null check, so they rely on it
        // being set here.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The journey starts on the first page, where no up arrow is shown.
            hideHomeButton();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.health_journey_questions_title);
        }
    }

    /**
     * Loading events show progress, submit events dismiss it, submit-done events show the error
     * toast, next-question events advance one page, question-index events rebuild the pages at
     * that index, and end events show the result page.
     */
    private void observeViewModel() {
        viewModel.getLoadingLiveData().observe(this, event -> onJourneyLoadingStarted(event));
        viewModel.getSubmitLiveData().observe(this, event -> onJourneyLoadingFinished(event));
        viewModel.getSubmitDoneLiveData().observe(this, event -> onErrorReceived(event));
        viewModel.getNextQuestionLiveData().observe(this, event -> onNextPageEvent(event));
        viewModel.getQuestionIndexLiveData().observe(this, event -> onJourneyStarted(event));
        viewModel.getEndLiveData().observe(this, event -> onJourneyEnded(event));
    }

    private void setupPagerAdapter() {
        pagerAdapter = new ZendeDexPagerAdapter(this);
        // Initial pages come from the questions the view model prepared in applyStartState.
        pagerAdapter.setQuestions(viewModel.getQuestions());
    }

    private void setupViewPager() {
        binding.viewPager.setAdapter(pagerAdapter);

        binding.pageIndicator.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The up arrow is hidden on the first page and shown on every later page.
                if (position == 0) {
                    hideHomeButtonFromPager(ZendeDexQuestionsActivity.this);
                } else {
                    showHomeButtonFromPager(ZendeDexQuestionsActivity.this);
                }
            }
        });
        // With swiping off, the page changes only through the setCurrentItem calls in this class.
        binding.viewPager.setPagingEnabled(false);
    }

    private static void hideHomeButtonFromPager(ZendeDexQuestionsActivity instance) {
        instance.hideHomeButton();
    }

    private static void showHomeButtonFromPager(ZendeDexQuestionsActivity instance) {
        instance.showHomeButton();
    }

    private void onBackButtonClicked(View view) {
        showExitDialog2();
    }

    private void onJourneyLoadingStarted(Event loadingEvent) {
        // Acts only when getContentIfNotHandled returns content, so an event whose content was
        // already taken does nothing.
        if (loadingEvent.getContentIfNotHandled() != null) {
            showProgress();
        }
    }

    private void onJourneyLoadingFinished(Event loadingEvent) {
        if (loadingEvent.getContentIfNotHandled() != null) {
            dismissProgress();
        }
    }

    private void hideHomeButton() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    private void showHomeButton() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    private void onErrorReceived(Event errorEvent) {
        if (errorEvent.getContentIfNotHandled() != null) {
            showErrorToast();
        }
    }

    private void onNextPageEvent(Event nextPageEvent) {
        if (nextPageEvent.getContentIfNotHandled() != null) {
            goToNextPage();
        }
    }

    private void onJourneyStarted(Event journeyStartEvent) {
        // The event content is the index of the question to show.
        final Integer questionIndex = (Integer) journeyStartEvent.getContentIfNotHandled();
        if (questionIndex != null) {
            // Re-reading the questions and setting the adapter again makes the pager rebuild its
            // pages; setQuestions also removes any result page.
            pagerAdapter.setQuestions(viewModel.getQuestions());

            binding.viewPager.setAdapter(pagerAdapter);
            binding.pageIndicator.setCurrentItem(questionIndex);
            // Posted so the jump runs after the pager has processed the new adapter; goToPage
            // ignores an index outside the new page count.
            binding.viewPager.post(() -> selectPage(questionIndex));
        }
    }

    @SuppressWarnings("unchecked")
    private void onJourneyEnded(Event journeyEndTypeEvent) {

        // The content pairs the end type with a flag that is passed on as the result page's
        // trackEvents.
        Pair<ZendeDexEndType, Boolean> endType = (Pair<ZendeDexEndType, Boolean>) journeyEndTypeEvent.getContentIfNotHandled();
        if (endType != null && endType.first != null) {
            showEndResult(endType.first, endType.second);
        }
    }

    /**
     * Opened from the navigation click listener.
     */
    private void showExitDialog2() {
        // Positive (the leave button) exits the journey in the view model, then finishes.
        // Negative keeps the user in the journey.
        ChoiceDialog.newInstance(R.string.health_journey_leave_title, R.string.health_journey_leave_message, R.string.health_journey_leave, R.string.check_spot_close_confirm, new ChoiceDialog.ChoiceListener() {
            @Override
            public void onPositive(ChoiceDialog dialog) {
                // exitJourney runs before finish, so the view model records the exit while the
                // activity is still alive.
                getViewModel(ZendeDexQuestionsActivity.this).exitJourney();
                finish();

                dialog.dismiss();
            }

            @Override
            public void onNegative(ChoiceDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), ChoiceDialog.TAG);
    }

    private void showErrorToast() {
        Toast.makeText(this, getString(R.string.camera_manual_photo_failed), Toast.LENGTH_SHORT).show();
    }

    private void goToNextPage() {
        // goToPage ignores an index past the end: with 5 pages and the pager on index 4, index 5
        // is dropped.
        int nextPageIndex = binding.viewPager.getCurrentItem() + 1;

        goToPage(nextPageIndex);
    }

    private void selectPage(Integer pageIndex) {
        goToPage(pageIndex);
    }

    private void goToPage(int pageIndex) {
        // Negative indexes and indexes at or above the count are both ignored.
        boolean isPageIndexExisting = pageIndex >= 0 && pageIndex < pagerAdapter.getCount();

        if (isPageIndexExisting) {
            binding.viewPager.setCurrentItem(pageIndex);
        }
    }

    /**
     * isFromAlert is passed to the result fragment as its trackEvents flag.
     */
    private void showEndResult(ZendeDexEndType endType, boolean isFromAlert) {
        pagerAdapter.addResultPage(endType, isFromAlert);
        // The pager must see the new count before the selection below. For example, 5 questions
        // give the result page index 5, count 6, and selection of item 5.
        pagerAdapter.notifyDataSetChanged();

        binding.viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);

        // The result page has no indicator or action button, and with the home button hidden the
        // way out is its own close button or back.
        binding.pageIndicator.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);

        hideHomeButton();

        actionBar.setTitle(R.string.health_journey_result_title);
    }
}
