/*
 * Builds the help activity directly, with no server and no session. The test taps "get started",
 * runs the main looper, and checks that the last-access preference is now set and the activity is
 * finishing.
 */
package com.draretro.ui.domains.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.camera.help.CameraHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Ui;

/** The camera help screen (no screen of the app opens it yet): "get started" records the visit and closes. */
@RunWith(RobolectricTestRunner.class)
public class CameraHelpTest {

    @Test
    public void getStartedRecordsTheVisitAndCloses() {
        CameraHelpActivity help = Robolectric.buildActivity(CameraHelpActivity.class).setup().get();
        Ui.tap(help, R.string.camera_help_get_started);
        // Runs the work queued by the tap, so the preference is written before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The read defaults to 0, so any positive value means the tap stored a time.
        assertTrue(DrareTroApp.getInstance().getPreferences().getLong("lastApplicationAccess", 0) > 0);
        assertTrue(help.isFinishing());
    }
}
