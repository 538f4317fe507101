package app.analysis3;

import app.base.ProgressListener;
import errors.AppException;

/**
 * showNote follows a load and showUpdatedNote follows a successful save.
 */
public interface AnalysisView extends ProgressListener {

    void showNote(String note);

    void showUpdatedNote(String note);

    void onAuthRequired();

    void displayGeneralErrorMessage(AppException event);

}
