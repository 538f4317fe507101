package app.analysis3;

import app.base.ProgressListener;
import app.errors.GeneralErrorEvent;

/**
 * showNote follows a load and showUpdatedNote follows a successful save.
 */
public interface AnalysisView extends ProgressListener {

    void showNote(String note);

    void showUpdatedNote(String note);

    void onAuthRequired();

    void displayGeneralErrorMessage(GeneralErrorEvent event);

}
