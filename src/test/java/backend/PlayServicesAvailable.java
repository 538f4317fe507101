package backend;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A test's own shadow for a device that has Google Play services: GoogleApiAvailability answers
 * SUCCESS (on Robolectric no Play services package is installed, so the real check never passes).
 * A test opts in with {@code @Config(shadows = PlayServicesAvailable.class)}.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesAvailable {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
