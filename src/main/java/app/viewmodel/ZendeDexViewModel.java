/*
 * Drives a feedback screen: when an observed lifecycle reaches ON_CREATE, it logs a screen-opened
 * analytics event, fetches the current feedback and turns the outcome into one-shot Event values
 * on LiveData that the screen observes. The fetched feedback, once stored in the feedback
 * LiveData, is the shared state that later status changes need, because updateJourneyStatus sends
 * its id and does nothing without it. User choices such as remind later or do not remind go
 * through updateJourneyStatus to the action use case, and analytics go through submitFeedback.
 * ON_DESTROY cancels the fetch and action use cases.
 */
package app.viewmodel;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.actions.BrazeCardsPresenter;

import app.events2.Event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.braze.Braze;
import com.braze.models.cards.Card;
import com.draretro.data.model.ActionClass;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.infrastructure.DrareTroApp;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import java.util.List;

import usecase.ActionUseCase;
import usecase.FetchUseCase;

/**
 * Must be registered as a lifecycle observer, otherwise neither the ON_CREATE fetch nor the
 * ON_DESTROY cancel ever runs.
 */
public class ZendeDexViewModel extends ViewModel implements LifecycleObserver {

    /**
     * ZendeDexViewModelInjector assigns these package-private fields, and the fetch, the analytics
     * call and the status updates dereference them without checks.
     */
    ActionUseCase actionUseCase;

    FetchUseCase fetchUseCase;

    TrackEventRepository feedbackUseCase;

    AnalyticsTracker journeyRepository;

    /**
     * Unlike the other fields it holds a plain value rather than an Event, and updateJourneyStatus
     * reads it for the request id.
     */
    private final MutableLiveData<ZendeDexFeedback> feedback = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> remindDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> ratingDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> feedbackDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> started = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> doNotRemindEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> remindLaterEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> feedbackId = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> journeyId = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> cancelEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> submitting = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> updated = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> notFound = new MutableLiveData<>();

    public ZendeDexViewModel() {
        DrareTroApp.getInstance().getAppComponent().inject(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void fetchZendeDexFeedback() {
        // The screen-opened event is sent before the fetch, so it is logged even when the fetch
        // fails; submitting is raised before the request starts.
        trackScreenOpened();
        submitting.setValue(new Event<>(Boolean.TRUE));
        fetchUseCase.execute(new FetchUseCase.FetchRequest(), new UseCaseCallback() {
            @Override
            public void onSuccess(final UseCase.ApiSuccess useCaseSuccess) {
                handleSuccess((FetchUseCase.FetchSuccess) useCaseSuccess);
            }

            public void handleSuccess(final FetchUseCase.FetchSuccess successResponse) {
                // There are three outcomes: a WAITING_FOR_RESULTS status emits feedbackId; null or
                // empty assessments, or an IDLE status, emit journeyId; only the remaining case,
                // such as a non-idle status with at least one assessment, is stored and answered
                // with a START update. The waiting check comes first, so a waiting feedback with
                // no assessments still takes the feedbackId branch.
                if (successResponse.feedback.getStatus() == ZendeDexFeedback.Status.WAITING_FOR_RESULTS) {
                    loading.setValue(new Event<>(true));
                    feedbackId.setValue(new Event<>(successResponse.feedback.getId()));
                } else if (successResponse.feedback.getAssessments() == null ||
                        successResponse.feedback.getAssessments().isEmpty() ||
                        successResponse.feedback.getStatus() == ZendeDexFeedback.Status.IDLE) {
                    loading.setValue(new Event<>(true));
                    journeyId.setValue(new Event<>(successResponse.feedback.getId()));
                } else {
                    // Must come before updateJourneyStatus, which returns at once while feedback
                    // is null.
                    feedback.setValue(successResponse.feedback);
                    updateJourneyStatus(ZendeDexActionRequest.Status.START);
                }
                // Runs after whichever success branch was taken; a failed fetch leaves the cards
                // untouched.
                markCachedContentCardsViewed();
            }

            @Override
            public void onError(final ApiError error) {
                loading.setValue(new Event<>(Boolean.TRUE));
                // A 404 raises only notFound, while any other error raises both updated and
                // started; loading is raised in both cases.
                if (error.code == 404) {
                    notFound.setValue(new Event<>(true));
                } else {
                    updated.setValue(new Event<>(true));
                    started.setValue(new Event<>(true));
                }
            }
        });

    }

    private boolean isHealthFeedbackAction(ActionItem actionItem) {
        // Both nulls are checked before the suffix test, so an item without an action or value is
        // never treated as health feedback.
        return actionItem.getAction() != null &&
                actionItem.getAction().getValue() != null &&
                actionItem.getAction().getValue().endsWith("health-feedback");
    }

    private boolean isMedicalOrSafetyAction(ActionItem actionItem) {
        return actionItem.getActionClass() == ActionClass.MEDICAL ||
                actionItem.getActionClass() == ActionClass.SAFETY;
    }

    private void markCachedContentCardsViewed() {
        Braze braze = Braze.getInstance(DrareTroApp.getInstance().getBaseContext());
        List<Card> cachedContentCards = braze.getCachedContentCards();
        // Braze answers null until content cards have been fetched once: then none is marked.
        if (cachedContentCards == null) return;
        // A card is marked only when it converts to an ActionItem, its class is MEDICAL or SAFETY,
        // and its action value ends with "health-feedback". For example, a SAFETY card with that
        // suffix is marked, while a MEDICAL card with any other value is not.
        for (Card card : cachedContentCards) {
            ActionItem actionItem = BrazeCardsPresenter.Companion.toActionItem(card);
            if (actionItem != null &&
                    isMedicalOrSafetyAction(actionItem) &&
                    isHealthFeedbackAction(actionItem)) {
                card.setViewed(true);
            }
        }
    }

    private void trackScreenOpened() {
        // The subState of -1 is passed through as given, and since submitFeedback discards the
        // result, nothing here depends on it.
        journeyRepository.setScreen(ScreenCode.UHJ01);
        submitFeedback(ScreenCode.UHJ01.getScreenIdentifier(),
                AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Only these two use cases are cancelled; the tracking call started by submitFeedback is
        // left running.
        fetchUseCase.cancel();
        actionUseCase.cancel();
    }

    /**
     * These getters hand out the MutableLiveData itself, so observers can also set values on it.
     */
    public MutableLiveData<Event<Integer>> getJourneyId() {
        return journeyId;
    }

    public MutableLiveData<Event<Boolean>> getDoNotRemindEvent() {
        return doNotRemindEvent;
    }

    public MutableLiveData<Event<Boolean>> getRemindLaterEvent() {
        return remindLaterEvent;
    }

    public MutableLiveData<Event<Boolean>> getStarted() {
        return started;
    }

    public MutableLiveData<ZendeDexFeedback> getFeedback() {
        return feedback;
    }

    public MutableLiveData<Event<Boolean>> getNotFound() {
        return notFound;
    }

    public MutableLiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public MutableLiveData<Event<Boolean>> getUpdated() {
        return updated;
    }

    public MutableLiveData<Event<Boolean>> getSubmitting() {
        return submitting;
    }

    public MutableLiveData<Event<Boolean>> getFeedbackDialog() {
        return feedbackDialog;
    }

    public MutableLiveData<Event<Boolean>> getRatingDialog() {
        return ratingDialog;
    }

    public MutableLiveData<Event<Boolean>> getRemindDialog() {
        return remindDialog;
    }

    public MutableLiveData<Event<Integer>> getFeedbackId() {
        return feedbackId;
    }

    public MutableLiveData<Event<Boolean>> getCancelEvent() {
        return cancelEvent;
    }

    public void doNotRemind() {
        updateJourneyStatus(ZendeDexActionRequest.Status.DO_NOT_REMIND);
    }

    public void remindLater() {
        updateJourneyStatus(ZendeDexActionRequest.Status.REMIND_ME_LATER);
    }

    public void showRemindDialog() {
        remindDialog.setValue(new Event<>(true));
    }

    public void showFeedbackDialog() {
        feedbackDialog.setValue(new Event<>(true));
    }

    public void showRatingDialog() {
        ratingDialog.setValue(new Event<>(Boolean.TRUE));
    }

    public void requestCancel() {
        cancelEvent.setValue(new Event<>(true));
    }

    /**
     * The call is fire-and-forget: the success handler is empty and errors are dropped, so callers
     * get no signal either way; the fourth request field is always null.
     */
    public void submitFeedback(final String screenId, final String eventName, final int subState) {
        feedbackUseCase.sendEvent(new TrackEventRequestModel(screenId,
                eventName,
                subState,
                null), new UseCaseCallback() {
            @Override
            public void onSuccess(final UseCase.ApiSuccess useCaseSuccess) {
                handleSuccess((TrackEventRepository.Success) useCaseSuccess);
            }

            public void handleSuccess(final TrackEventRepository.Success successResponse) {

            }

            @Override
            public void onError(ApiError error) {
                // Errors are ignored.
            }
        });
    }

    public void updateJourneyStatus(final ZendeDexActionRequest.Status status) {
        // Without stored feedback there is no id to send, so only CANCEL still raises started and
        // every other status is dropped without any event.
        if (feedback.getValue() == null) {
            if (status == ZendeDexActionRequest.Status.CANCEL) {
                started.setValue(new Event<>(true));
            }
            return;
        }

        // START is sent automatically after a successful fetch, which has already raised
        // submitting; every other status raises it again here.
        if (status != ZendeDexActionRequest.Status.START) {
            submitting.setValue(new Event<>(true));
        }

        // The id is read once, so the request uses the feedback stored at call time even if the
        // value changes before the callback.
        final int id = feedback.getValue().getId();
        final ZendeDexActionRequest request = new ZendeDexActionRequest(status);

        actionUseCase.execute(new ActionUseCase.ActionRequest(id, request), new UseCaseCallback() {
            @Override
            public void onSuccess(final UseCase.ApiSuccess useCaseSuccess) {
                handleSuccess((ActionUseCase.ActionSuccess) useCaseSuccess);
            }

            public void handleSuccess(final ActionUseCase.ActionSuccess successResponse) {
                // loading is raised for every status; START matches no case and so triggers
                // nothing more.
                loading.setValue(new Event<>(true));
                switch (status) {
                    case REMIND_ME_LATER:
                        remindLaterEvent.setValue(new Event<>(true));
                        // REMIND_ME_LATER and DO_NOT_REMIND each fire their own event and then
                        // call a different tracker method.
                        journeyRepository.onLogout();
                        break;
                    case CANCEL:
                        started.setValue(new Event<>(true));
                        break;
                    case DO_NOT_REMIND:
                        doNotRemindEvent.setValue(new Event<>(true));
                        journeyRepository.onPurchaseRestored();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(ApiError error) {
                // A failure raises loading and updated for any status, and started is added only
                // for START, matching the fetch error path so a failed automatic start still
                // raises started.
                loading.setValue(new Event<>(true));
                updated.setValue(new Event<>(true));
                if (status == ZendeDexActionRequest.Status.START) {
                    started.setValue(new Event<>(true));
                }
            }
        });
    }
}
