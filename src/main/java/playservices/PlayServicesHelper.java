package playservices;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks Google Play services before a screen that needs them: when they are missing or out of
 * date, the system's resolution dialog is shown and the caller holds back.
 */
public final class PlayServicesHelper {

    private static final int REQUEST_RESOLVE = 879;

    private PlayServicesHelper() {
    }

    /**
     * Returns true when Play services are not usable (the resolution dialog, if there is one, is
     * now showing), false when the caller can go on.
     */
    public static boolean checkAvailability(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS) {
            return false;
        }
        Dialog dialog = availability.getErrorDialog(activity, result, REQUEST_RESOLVE);
        if (dialog != null) {
            dialog.show();
        }
        return true;
    }
}
