package details;

import android.os.Bundle;

import app.base.ProgressListener;

/**
 * What the picture-details screen asks of its presenter: the analyses of one folder, paged one at
 * a time, and the actions on the shown one.
 */
public interface PictureDetailsPresenterInterface {

    void attachView(ProgressListener view);

    /** Starts listening for pictures taken from this screen. */
    void initialize();

    /** Stops listening for pictures taken from this screen. */
    void detach();

    /** Reads folder_id, selected_item and the archive flag. */
    void loadFromBundle(Bundle bundle);

    void start();

    void stop();

    /** Reloads the feedback of the shown analysis. */
    void refreshFeedback();

    void onPageLoaded();

    void nextPicture();

    void previousPicture();

    int getAnalysisId();

    void onDeleteClicked();

    void deleteAssessment();

    void onShareClicked();

    void onNotesClicked();

    void onRiskDetailsClicked();

    void onSeverityDetailsClicked();

    void onStoragePermissionGranted();

    void onFeedbackClosed();

    void onMoveClicked();

    /** Moves the shown analysis to the folder with this id. */
    void moveToFolder(int folderId);
}
