package camerasplash;

import app.base.ProgressListener;

/**
 * The camera tutorial splash screen as its presenter drives it.
 */
public interface CameraSplashView extends ProgressListener {

    void close();

    /** The automatic mode's texts. */
    void showInitialState();

    /** The manual mode's texts with the standard-check price. */
    void showPrice(String price);
}
