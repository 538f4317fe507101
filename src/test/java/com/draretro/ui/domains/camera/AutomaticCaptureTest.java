package com.draretro.ui.domains.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.colors.Location2;
import backend.Accounts;
import backend.StandInServer;
import camera.CameraTutorialMode;
import capture.SaveAutomaticImagesEvent;
import schedulers.RxSchedulers;

/**
 * The camera opened from a folder, in automatic mode: the device's preview frames go through the
 * app's own analysis, and the good ones are saved and handed back to the folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HdCamera.class)
public class AutomaticCaptureTest {

    static final int W = 1920, H = 1080;

    private final StandInServer server = new StandInServer();
    private final List<SaveAutomaticImagesEvent> posted = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker()
                .setCameraTutorialViewed(CameraTutorialMode.AUTOMATIC, true);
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
        CameraActivity camera = openFromFolder(7).get();
        byte[] good = frame(W / 2, H / 2, 50, true);
        for (int i = 0; i < 18; i++) HdCamera.last.invokePreviewCallback(good);
        // the third capture asks for a refocus with auto white balance; the camera reports back
        HdCamera.last.invokeAutoFocusCallback(true, null);
        for (int i = 0; i < 7; i++) HdCamera.last.invokePreviewCallback(good);
        waitUntil(() -> !posted.isEmpty());

        SaveAutomaticImagesEvent event = posted.get(0);
        assertEquals(7, event.getFolderId());
        List<String> names = new ArrayList<>();
        for (File f : event.getFiles()) {
            assertTrue(f + " written", f.length() > 0);
            names.add(f.getName());
        }
        assertTrue(names.toString(), names.contains("image_wb_auto.jpg"));
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("full_image_")));
        String meta = new String(Files.readAllBytes(new File(camera.getFilesDir(), "meta-file.json").toPath()));
        assertTrue(meta, meta.contains("sharpest-image") && meta.contains("deviceUUID"));
        assertTrue(camera.isFinishing());
    }

    /** The intent FolderContentFragment starts the camera with. */
    static ActivityController<CameraActivity> openFromFolder(int folderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("kFromToWhereObject", new Location2(FolderContentActivity.class.getName()));
        intent.putExtra("only_manual_photo", false);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        waitUntil(() -> HdCamera.last != null && HdCamera.last.isPreviewCallbackSet());
        return controller;
    }

    /**
     * An NV21 preview frame: skin-toned background with a fine skin texture when sharp, and a dark
     * round spot of the given radius centred at (cx, cy).
     */
    static byte[] frame(int cx, int cy, int radius, boolean sharp) {
        byte[] f = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int dx = x - cx, dy = y - cy;
                int luma = dx * dx + dy * dy <= radius * radius ? 60 : 170;
                if (sharp) luma += (x + y) % 2 == 0 ? 12 : -12;
                f[y * W + x] = (byte) luma;
            }
        }
        for (int i = W * H; i < f.length; i += 2) {
            f[i] = (byte) 150; // V
            f[i + 1] = (byte) 110; // U
        }
        return f;
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
