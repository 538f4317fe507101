package com.draretro.ui.domains.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

/** The camera's four-page onboarding, as the camera's help opens it in automatic mode (no session: events are taken all the same). */
@RunWith(RobolectricTestRunner.class)
public class CameraOnboardingTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void fourPagesEachTrackedThenTheLastButtonCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraOnBoardingActivity.class);
        // The mode the activity reads. The class comment calls this the automatic-mode onboarding.
        intent.putExtra("drareTroCameraMode", 1);
        CameraOnBoardingActivity onboarding = Robolectric.buildActivity(CameraOnBoardingActivity.class, intent).setup().get();
        TextView title = onboarding.findViewById(R.id.camera_onboarding_title);
        String first = title.getText().toString();
        // Three clicks move from page 1 to page 4, so the title must differ from the first page's
        // title.
        for (int i = 0; i < 3; i++) onboarding.findViewById(R.id.camera_onboarding_button).performClick();
        assertTrue(!first.equals(title.getText().toString()));
        // A fourth click, on the last page, closes the activity.
        onboarding.findViewById(R.id.camera_onboarding_button).performClick();
        assertTrue(onboarding.isFinishing());

        // Tracking reaches the server asynchronously. The loop idles the main looper for up to 10
        // s and stops early once four SKC06 events exist. A timeout does not fail here; the checks
        // below then report the full event list.
        long end = System.currentTimeMillis() + 10000;
        while (server.trackedEvents().stream().filter(e -> e.contains("SKC06")).count() < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int page = 1; page <= 4; page++) {
            // For page 3, for example, this looks for an SKC06 event containing
            // "\"screen_substate\":3".
            String substate = "\"screen_substate\":" + page;
            assertTrue(server.trackedEvents().toString(), server.trackedEvents().stream().anyMatch(e -> e.contains("SKC06") && e.contains(substate)));
        }
    }
}
