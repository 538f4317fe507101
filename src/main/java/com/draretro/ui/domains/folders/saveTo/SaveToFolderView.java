package com.draretro.ui.domains.folders.saveTo;

import app.base.ProgressListener;

/**
 * The save-to-folder screen as its presenter drives it: the folder rows, the new-folder card, the
 * save button, the analysis progress and where the saved analysis goes on to.
 */
public interface SaveToFolderView extends ProgressListener {

    void addFolderItem(int folderId, String folderName, String actionText, String folderImageUrl, boolean selected);

    void clearFolders();

    void selectFolder(int folderId);

    void unselectAllFolders();

    void showShowMoreButton();

    void hideShowMoreButton();

    void showNewFolderInput();

    void hideNewFolderInput();

    void showFab();

    void hideFab();

    void disableHomeUp();

    void showNoFolderNameError();

    void showNoFolderSelectedError();

    void showFolderExistsError();

    void showGenericError();

    void showAnalysisDialog();

    void dismissAnalysisDialog();

    void showTimeoutError();

    void showAssessmentFailed(String errorCode);

    /** A 401 status logs the user out; any other shows the failed assessment. */
    void onError(String errorCode, int statusCode);

    void openCheckSpot(int analysisId, int folderId);

    void openStandardResult(int analysisId);

    void openParkedAssessment(String url);

    void close();
}
