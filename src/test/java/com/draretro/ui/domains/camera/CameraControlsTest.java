package com.draretro.ui.domains.camera;

import static com.draretro.ui.domains.camera.CameraScreen.H;
import static com.draretro.ui.domains.camera.CameraScreen.W;
import static com.draretro.ui.domains.camera.CameraScreen.frame;
import static com.draretro.ui.domains.camera.CameraScreen.swipeLeft;
import static com.draretro.ui.domains.camera.CameraScreen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.draretro.R;
import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;
import com.draretro.ui.domains.camera.splash.CameraSplashActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.camera.CapturedImage;
import backend.Accounts;
import backend.StandInServer;
import schedulers.RxSchedulers;

/** The camera's controls: the manual shot, the mode swipe, help, tap to focus and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HdCamera.class)
public class CameraControlsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own list
     * of posted images.
     */
    private final StandInServer server = new StandInServer();
    /**
     * onCaptured fills this list from the bus. The manual-shot test waits until the list is
     * non-empty.
     */
    private final List<CapturedImage> posted = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server.start();
        // This must run before any activity is built, so the camera opened later talks to this
        // test's server.
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        CameraScreen.tutorialsSeen();
        // install() clears HdCamera.last. Waits on last therefore only see a camera opened in this
        // test.
        HdCamera.install();
        // Without this registration onCaptured gets no events. The @After unregister stops a
        // finished test's instance from collecting images.
        RxSchedulers.INSTANCE.getBus().register(this);
    }

    @After
    public void stopServer() {
        RxSchedulers.INSTANCE.getBus().unregister(this);
        server.shutdown();
    }

    /**
     * Otto picks the subscriber by the parameter type, so only CapturedImage posts land here.
     */
    @Subscribe
    public void onCaptured(CapturedImage image) {
        posted.add(image);
    }

    @Test
    public void aTapInManualModeTakesTheNewestFrameAsThePicture() {
        // Folder 7 in manual mode. This returns once the app has installed its preview callback,
        // so the frame fed below reaches it.
        CameraActivity camera = CameraScreen.openWithPreview(7, true);
        // A 1920x1080 frame with a dark spot of radius 50 at (960, 540), without the fine texture.
        // The capture takes this newest frame.
        HdCamera.last.invokePreviewCallback(frame(W / 2, H / 2, 50, false));
        camera.findViewById(R.id.capture_button).performClick();
        // The post can come after queued main-thread work, so this idles the looper until an image
        // arrives, or fails after 30 s.
        waitUntil(() -> !posted.isEmpty());
        assertNotNull(posted.get(0).getBitmap());
        // The folder id passed in the intent extra is carried onto the captured image.
        assertEquals(7, posted.get(0).getFolderId());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void helpOpensTheModesTutorialAndASwipeSwitchesToManual() {
        // Automatic mode, in which the help control leads to the onboarding activity.
        CameraActivity camera = CameraScreen.openWithPreview(7, false);
        camera.findViewById(R.id.manual_layout).performClick();
        assertEquals(CameraOnBoardingActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        // The touch moves from x 900 to x 400 along y 400. Afterwards the manual overlay shows and
        // the automatic one is gone.
        swipeLeft(camera.findViewById(R.id.top_layout));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.manual_overlay).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.automatic_overlay).getVisibility());
        // getNextStartedActivity removes the intent it returns, so this second check sees the
        // newly started splash and not the onboarding intent.
        camera.findViewById(R.id.manual_layout).performClick();
        assertEquals(CameraSplashActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapFocusesAndBackCloses() {
        CameraActivity camera = CameraScreen.openWithPreview(7, false);
        // A plain click on the preview area asks the camera for autofocus.
        camera.findViewById(R.id.top_layout).performClick();
        assertTrue(HdCamera.last.hasRequestedAutoFocus());
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }
}
