package standardcheck;

/**
 * The standard-check result screen's presenter: shows the picture of the selected analysis and
 * tells whether the algorithm result is hidden for this user.
 */
public interface StandardCheckResultPresenter {

    void setSelectedItemId(int analysisId);

    void attachView(StandardCheckResultView view);

    void start();

    void stop();

    boolean shouldHideAlgoResult();

    void trackEvent(String screenId, String eventName, int screenSubstate);
}
