/*
 * Checks the gates the camera passes through when it opens: session, device capability, blocked
 * models, minimum app and Android versions, and time since the last visit. Setup starts the
 * server, marks the tutorials seen and installs the camera info, but signs no one in. Tests that
 * need a session call signIn first, then set the server's conditions before opening the camera.
 * Each outcome shows up either as a started activity, polled through nextStarted, or as a dialog
 * with a given message, waited for through CameraScreen.
 */
package com.draretro.ui.domains.camera;

import static com.draretro.ui.domains.camera.CameraScreen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.check.CheckTutorialFragment;
import com.draretro.ui.domains.compliance.forceUpdate.ForceUpdateAppActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Accounts;
import backend.StandInServer;

/** What the camera checks before it opens: the session, the device, the versions, the last visit. */
@RunWith(RobolectricTestRunner.class)
public class CameraGatesTest {

    /**
     * A new server for each test instance, so blacklists and minimum versions set in one test do
     * not carry over.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
        CameraScreen.tutorialsSeen();
        // Only aBlacklistedModelGetsManualOnly also applies the HdCamera shadow. The other tests
        // get Robolectric's plain camera.
        HdCamera.install();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * Kept out of setup so withoutASessionTheCameraSendsToTheStart can open the camera with no
     * stored session.
     */
    private void signIn() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @Test
    public void withoutASessionTheCameraSendsToTheStart() {
        CameraActivity camera = CameraScreen.open(7, false);
        assertEquals(SplashActivity.class.getName(), nextStarted(camera).getComponent().getClassName());
    }

    /** Robolectric's plain camera: VGA preview, no autofocus, no torch. */
    @Test
    public void aDeviceThatIsNotHdCapableIsToldSo() throws Exception {
        signIn();
        CameraActivity camera = CameraScreen.open(7, false);
        CameraScreen.waitForDialog(camera.getString(R.string.camera_device_not_supported_message));
    }

    /**
     * This is the only test here with HD-capable camera modes. That lets the device pass the
     * capability check and reach the model check.
     */
    @Test
    @Config(shadows = HdCamera.class)
    public void aBlacklistedModelGetsManualOnly() throws Exception {
        signIn();
        // The list includes the model name this test device reports, so the camera treats the
        // device as blocked for automatic mode.
        server.setBlacklistedDevices("Pixel 2", "robolectric");
        CameraActivity camera = CameraScreen.open(7, false);
        CameraScreen.waitForDialog(camera.getString(R.string.camera_automatic_not_available_message));
        // Once the dialog has shown, the camera has fallen back to manual mode.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.manual_overlay).getVisibility());
    }

    @Test
    public void aTooOldAppShowsTheForcedUpdate() throws Exception {
        signIn();
        // The first value is the minimum app version and the second the minimum Android version.
        // An app minimum of 99.0.0 trips the app gate.
        server.setMinimumVersions("99.0.0", "5.0");
        CameraActivity camera = CameraScreen.open(7, false);
        assertEquals(ForceUpdateAppActivity.class.getName(), nextStarted(camera).getComponent().getClassName());
    }

    @Test
    public void aTooOldAndroidIsToldSo() throws Exception {
        signIn();
        // The app minimum is low enough to pass, so only the Android minimum of 99 trips. The
        // dialog fills [VALUE] with "Android 99".
        server.setMinimumVersions("6.36.0", "99");
        CameraActivity camera = CameraScreen.open(7, false);
        CameraScreen.waitForDialog(camera.getString(R.string.os_not_supported_popup_message).replace("[VALUE]", "Android 99"));
    }

    @Test
    public void aLongAbsenceShowsTheTutorialFirst() throws Exception {
        signIn();
        // A last access three months ago makes the camera open CheckSpotActivity with the tutorial
        // fragment named in its extra.
        DrareTroApp.getInstance().getPreferences().edit()
                .putLong("lastApplicationAccess", new DateTime().minusMonths(3).getMillis()).apply();
        CameraActivity camera = CameraScreen.open(7, false);
        Intent tutorial = nextStarted(camera);
        assertEquals(CheckSpotActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(CheckTutorialFragment.class.getSimpleName(), tutorial.getStringExtra("extra_fragment_name"));
    }

    /**
     * The one-element array lets the lambda keep the intent it found. Asking again would return
     * nothing, because getNextStartedActivity removes the intent it returns.
     */
    private static Intent nextStarted(CameraActivity camera) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(camera).getNextStartedActivity()) != null);
        return next[0];
    }
}
