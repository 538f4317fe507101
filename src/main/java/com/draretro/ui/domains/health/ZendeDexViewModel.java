/*
 * Loads the user's health feedback record when its lifecycle owner is created and turns each
 * outcome into one-shot Event values on separate LiveData streams that the screen observes. The
 * loaded record is kept in the feedback LiveData, and submitFeedbackAction reads its id to post
 * status changes such as start, remind later, do not remind and cancel through the action
 * repository. A record with assessments that is neither waiting nor idle is stored and immediately
 * sent a silent START. The fetch and the cancellation of both repositories run only if the
 * instance is added as an observer of a lifecycle.
 */
package com.draretro.ui.domains.health;

import app.auth.UseCaseCallback;
import app.auth.ApiError;

import analytics.AnalyticsTracker;
import analytics.ScreenCode;
import analytics.AnalyticsEventType;

import data.tracking.TrackEventRequestModel;
import data.tracking.TrackEventRepository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.braze.Braze;
import com.braze.models.cards.Card;
import com.draretro.data.model.ActionClass;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.infrastructure.DrareTroApp;

import app.events2.Event;

import app.actions.BrazeCardsPresenter;

import repository.ActionRepository;
import repository.FeedbackRepository;

public class ZendeDexViewModel extends ViewModel implements LifecycleObserver {
    /**
     * Repository and tracker fields are package-visible and non-final so the injector call in the
     * constructor can assign them; they stay null until it runs.
     */
    ActionRepository actionRepository;
    AnalyticsTracker analyticsTracker;
    TrackEventRepository eventRepository;
    FeedbackRepository feedbackRepository;
    /**
     * Holds the loaded ZendeDexFeedback itself rather than an Event, and submitFeedbackAction
     * treats a null value as nothing loaded yet.
     */
    private final MutableLiveData feedback;
    private final MutableLiveData remindLaterTrigger;
    private final MutableLiveData closeTrigger;
    private final MutableLiveData dismissTrigger;
    private final MutableLiveData cancelled;
    private final MutableLiveData doNotRemind;
    private final MutableLiveData remindLater;
    /**
     * feedbackId receives the record id when results are still awaited, pendingFeedbackId when the
     * record has no assessments or is idle.
     */
    private final MutableLiveData feedbackId;
    private final MutableLiveData pendingFeedbackId;
    private final MutableLiveData confirmTrigger;
    /**
     * Status streams carry Event wrappers so each posted true is consumed once; postValue lets
     * repository callbacks set them from any thread.
     */
    private final MutableLiveData loading;
    private final MutableLiveData inProgress;
    private final MutableLiveData updated;
    private final MutableLiveData notFound;

    public ZendeDexViewModel() {
        this.feedback = new MutableLiveData();
        this.remindLaterTrigger = new MutableLiveData();
        this.closeTrigger = new MutableLiveData();
        this.dismissTrigger = new MutableLiveData();
        this.cancelled = new MutableLiveData();
        this.doNotRemind = new MutableLiveData();
        this.remindLater = new MutableLiveData();
        this.feedbackId = new MutableLiveData();
        this.pendingFeedbackId = new MutableLiveData();
        this.confirmTrigger = new MutableLiveData();
        this.loading = new MutableLiveData();
        this.inProgress = new MutableLiveData();
        this.updated = new MutableLiveData();
        this.notFound = new MutableLiveData();
        // Injection runs last, after every LiveData field exists.
        DrareTroApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * True only when the action value is non-null and ends with "health-feedback"; a missing
     * action or value yields false instead of throwing.
     */
    private boolean isHealthFeedbackAction(ActionItem actionItem) {
        return (actionItem.getAction() == null || actionItem.getAction().getValue() == null || !actionItem.getAction().getValue().endsWith("health-feedback")) ? false : true;
    }

    private boolean isMedicalOrSafetyAction(ActionItem actionItem) {
        return actionItem.getActionClass() == ActionClass.MEDICAL ||
                actionItem.getActionClass() == ActionClass.SAFETY;
    }

    // Marks cached medical/safety content cards that lead to the health feedback as viewed
    private void markFeedbackCardsViewed() {
        // Only cards already in the local content-card cache are checked; a card whose conversion
        // returns null is skipped.
        for (Card card : Braze.getInstance(DrareTroApp.getInstance().getBaseContext()).getCachedContentCards()) {
            ActionItem actionItem = BrazeCardsPresenter.Companion.toActionItem(card);
            if (actionItem != null && isMedicalOrSafetyAction(actionItem) && isHealthFeedbackAction(actionItem)) {
                card.setViewed(true);
            }
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE; loading is posted before the request so
     * the screen can show progress while it is pending.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void fetchZendeDexFeedback() {
        trackScreenOpened();
        this.loading.postValue(new Event<>(true));
        this.feedbackRepository.fetchFeedback(new FeedbackRepository.FetchFeedbackRequest(), new UseCaseCallback<FeedbackRepository.FeedbackResponse>() {
            @Override
            public void onError(ApiError apiError) {
                // Every error ends the in-progress state; a 404 posts notFound, while any other
                // code posts updated and cancelled.
                ZendeDexViewModel.this.inProgress.postValue(new Event<>(true));
                if (apiError.code == 404) {
                    ZendeDexViewModel.this.notFound.postValue(new Event<>(true));
                } else {
                    ZendeDexViewModel.this.updated.postValue(new Event<>(true));
                    ZendeDexViewModel.this.cancelled.postValue(new Event<>(true));
                }
            }

            @Override
            public void onSuccess(FeedbackRepository.FeedbackResponse feedbackResponse) {
                FeedbackRepository.FeedbackResponse response = (FeedbackRepository.FeedbackResponse) feedbackResponse;
                // The checks run in order: WAITING_FOR_RESULTS first, then missing or empty
                // assessments or IDLE, else the record is stored; so a waiting record with no
                // assessments still goes to feedbackId, not pendingFeedbackId.
                if (response.feedback.getStatus() == ZendeDexFeedback.Status.WAITING_FOR_RESULTS) {
                    ZendeDexViewModel.this.inProgress.postValue(new Event<>(true));
                    ZendeDexViewModel.this.feedbackId.postValue(new Event<>(response.feedback.getId()));
                } else if (response.feedback.getAssessments() == null || response.feedback.getAssessments().isEmpty() || response.feedback.getStatus() == ZendeDexFeedback.Status.IDLE) {
                    ZendeDexViewModel.this.inProgress.postValue(new Event<>(true));
                    ZendeDexViewModel.this.pendingFeedbackId.postValue(new Event<>(response.feedback.getId()));
                } else {
                    ZendeDexViewModel.this.feedback.postValue(response.feedback);
                    // START is queued on the main looper after the postValue of the record, which
                    // is also dispatched to the main thread and queued first, so
                    // feedback.getValue() is no longer null when submitFeedbackAction checks it.
                    new Handler(Looper.getMainLooper()).post(() -> ZendeDexViewModel.this.submitFeedbackAction(ZendeDexActionRequest.Status.START));
                }
                // Runs after each of the three success outcomes, but not on error.
                ZendeDexViewModel.this.markFeedbackCardsViewed();
            }
        });
    }

    private void trackScreenOpened() {
        this.analyticsTracker.setScreen(ScreenCode.UHJ01);
        trackEvent(ScreenCode.UHJ01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    /**
     * Cancels in-flight requests of both repositories when the observed lifecycle reaches
     * ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        this.feedbackRepository.cancel();
        this.actionRepository.cancel();
    }

    /**
     * Getters return the mutable LiveData itself, so callers can both observe it and post to it.
     */
    public MutableLiveData getPendingFeedbackIdLiveData() {
        return this.pendingFeedbackId;
    }

    public MutableLiveData getDoNotRemindLiveData() {
        return this.doNotRemind;
    }

    public MutableLiveData getRemindLaterLiveData() {
        return this.remindLater;
    }

    public MutableLiveData getCancelledLiveData() {
        return this.cancelled;
    }

    public MutableLiveData getFeedbackLiveData() {
        return this.feedback;
    }

    public MutableLiveData getNotFoundLiveData() {
        return this.notFound;
    }

    public MutableLiveData getInProgressLiveData() {
        return this.inProgress;
    }

    public MutableLiveData getUpdatedLiveData() {
        return this.updated;
    }

    public MutableLiveData getLoadingLiveData() {
        return this.loading;
    }

    public MutableLiveData getDismissTriggerLiveData() {
        return this.dismissTrigger;
    }

    public MutableLiveData getCloseTriggerLiveData() {
        return this.closeTrigger;
    }

    public MutableLiveData getRemindLaterTriggerLiveData() {
        return this.remindLaterTrigger;
    }

    public MutableLiveData getFeedbackIdLiveData() {
        return this.feedbackId;
    }

    public MutableLiveData getConfirmTriggerLiveData() {
        return this.confirmTrigger;
    }

    public void submitDoNotRemind() {
        submitFeedbackAction(ZendeDexActionRequest.Status.DO_NOT_REMIND);
    }

    public void submitRemindMeLater() {
        submitFeedbackAction(ZendeDexActionRequest.Status.REMIND_ME_LATER);
    }

    /**
     * Trigger methods only post a one-shot Event to their stream and send nothing to the server.
     */
    public void triggerRemindLater() {
        this.remindLaterTrigger.postValue(new Event<>(true));
    }

    public void triggerDismiss() {
        this.dismissTrigger.postValue(new Event<>(true));
    }

    public void triggerClose() {
        this.closeTrigger.postValue(new Event<>(true));
    }

    public void triggerConfirm() {
        this.confirmTrigger.postValue(new Event<>(true));
    }

    /**
     * The result of the send is ignored: both callbacks are empty, so neither success nor failure
     * changes any state here.
     */
    public void trackEvent(String screen, String event, int progression) {
        this.eventRepository.sendEvent(new TrackEventRequestModel(screen, event, progression, null), new UseCaseCallback<TrackEventRepository.Success>() {
            @Override
            public void onError(ApiError apiError) {
            }

            @Override
            public void onSuccess(TrackEventRepository.Success trackEventResponse) {
            }
        });
    }

    public void submitFeedbackAction(ZendeDexActionRequest.Status actionType) {
        // Nothing is sent before a record is loaded; with no record, CANCEL still posts cancelled
        // so the screen can react, and every other status returns without effect.
        if (this.feedback.getValue() == null) {
            if (actionType == ZendeDexActionRequest.Status.CANCEL) {
                this.cancelled.postValue(new Event<>(true));
                return;
            }
            return;
        }
        // START is sent silently while the feedback screen is shown
        if (actionType != ZendeDexActionRequest.Status.START) {
            this.loading.postValue(new Event<>(true));
        }
        // The request targets the id of the stored record, and both callbacks use the captured
        // actionType to pick which streams to post.
        this.actionRepository.update(new ActionRepository.UpdateRequest(((ZendeDexFeedback) this.feedback.getValue()).getId(), new ZendeDexActionRequest(actionType)), new UseCaseCallback<ActionRepository.UpdateResponse>() {
            @Override
            public void onError(ApiError apiError) {
                // Any failure posts inProgress and updated; a failed START additionally posts
                // cancelled, matching the non-404 fetch error.
                ZendeDexViewModel.this.inProgress.postValue(new Event<>(true));
                ZendeDexViewModel.this.updated.postValue(new Event<>(true));
                if (actionType == ZendeDexActionRequest.Status.START) {
                    ZendeDexViewModel.this.cancelled.postValue(new Event<>(true));
                }
            }

            @Override
            public void onSuccess(ActionRepository.UpdateResponse updateResponse) {
                ZendeDexViewModel.this.inProgress.postValue(new Event<>(true));
                // START and any other unlisted status reach default, so a successful START posts
                // only inProgress.
                switch (actionType) {
                    case REMIND_ME_LATER:
                        ZendeDexViewModel.this.remindLater.postValue(new Event<>(true));
                        // Analytics are recorded only after the server accepts the status.
                        ZendeDexViewModel.this.analyticsTracker.trackRemindLater();
                        break;
                    case CANCEL:
                        ZendeDexViewModel.this.cancelled.postValue(new Event<>(true));
                        break;
                    case DO_NOT_REMIND:
                        ZendeDexViewModel.this.doNotRemind.postValue(new Event<>(true));
                        ZendeDexViewModel.this.analyticsTracker.trackDoNotRemind();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
