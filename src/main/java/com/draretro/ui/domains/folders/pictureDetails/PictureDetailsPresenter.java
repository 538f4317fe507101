/*
 * Drives the picture details screen. It reads a folder id and a selection from a bundle, loads the
 * folder from local persistence and fetches its analyses. The user then pages through them with
 * wrap-around, seeing the photo, notes, risk indicator and latest feedback of the selected one.
 * loadFromBundle and attachView must come before start, initialize registers the presenter for
 * captured-image events on the bus, and detach unregisters it. Delete and move go to the network
 * API through observers created in start, their results update the list, local storage and the
 * view, and stop cancels the stored delete, update and feedback calls.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import eltanix.FetchAnalysesUseCase;

import android.os.Bundle;
import android.util.Log;

import app.base.ProgressListener;

import app.camera.CapturedImage;
import capture.SaveAutomaticImagesEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.Folder;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.infrastructure.DrareTroApp;

import details.PictureDetailsPresenterInterface;
import details.PictureDetailsView;
import review.ReviewDestination;

import com.squareup.otto.Subscribe;

import schedulers.RxSchedulers;

import app.imagestore.AppUtils;
import app.imagestore.ImageStorage;
import app.imagestore.ZipArchiver;

import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

public class PictureDetailsPresenter implements PictureDetailsPresenterInterface,
    GoogleApiClient.ConnectionCallbacks {
  private AuthenticationResponse auth;

  private Bundle arguments;

  private Folder folder;

  /**
   * Id of the source folder as text. moveToFolder sets it before the update call, and
   * applyUpdatedAnalysis parses it. It stays empty until then.
   */
  private String folderId = "";

  /**
   * -1 means nothing is selected yet, and resolveSelectedIndex then searches by analysisIdArg.
   */
  private int selectedIndex = -1;

  /**
   * Stays -1 when the bundle lacks the key, and start then closes the screen.
   */
  private int folderIdArg = -1;

  private int analysisIdArg = -1;

  /**
   * Analyses of the current folder in sorted order. Each successful fetch replaces the whole list.
   */
  private List analyses = new ArrayList<>();

  private final NetworkApiProviderInterface networkApi;

  private final PersistenceProviderInterface persistenceProvider;

  private final ImageStorage repository;

  private Analysis analysisToDelete;

  private final FetchAnalysesUseCase analysisService;

  private NetworkApiProviderObserver deleteObserver;

  private NetworkApiProviderObserver updateObserver;

  private Analysis currentAnalysis;

  private Feedback currentFeedback;

  private NetworkApiProviderCall deleteCall;

  private NetworkApiProviderCall updateCall;

  private NetworkApiProviderCall feedbackCall;

  private PictureDetailsView view;

  PictureDetailsPresenter(NetworkApiProviderInterface networkApi,
      PersistenceProviderInterface persistenceProvider, ImageStorage repository,
      FetchAnalysesUseCase analysisService) {
    this.networkApi = networkApi;
    this.persistenceProvider = persistenceProvider;
    this.repository = repository;
    this.analysisService = analysisService;
  }

  /**
   * Feedback is requested again once the Google API client connects.
   */
  @Override
  public void onConnected(Bundle connectionHint) {
    refreshFeedback();
  }

  @Override
  public void onConnectionSuspended(int cause) {
  }

  /**
   * The paging buttons are shown only when there are two or more analyses.
   */
  private void updateNavigation() {
    if (analyses.size() <= 1) {
      view.hideNavButtons();
    } else {
      view.showNavButtons();
    }
  }

  private void loadFolder() {
    // The folder is read from persistence only while it is null. setFolderAndReload replaces it
    // directly.
    if (folder == null) {
      folder = this.persistenceProvider.getFolderCopy(folderIdArg);
    }
    // A missing or invalid folder ends the load before any analyses are fetched for it.
    if (folder == null || !folder.isValid()) { return; }
    view.setStudyTitle(this.folder.getTitle());
    reloadAnalyses();
    if (currentAnalysis == null) { return; }
    view.showRiskIndicator(currentAnalysis);
  }

  /**
   * Resolves the selection once. An index from the bundle wins; otherwise the position of
   * analysisIdArg is searched. For ids [5, 9, 12] and analysisIdArg 9 the index becomes 1. An id
   * not in the list leaves -1, which showAnalysisAt wraps to the last item.
   */
  private void resolveSelectedIndex() {
    if (selectedIndex != -1) {
      return;
    } else if (analysisIdArg != -1) {
      for (int index = 0; index < analyses.size(); index++) {
        if (((Analysis) analyses.get(index)).getAnalysisId() == analysisIdArg) {
          selectedIndex = index;
          break;
        }
      }
    }
  }

  private void updateOtherStudiesState() {
    if (folder != null && folder.isValid()) {
      List<Folder> list = persistenceProvider.getAllOtherStudies(folder, Sort.DESCENDING);
      // The alternate menu is enabled only when at least one other folder exists.
      view.setMenuAlternate(list.size() > 0);
    }
  }

  private void reloadFolder() {
    loadFolder();
    showTitle();
    updateOtherStudiesState();
  }

  private void loadAuthentication() {
    AuthenticationResponse a = persistenceProvider.getAuth();
    this.auth = a;

    // Only tells the view. The callers that use `auth` check it themselves.
    if (auth == null || !auth.isValid()) {
      view.onAuthRequired();
    }
  }

  /**
   * Used for delete failures. It closes the progress indicator and shows the generic network error
   * without the failure's message.
   */
  private void hideLoading() {
    view.dismissProgress();
    view.showNetworkError();
  }

  @Subscribe
  public void saveManualPictureTaken(CapturedImage image) {
    // The bus delivers each event to every registered subscriber, so events that did not come from
    // this activity are ignored.
    if (!PictureDetailsActivity.class.getName().equals(image.getMetadata().getWhere())) {
      return;
    }
    File file = repository.saveCapturedImage(image);
    AppUtils.saveManualImageToApp(file);
    view.openReviewManual(ReviewDestination.of(image), file.getAbsolutePath());
  }

  @Subscribe
  public void savePictureTaken(SaveAutomaticImagesEvent images) {
    if (!PictureDetailsActivity.class.getName().equals(images.getFromToWhere().getWhere())) {
      return;
    }
    File[] pics = images.getFiles();
    // A null or empty file array opens nothing and creates no zip.
    if (pics == null || pics.length <= 0) {
      return;
    }
    // All captured files are zipped into a new archive. The first picture and the archive path go
    // to the review screen.
    File zipFile = AppUtils.createZipFile(DrareTroApp.getInstance());
    File zip = new ZipArchiver(pics, zipFile).zip();
    Log.d("Compress", zip.getAbsolutePath());
    AppUtils.saveAutomaticImagesToApp(pics, zipFile);
    view.openReviewAutomatic(pics[0].getAbsolutePath(), zipFile.getAbsolutePath(), ReviewDestination.of(images));
  }

  /**
   * Runs after a successful delete. The selection resets to the first item, and the screen
   * finishes once no analysis is left.
   */
  private void removeCurrentAnalysis() {
    view.dismissProgress();
    selectedIndex = 0;
    // Removes by equality with the analysis captured when delete was clicked.
    analyses.remove(analysisToDelete);

    if (analyses.isEmpty()) {
      view.finishWithResult();
    } else {
      updateNavigation();
      showAnalysisAt(selectedIndex);
    }
  }

  private void showCurrentAnalysis(Analysis analysis) {
    view.showDetails();
    view.showRiskIndicator(analysis);
  }

  private void showError(String message, int status) {
    this.view.showMessage(message, status);
  }

  private void showNotes() {
    String notes = this.currentAnalysis.getNote();
    if (notes == null || notes.isEmpty()) {
      view.showNotesPlaceholder();
      return;
    }
    // Only the text after the last blank line is shown. For notes reading "first", a blank line,
    // then "second", the view gets "second".
    String[] parts = notes.split("\\n\\n");
    notes = parts[parts.length - 1];
    view.setNotesText(notes);
  }

  /**
   * Observers are built on each start and reused by every later delete and update call.
   */
  private void createObservers() {
    this.deleteObserver = new NetworkApiProviderObserver<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        handleDeleteSuccess(aVoid);
      }

      @Override
      public void onFailure(Throwable ex, int status) {
        hideLoading();
      }

      void handleDeleteSuccess(Void aVoid) {
        removeCurrentAnalysis();
      }
    };

    this.updateObserver = new NetworkApiProviderObserver<Analysis>() {
      @Override
      public void onSuccess(Analysis analysis) {
        handleUpdateSuccess(analysis);
      }

      @Override
      public void onFailure(Throwable ex, int status) {
        // Update failures show the failure's own message and status code.
        view.dismissProgress();
        showError(ex.getMessage(), status);
      }

      void handleUpdateSuccess(Analysis analysis) {
        applyUpdatedAnalysis(analysis);
      }
    };
  }

  private void readArguments() {
    final String FOLDER_ID_ARG = "folder_id";
    final String SELECTED_ITEM_ARG = "selected_item";
    final String SELECTED_ANALYSIS_ITEM_ARG = "kSelectedItemId";

    // Each key is optional, and an absent key keeps its default of -1.
    if (arguments.containsKey(FOLDER_ID_ARG)) {
      folderIdArg = arguments.getInt(FOLDER_ID_ARG);
    }
    if (arguments.containsKey(SELECTED_ITEM_ARG)) {
      selectedIndex = arguments.getInt(SELECTED_ITEM_ARG);
    }
    if (arguments.containsKey(SELECTED_ANALYSIS_ITEM_ARG)) {
      analysisIdArg = arguments.getInt(SELECTED_ANALYSIS_ITEM_ARG);
    }

    // With the bundle cleared, a second start does nothing until loadFromBundle supplies a new
    // one.
    arguments = null;
  }

  private void showTitle() {
    // The folder title is preferred, and the current analysis title is the fallback.
    if (folder != null && folder.getTitle() != null) {
      this.view.setToolbarTitle(folder.getTitle());
    } else if (currentAnalysis != null) {
      this.view.setToolbarTitle(currentAnalysis.getTitle());
    }
  }

  /**
   * Handles a successful move. It saves the returned analysis, gives the destination folder the
   * analysis image and reloads the screen on that folder. It then refreshes the source folder's
   * cover image and severity from that folder's first remaining analysis.
   */
  private void applyUpdatedAnalysis(Analysis analysis) {
    view.dismissProgress();
    String analysisFolderId = analysis.getFolderId();
    persistenceProvider.saveAnalysis(analysis);
    Folder analysisFolder = null;
    Folder studyFolder = null;
    int studyFolderId = 0;

    // If either id fails to parse, both folders stay null, and only the analysis save above takes
    // effect.
    try {
      int analysisFolderNumber = Integer.parseInt(analysisFolderId);
      studyFolderId = Integer.parseInt(folderId);
      analysisFolder = persistenceProvider.getFolderCopy(analysisFolderNumber);
      studyFolder = persistenceProvider.getFolderCopy(studyFolderId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (analysisFolder != null && analysisFolder.isValid()) {
      analysisFolder.setImage_url(analysis.getImageUrl());
      persistenceProvider.saveStudy(analysisFolder);
      // The screen switches to the destination folder before the source folder is updated.
      setFolderAndReload(analysisFolder);
    }

    if (studyFolder != null && studyFolder.isValid()) {
      List<Analysis> analyses = persistenceProvider.getAllAnalysesInStudy(studyFolderId);
      // With no analyses left in the source folder, the folder is not updated or saved.
      if (!analyses.isEmpty()) {
        String studyImageUrl = analyses.get(0).getImageUrl();
        int severity = analyses.get(0).getSeverity();
        studyFolder.setImage_url(studyImageUrl);
        studyFolder.setSeverity(severity);
        persistenceProvider.saveStudy(studyFolder);
      }
    }
  }

  private void showHistory() {
    int id = currentAnalysis.getAnalysisId();
    this.view.openSmartCheckResult(id);
  }

  private void loadAnalyses() {
    // Fetches the folder's analyses asynchronously. On error the list is emptied with no view
    // update.
    analysisService.fetchAnalyses(new FetchAnalysesUseCase.FetchAnalysesRequest(folderIdArg),
        new UseCaseCallback() {
          @Override
          public void onError(ApiError error) { resetAnalyses(); }

          @Override
          public void onSuccess(UseCase.ApiSuccess success) {
            resolveAnalysesRequest((FetchAnalysesUseCase.FetchAnalysesResponse) success);
          }

          void resolveAnalysesRequest(
              final FetchAnalysesUseCase.FetchAnalysesResponse response) {
            analyses.clear();
            // The response is copied and sorted by Analysis natural order before it replaces the
            // list.
            List<Analysis> list = new ArrayList<>((List<Analysis>) response.getListOfAnalysis());
            Collections.sort(list);
            analyses.addAll(list);
            if (!analyses.isEmpty()) {
              updateNavigation();
              resolveSelectedIndex();
              showAnalysisAt(selectedIndex);
              return;
            }
            // An empty folder closes the screen.
            view.close();
          }

          void resetAnalyses() {
            analyses.clear();
          }
        });
  }

  private void loadFeedback(final Analysis analysis) {
    // Without a valid login no request is made, and the view keeps whatever feedback it showed.
    if (auth == null || !auth.isValid()) { return; }
    // Only the latest feedback request is kept, and an earlier pending one is cancelled.
    if (this.feedbackCall != null) {
      this.feedbackCall.cancel();
    }
    this.feedbackCall = this.networkApi.getFeedbacks(this.auth.getToken(), this.auth.getProfileId(), analysis.getAnalysisId(), new NetworkApiProviderObserver<List<Feedback>>() {
      @Override
      public void onSuccess(List<Feedback> list) {
        onFeedbacksLoaded(list);
      }

      @Override
      public void onFailure(Throwable ex, int status) {
        view.showGeneralError();
      }

      void onFeedbacksLoaded(List<Feedback> list) {
        // An empty list leaves currentFeedback null, so onRiskDetailsClicked falls back to
        // showHistory.
        if (!list.isEmpty()) {
          currentFeedback = list.get(0);
          boolean isAssessmentTypeSelfCheckup = analysis.getAssessmentType() == Analysis.AssessmentType.STANDARD_CHECK;
          view.showAssessmentHistory(analysis, currentFeedback, isAssessmentTypeSelfCheckup);
        }
      }
    });
  }

  private void reloadAnalyses() {
    loadAnalyses();
  }

  /**
   * Points the screen at another folder and keeps the current analysis selected. Clearing
   * selectedIndex makes resolveSelectedIndex search by analysisIdArg. currentAnalysis must be
   * non-null here.
   */
  private void setFolderAndReload(Folder newFolder) {
    folder = newFolder;
    folderIdArg = newFolder.getFolderId();
    selectedIndex = -1;
    analysisIdArg = currentAnalysis.getAnalysisId();
    reloadFolder();
  }

  @Override
  public void attachView(ProgressListener progressListener) {
    setView((PictureDetailsView) progressListener);
  }

  public void setView(PictureDetailsView view) {
    this.view = view;
  }

  @Override
  public void loadFromBundle(Bundle bundle) {
    arguments = bundle;
  }

  @Override
  public void onPageLoaded() {
    // Asks for storage permission when the page loads, and the grant callback opens the camera.
    this.view.requestStoragePermission();
  }

  @Override
  public void refreshFeedback() {
    // An analysis id of 0 gets no feedback request.
    if (this.currentAnalysis != null && this.currentAnalysis.getAnalysisId() != 0) {
      this.loadFeedback(this.currentAnalysis);
    }
  }

  @Override
  public void start() {
    // Does nothing until loadFromBundle has supplied arguments.
    if (this.arguments == null) {
      return;
    }

    this.loadAuthentication();
    this.createObservers();
    this.readArguments();

    // Without a folder id there is nothing to show, so the screen closes.
    if (this.folderIdArg == -1) {
        view.close();
        return;
    }

    this.reloadFolder();
  }

  @Override
  public void stop() {
    if (this.deleteCall != null) {
        this.deleteCall.cancel();
    }
    if (this.updateCall != null) {
        this.updateCall.cancel();
    }
    if (this.feedbackCall != null) {
        this.feedbackCall.cancel();
    }
  }

  @Override
  public void initialize() {
    // Registering lets the @Subscribe methods receive captured-image events.
    RxSchedulers.INSTANCE.getBus().register(this);
  }

  @Override
  public void detach() {
    RxSchedulers.INSTANCE.getBus().unregister(this);
  }

  @Override
  public void onFeedbackClosed() {
    // Reloads after feedback closes and keeps the current selectedIndex.
    loadAnalyses();
  }

  @Override
  public void onStoragePermissionGranted() {
    User user = persistenceProvider.getUser();
    // Needs a loaded folder and a stored user.
    view.openCameraForPhoto(folder.getFolderId(), user.isSubscriptionExpired());
  }

  @Override
  public void onNotesClicked() { view.openNotes(currentAnalysis.getAnalysisId()); }

  @Override
  public void onRiskDetailsClicked() {
    if (this.currentFeedback != null) {
      this.view.openFeedbackDetail(this.currentFeedback.getId());
    } else {
      this.showHistory();
    }
  }

  @Override
  public void moveToFolder(int rating) {
    // Reloads stored auth before the check. Without a valid login no request is made.
    this.loadAuthentication();
    if (auth == null || !auth.isValid()) { return; }
    this.view.showProgress();

    // Remembers the source folder so that applyUpdatedAnalysis can refresh it after the move.
    this.folderId = this.currentAnalysis.getFolderId();
    this.updateCall = this.networkApi.updateAnalysis(this.currentAnalysis.getAnalysisId(), rating, this.auth.getToken(), this.auth.getProfileId(), this.updateObserver);
  }

  /**
   * Shows the analysis at selectedIndex, not at index; index only decides wrapping, so each call
   * in this class passes selectedIndex after changing it. With 3 analyses, nextPicture from 2
   * gives 3 and wraps to 0, and previousPicture from 0 gives -1 and wraps to 2. A bundle index of
   * 7 also lands on 0, not on 7 mod 3.
   */
  public void showAnalysisAt(int index) {
    if (analyses.isEmpty()) {
      return;
    }

    // Wrap around at both ends of the list.
    if (index < 0) {
      selectedIndex = analyses.size() - 1;
    } else if (index > analyses.size() - 1) {
      selectedIndex = 0;
    }
      Analysis analysis = this.currentAnalysis = (Analysis) this.analyses.get(this.selectedIndex);
    // Clears the previous analysis's feedback before the new request.
    currentFeedback = null;
    view.loadPhoto(analysis.getImageUrl());
    showTitle();
    showCurrentAnalysis(this.currentAnalysis);
    refreshFeedback();
    // The position is shown one-based, so index 0 of 3 reads "1/3".
    view.setListPositionInfo(selectedIndex + 1 + "/" + analyses.size());
    view.setAnalysisTitle(this.currentAnalysis.getTitle());
    showNotes();
    view.onFollowupSelected(this.currentAnalysis.getFollowupType());
  }

  @Override
  public void onSeverityDetailsClicked() { showHistory(); }

  @Override
  public void onShareClicked() { view.openShare(currentAnalysis.getAnalysisId(), currentAnalysis.getAssessmentType()); }

  @Override
  public void onDeleteClicked() {
    // Captured at click time, so paging before the user confirms does not change which analysis
    // gets deleted.
    analysisToDelete = currentAnalysis;
    view.confirmDelete();
  }

  @Override
  public void previousPicture() { showAnalysisAt(--selectedIndex); }

  @Override
  public void nextPicture() { showAnalysisAt(++selectedIndex); }

  @Override
  public int getAnalysisId() { return currentAnalysis.getAnalysisId(); }

  /**
   * Requires a valid login, a captured analysis that is still valid, and a folder with an analyses
   * list. Otherwise nothing happens and no progress is shown.
   */
  @Override
  public void deleteAssessment() {
    loadAuthentication();
    if (auth == null || !auth.isValid()) { return; }
    if (analysisToDelete == null || !analysisToDelete.isValid()) { return; }
    if (folder == null || folder.getAnalysesList() == null) { return; }
    view.showProgress();
    deleteCall = this.networkApi.deleteAnalysis(this.analysisToDelete.getAnalysisId(), this.auth.getToken(), this.auth.getProfileId(), this.deleteObserver);
  }

  @Override
  public void onMoveClicked() {
    view.openFolderPicker(folder.getFolderId());
  }
}
