package com.draretro.ui.domains.camera;

import static org.junit.Assert.assertTrue;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.camera.help.CameraHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera help screen (no screen of the app opens it yet): "get started" records the visit and closes. */
@RunWith(RobolectricTestRunner.class)
public class CameraHelpTest {

    @Test
    public void getStartedRecordsTheVisitAndCloses() {
        CameraHelpActivity help = Robolectric.buildActivity(CameraHelpActivity.class).setup().get();
        help.findViewById(R.id.get_started_button).performClick();
        assertTrue(DrareTroApp.getInstance().getPreferences().getLong("lastApplicationAccess", 0) > 0);
        assertTrue(help.isFinishing());
    }
}
