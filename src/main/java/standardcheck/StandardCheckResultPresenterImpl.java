/*
 * Call setSelectedItemId and attachView before start(), because start reads the id and calls the
 * view without a null check. shouldHideAlgoResult reads the stored user's feature flags again on
 * every call. stop() cancels the tracking repository, and trackEvent sends events through
 * callbacks that do nothing.
 */
package standardcheck;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.User;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

/**
 * Reads the selected analysis from the local store and shows its picture; tracking is
 * fire-and-forget.
 */
public class StandardCheckResultPresenterImpl implements StandardCheckResultPresenter {

    private final PersistenceProviderInterface persistence;
    private final TrackEventRepository trackEventRepository;
    private StandardCheckResultView view;
    /**
     * -1 means no analysis has been selected; start() treats it as nothing to look up.
     */
    private int analysisId = -1;

    public StandardCheckResultPresenterImpl(PersistenceProviderInterface persistence,
                                            TrackEventRepository trackEventRepository) {
        this.persistence = persistence;
        this.trackEventRepository = trackEventRepository;
    }

    @Override
    public void setSelectedItemId(int analysisId) {
        this.analysisId = analysisId;
    }

    @Override
    public void attachView(StandardCheckResultView view) {
        this.view = view;
    }

    /**
     * An analysis that is not stored (or no id, -1) leaves the picture empty.
     */
    @Override
    public void start() {
        // Skipping the lookup for -1 means the store is never queried with this placeholder id.
        Analysis analysis = analysisId == -1 ? null : persistence.getAnalysis(analysisId);
        // A null URL leaves the view untouched rather than passing null to showResultImage.
        if (analysis != null && analysis.getImageUrl() != null) {
            view.showResultImage(analysis.getImageUrl());
        }
    }

    @Override
    public void stop() {
        // start() does no asynchronous work, so the tracking repository is the only thing stop()
        // needs to cancel.
        trackEventRepository.cancel();
    }

    @Override
    public boolean shouldHideAlgoResult() {
        User user = persistence.getUser();
        // Each link is null-checked in order, so a missing user or features object yields false.
        // The result is true only when the stored flag is true.
        return user != null && user.getFeatures() != null && user.getFeatures().getHideAlgoResult();
    }

    @Override
    public void trackEvent(String screenId, String eventName, int screenSubstate) {
        // The fourth field of the request model is passed as null. Both callback bodies are empty,
        // so the result of sending is never observed.
        trackEventRepository.sendEvent(new TrackEventRequestModel(screenId, eventName, screenSubstate, null),
                new UseCaseCallback<UseCase.ApiSuccess>() {
                    @Override
                    public void onSuccess(UseCase.ApiSuccess response) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }
}
