/*
 * Primary screen contract that AnalysisPresenter drives through the waiting, stopped, result,
 * error and expired-session states.
 */
package app.analysis2;

public interface AnalysisScreen extends StudyLabelView {
    void showAnalysisError(String errorCode, int folderId, Double lat, Double lng, Integer accuracy);

    void showAnalysisResult(int analysisId, int folderId);

    void showLoading();

    void showSessionExpired();

    void showStopped();

    void showWaiting();
}
