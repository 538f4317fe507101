package com.draretro.ui.domains.camera;

import static com.draretro.ui.domains.camera.CameraScreen.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.camera.splash.CameraSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.StandInServer;
import camera.CameraTutorialMode;

/** The manual-mode tutorial the camera opens on a first manual use: it shows the standard check's price. */
@RunWith(RobolectricTestRunner.class)
public class CameraSplashTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void manualModeShowsTheStandardCheckPriceAndCountsAsSeen() {
        CameraSplashActivity splash = Robolectric.buildActivity(CameraSplashActivity.class,
                CameraSplashActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView second = splash.findViewById(R.id.second_text);
        // The text only fills in after main-thread work runs. waitUntil idles the looper until the
        // price appears, or fails after 30 s.
        waitUntil(() -> second.getText().toString().contains("12.99"));
        // No button is pressed, so opening the screen alone must have set the manual tutorial
        // flag.
        assertTrue(DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker()
                .getCameraTutorialViewed(CameraTutorialMode.MANUAL));
    }
}
