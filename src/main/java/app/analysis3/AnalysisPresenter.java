/*
 * Presenter contract for loading an analysis note, adding notes, and pausing or resuming.
 */
package app.analysis3;

import app.base.ProgressController;

public interface AnalysisPresenter extends ProgressController {

    void addNote(String note);

    void resume();

    void getAnalysis(int analysisId);

    void pause();
}
