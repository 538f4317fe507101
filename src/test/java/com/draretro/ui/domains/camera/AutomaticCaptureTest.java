/*
 * Tests automatic capture in CameraActivity under Robolectric, with HdCamera shadowing the device
 * camera and a StandInServer signed into for each test. CameraScreen opens the camera for a folder
 * with a live preview, and frame() builds preview images with the spot at a given position and
 * sharpness. Each test pushes those frames through HdCamera.last's preview callback. A registered
 * Otto subscriber collects the SaveAutomaticImagesEvent the camera posts on the bus, and the
 * capture test checks the files that event lists. ServiceHolder.instance.images shows which
 * captures have been taken so far.
 */
package com.draretro.ui.domains.camera;

import static com.draretro.ui.domains.camera.CameraScreen.H;
import static com.draretro.ui.domains.camera.CameraScreen.W;
import static com.draretro.ui.domains.camera.CameraScreen.frame;
import static com.draretro.ui.domains.camera.CameraScreen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.draretro.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.shared.ServiceHolder;
import backend.Accounts;
import backend.StandInServer;
import capture.SaveAutomaticImagesEvent;
import schedulers.RxSchedulers;

/**
 * The camera opened from a folder, in automatic mode: the device's preview frames go through the
 * app's own analysis, and the good ones are saved and handed back to the folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HdCamera.class)
public class AutomaticCaptureTest {

    private final StandInServer server = new StandInServer();
    /**
     * Filled by onCaptured on the bus. The subscriber is registered in signIn and unregistered in
     * stopServer, so the bus does not keep an old test instance.
     */
    private final List<SaveAutomaticImagesEvent> posted = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // Marked before the camera opens, ahead of any frames.
        CameraScreen.tutorialsSeen();
        // Installed before any camera screen is built, so HdCamera.last refers to the camera the
        // screen opens.
        HdCamera.install();
        RxSchedulers.INSTANCE.getBus().register(this);
    }

    @After
    public void stopServer() {
        RxSchedulers.INSTANCE.getBus().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onCaptured(SaveAutomaticImagesEvent event) {
        posted.add(event);
    }

    @Test
    public void threeSharpCentredFramesAndTheWhiteBalanceFrameAreSavedAndPosted() throws Exception {
        // The camera is opened for folder 7, and the posted event must carry that same id.
        CameraActivity camera = CameraScreen.openWithPreview(7, false);
        // A sharp spot in the exact centre of the frame. The other tests move it 150 to the right
        // or pass false to blur it.
        byte[] good = frame(W / 2, H / 2, 50, true);
        // a capture needs a steady run of good frames (a slow frame starts the run over)
        for (int i = 0; i < 300 && ServiceHolder.instance.images[2] == null; i++) HdCamera.last.invokePreviewCallback(good);
        // the third capture asks for a refocus with auto white balance; the camera reports back
        HdCamera.last.invokeAutoFocusCallback(true, null);
        // Seven more good frames after the focus report give the white-balance capture its run of
        // frames.
        for (int i = 0; i < 7; i++) HdCamera.last.invokePreviewCallback(good);
        waitUntil(() -> !posted.isEmpty());

        SaveAutomaticImagesEvent event = posted.get(0);
        assertEquals(7, event.getFolderId());
        List<String> names = new ArrayList<>();
        for (File f : event.getFiles()) {
            assertTrue(f + " written", f.length() > 0);
            names.add(f.getName());
        }
        // The white-balance image and the meta file are both listed with the captures.
        assertTrue(names.toString(), names.contains("image_wb_auto.jpg") && names.contains("meta-file.json"));
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("full_image_")));
        // The meta file is read from the camera's files directory and must name a capture and
        // carry deviceUUID.
        String meta = new String(Files.readAllBytes(new File(camera.getFilesDir(), "meta-file.json").toPath()));
        assertTrue(meta, meta.contains("\"image_v1_2.jpg\"") && meta.contains("deviceUUID"));
        // The camera finishes once the images have been handed back.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aSpotOffCentreGetsTheCentringHintAndNoCapture() {
        CameraActivity camera = CameraScreen.openWithPreview(7, false);
        // The spot is 150 right of centre at the same height and size, so only the centring fails.
        assertEquals(camera.getString(R.string.camera_tip_not_centered), hintAfter(frame(W / 2 + 150, H / 2, 50, true), camera));
    }

    @Test
    public void aBlurredSpotGetsTheSteadyHintAndNoCapture() {
        CameraActivity camera = CameraScreen.openWithPreview(7, false);
        assertEquals(camera.getString(R.string.camera_tip_noisy), hintAfter(frame(W / 2, H / 2, 50, false), camera));
    }

    /** Hints wait 6 s after the camera opens, and tell what the frames before failed on. */
    private String hintAfter(byte[] frame, CameraActivity camera) {
        // Ten failing frames come first, so the hint has failures to report once the 6 s have
        // passed.
        for (int i = 0; i < 10; i++) HdCamera.last.invokePreviewCallback(frame);
        CameraScreen.sleep(6100);
        // One more frame after the wait makes the hint show. A null first image confirms that no
        // capture was taken.
        HdCamera.last.invokePreviewCallback(frame);
        assertNull(ServiceHolder.instance.images[0]);
        return ((TextView) camera.findViewById(R.id.camera_message_tv)).getText().toString();
    }
}
