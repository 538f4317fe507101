package camerasplash;

import app.base.ProgressListener;
import camera.CameraTutorialMode;

/**
 * The camera tutorial splash's presenter: marks the tutorial of the given mode as seen and, for the
 * manual mode, fetches the standard-check price the screen shows.
 */
public interface CameraSplashPresenterContract {

    void setMode(CameraTutorialMode mode);

    void attachView(ProgressListener view);

    void start();

    void onButtonClicked();

    boolean isAlgoResultHidden();
}
