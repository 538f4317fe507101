/*
 * Declares the calls a presenter makes on the picture-details screen. These fill in the photo,
 * titles, notes and risk details of the shown analysis, show or hide paging controls, and report
 * messages and errors. Others open further screens with the id of the analysis, folder or feedback
 * card they need. As a ProgressListener it can be handed to the presenter's attachView.
 */
package details;

import com.draretro.data.model.Analysis;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.FollowupType;

import app.base.ProgressListener;
import review.ReviewDestination;

/**
 * The picture-details screen as its presenter drives it.
 */
public interface PictureDetailsView extends ProgressListener {

    void close();

    void finishWithResult();

    void onAuthRequired();

    void loadPhoto(String pathToPhoto);

    void showDetails();

    void showNavButtons();

    void hideNavButtons();

    void setListPositionInfo(String label);

    void setAnalysisTitle(String title);

    void setStudyTitle(String studyTitle);

    void setToolbarTitle(String analysisDate);

    void setMenuAlternate(boolean menuAlternate);

    void setNotesText(String text);

    void showNotesPlaceholder();

    void showRiskIndicator(Analysis analysis);

    void showAssessmentHistory(Analysis analysis, Feedback feedback, boolean hideDetails);

    void onFollowupSelected(FollowupType type);

    void showMessage(String message, int length);

    void showGeneralError();

    void showNetworkError();

    void confirmDelete();

    void requestStoragePermission();

    void openNotes(int analysisId);

    void openFeedbackDetail(int caseCardId);

    void openSmartCheckResult(int analysisId);

    void openShare(int analysisId, Analysis.AssessmentType assessmentType);

    void openCameraForPhoto(int folderId, boolean openManualCamera);

    void openFolderPicker(int currentFolderId);

    void openReviewManual(ReviewDestination reviewDestination, String photoPath);

    /**
     * Unlike the manual variant, automatic review takes a zip path alongside the photo path.
     */
    void openReviewAutomatic(String photoPath, String zipPath, ReviewDestination reviewDestination);
}
