package logging;

import android.content.Context;

/**
 * Called once by the application at start-up. Nothing in the app asks this class for a logger or
 * reads a setting from it (the app logs through android.util.Log), so initialising sets nothing up.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static void init(Context context) {
    }
}
