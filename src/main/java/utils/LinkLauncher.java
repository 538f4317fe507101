package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens one web address in the browser for an activity. The host binds it while it is shown
 * (onStart) and unbinds it when it stops (onStop); a launch while unbound opens nothing.
 */
public class LinkLauncher {

    private static final String TAG = "LinkLauncher";

    private final Activity activity;
    private final String url;

    private boolean bound;
    private Intent viewIntent;

    public LinkLauncher(final Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    public void bind() {
        bound = true;
    }

    /**
     * Builds the browser intent ahead of the first launch.
     */
    public void warmUp() {
        viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void launch() {
        if (!bound) {
            return;
        }
        if (viewIntent == null) {
            warmUp();
        }
        try {
            activity.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app to open " + url, e);
        }
    }

    public void unbind() {
        bound = false;
    }
}
