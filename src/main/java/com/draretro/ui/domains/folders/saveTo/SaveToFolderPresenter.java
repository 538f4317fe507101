/*
 * Drives the save-to-folder screen. start loads the folder list from the server, and the user then
 * picks a listed folder or types a new name. onFabClicked either saves at once or first creates
 * the folder and then saves into it. Saving hands the analysis id and folder id to the analysis
 * presenter, which reports back through this class's AnalysisScreen methods. showAnalysisResult
 * then picks the next screen from the parking and manual flags. start's reply orders the list by
 * folderId, so setFolderId affects that order only if called before start; saving reads
 * analysisId.
 */
package com.draretro.ui.domains.folders.saveTo;

import android.content.Context;
import android.text.TextUtils;

import app.analysis2.AnalysisPresenter;
import app.analysis2.AnalysisScreen;
import app.appconfig.RiskResources;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.bodymap.BodyRegion;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import java.util.ArrayList;
import java.util.List;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

/**
 * The save-to-folder screen's presenter: lists the user's folders (the first few, all after "show
 * more"), takes a chosen folder or a new folder's name, and saves the analysis to it on the
 * server. The analysis presenter then follows the analysis; its outcome opens the parked picture,
 * the standard-check result (manual) or the smart-check result.
 */
public class SaveToFolderPresenter implements AnalysisScreen {

    /** Folders listed before "show more". */
    static final int FOLDERS_SHOWN = 3;

    private final Context context;
    private final NetworkApiProviderInterface api;
    private final PersistenceProviderInterface persistence;
    private final AnalysisPresenter analysisPresenter;
    private final TrackEventRepository trackEventRepository;
    private SaveToFolderView view;
    private AuthenticationResponse auth;
    /**
     * Kept so onBackPressed can cancel the list request while it is still running; null until
     * start runs.
     */
    private NetworkApiProviderCall studiesCall;
    /**
     * The create-folder request, kept for the same cancel; null until a new folder is requested.
     */
    private NetworkApiProviderCall studyCall;
    /**
     * Display order: the preselected or newly created folder first, then the server's order.
     */
    private List<Folder> folders = new ArrayList<>();
    /**
     * Once true it stays true, so every later redraw lists all folders.
     */
    private boolean showAll;
    private boolean parking;
    private boolean manual;
    /**
     * True while the new-folder card is the choice; the handlers never leave it true together with
     * a folderId other than -1.
     */
    private boolean newFolderSelected;
    private int analysisId;
    private int folderId = -1;
    private String imageUrl;
    private String newFolderName = "";

    public SaveToFolderPresenter(Context context, NetworkApiProviderInterface api, PersistenceProviderInterface persistence,
                                 AnalysisPresenter analysisPresenter, TrackEventRepository trackEventRepository) {
        this.context = context;
        this.api = api;
        this.persistence = persistence;
        this.analysisPresenter = analysisPresenter;
        this.trackEventRepository = trackEventRepository;
    }

    public void attachView(SaveToFolderView view) {
        this.view = view;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public void setAnalysisId(int analysisId) {
        this.analysisId = analysisId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /** -1 is no folder; any other id is chosen, first in the list. */
    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void start() {
        auth = persistence.getAuth();
        // Reads the stored login when called; auth is also kept for creating a folder later.
        studiesCall = api.getStudies(auth.getToken(), auth.getProfileId(), new NetworkApiProviderObserver<List<Folder>>() {
            @Override
            public void onSuccess(List<Folder> result) {
                // A copy, so moving the chosen folder does not alter the server's list being
                // looped over.
                folders = new ArrayList<>(result);
                // The folder the analysis came from leads the list, chosen.
                for (Folder folder : result) {
                    // Example: result A(1), B(2), C(3) with folderId 3 gives C, A, B; with
                    // folderId -1 or an id not in the list the order stays A, B, C.
                    if (folder.getFolderId() == folderId) {
                        folders.remove(folder);
                        folders.add(0, folder);
                    }
                }
                showFolders();
                // The save button shows at once only when a folder came preselected; otherwise it
                // waits for a choice.
                if (folderId != -1) {
                    view.showFab();
                }
            }

            @Override
            public void onFailure(Throwable error, int code) {
                fail(code);
            }
        });
    }

    private void showFolders() {
        view.clearFolders();
        // Example: with 5 folders and showAll false, 3 rows show and the show-more button appears;
        // with 2 folders both show and the button hides.
        int shown = showAll ? folders.size() : Math.min(FOLDERS_SHOWN, folders.size());
        for (Folder folder : folders.subList(0, shown)) {
            // The row whose id matches folderId is drawn selected; with -1 no row is.
            view.addFolderItem(folder.getFolderId(), folder.getTitle(),
                    RiskResources.timeSinceText(folder.getCreatedAt().getTime(), context),
                    folder.getImageUrl(), folder.getFolderId() == folderId);
        }
        if (shown < folders.size()) {
            view.showShowMoreButton();
        } else {
            view.hideShowMoreButton();
        }
    }

    public void onShowMoreClicked() {
        showAll = true;
        showFolders();
    }

    /**
     * Picking a listed folder drops the new-folder choice, but the typed name stays in
     * newFolderName.
     */
    public void onFolderSelected(int id) {
        folderId = id;
        newFolderSelected = false;
        view.hideNewFolderInput();
        view.selectFolder(id);
        view.showFab();
    }

    public void onNewStudyClicked() {
        newFolderSelected = true;
        // Set to -1 so the list no longer marks a folder and onFabClicked takes the new-folder
        // path.
        folderId = -1;
        view.unselectAllFolders();
        view.showNewFolderInput();
        view.showFab();
    }

    public void onNameChanged(String name) {
        newFolderName = name;
    }

    /**
     * Saves to the chosen folder, or first creates the new one: its name must not be empty once
     * trimmed, nor be the name of a listed folder (case ignored).
     */
    public void onFabClicked() {
        // Without the new-folder card, a chosen id saves at once and -1 asks the user to choose.
        if (!newFolderSelected) {
            if (folderId == -1) {
                view.showNoFolderSelectedError();
            } else {
                save(folderId);
            }
            return;
        }
        String name = newFolderName.trim();
        if (TextUtils.isEmpty(name)) {
            view.showNoFolderNameError();
            return;
        }
        // The check covers every loaded folder, including those hidden behind show more: with
        // "Skin" listed, " skin " is refused.
        for (Folder folder : folders) {
            if (name.equalsIgnoreCase(folder.getTitle())) {
                view.showFolderExistsError();
                return;
            }
        }
        // Hidden while the request runs so a second tap cannot create the folder twice; the reply
        // decides what happens next.
        view.hideFab();
        studyCall = api.createStudy(name, analysisId, 0, null, null, null, auth.getToken(), auth.getProfileId(),
                new NetworkApiProviderObserver<Folder>() {
                    @Override
                    public void onSuccess(Folder folder) {
                        // The new folder is stored, put first and chosen, so the redrawn list
                        // shows it selected before the analysis is saved into it.
                        persistence.saveStudy(folder);
                        folders.add(0, folder);
                        folderId = folder.getFolderId();
                        newFolderSelected = false;
                        view.hideNewFolderInput();
                        showFolders();
                        save(folder.getFolderId());
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        // The button returns so the user can try again.
                        view.showFab();
                        fail(code);
                    }
                });
    }

    /**
     * Up is disabled once the analysis update starts; this class receives the outcome as the
     * analysis presenter's screen.
     */
    private void save(int studyId) {
        view.hideFab();
        view.disableHomeUp();
        analysisPresenter.startAnalysisUpdate(analysisId, studyId, this);
    }

    private void fail(int code) {
        // A 401 goes to the view's onError with no error code; any other code shows the generic
        // error.
        if (code == 401) {
            view.onError(null, code);
        } else {
            view.showGenericError();
        }
    }

    /** Leaves the analysis where it is. */
    public void onSkipClicked() {
        view.close();
    }

    public void onAnalysisResult() {
        view.close();
    }

    /** The screen is closing: nothing it started answers any more. */
    public void onBackPressed() {
        if (studiesCall != null) {
            studiesCall.cancel();
        }
        if (studyCall != null) {
            studyCall.cancel();
        }
        analysisPresenter.cancelAll();
    }

    /**
     * Cancels analytics sends still pending when the screen stops.
     */
    public void stop() {
        trackEventRepository.cancel();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed event send is dropped without notice.
     */
    public void logEvent(String screenId, String eventName, int screenSubstate) {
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

    // ---- the analysis presenter's screen ----

    @Override
    public String formatTitle(BodyRegion region) {
        return region.getLabel(context);
    }

    /** The analysis could not be saved to the folder. */
    @Override
    public void showError(String errorCode) {
        // The save button returns so the user can retry the save.
        view.showFab();
        view.showGenericError();
    }

    @Override
    public void showWaiting() {
        view.showAnalysisDialog();
    }

    @Override
    public void showLoading() {
        // The loading state closes the waiting dialog that showWaiting opened.
        view.dismissAnalysisDialog();
    }

    @Override
    public void showStopped() {
        view.showTimeoutError();
    }

    @Override
    public void showSessionExpired() {
        // Takes the same route as a 401 from the folder requests.
        view.onError(null, 401);
    }

    @Override
    public void showAnalysisError(String errorCode, int folderId, Double lat, Double lng, Integer accuracy) {
        // Status 0 sends the view's onError down its non-401 branch, showing the failed assessment
        // with errorCode.
        view.onError(errorCode, 0);
    }

    @Override
    public void showAnalysisResult(int analysisId, int folderId) {
        // parking wins over manual: with both true, the parked picture opens with imageUrl and
        // neither id is used.
        if (parking) {
            view.openParkedAssessment(imageUrl);
        } else if (manual) {
            view.openStandardResult(analysisId);
        } else {
            view.openCheckSpot(analysisId, folderId);
        }
    }
}
