package com.draretro.ui.domains.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.folders.FolderContentActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.colors.Location2;
import camera.CameraTutorialMode;

/** Test helper: opens the camera as the app does, makes the device's preview frames, waits. */
public final class CameraScreen {

    public static final int W = 1920, H = 1080;

    private CameraScreen() {
    }

    /** Both camera tutorials count as seen, as after a first use. */
    public static void tutorialsSeen() {
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker()
                .setCameraTutorialViewed(CameraTutorialMode.AUTOMATIC, true);
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker()
                .setCameraTutorialViewed(CameraTutorialMode.MANUAL, true);
    }

    /** Starts the camera with the extras FolderContentFragment (automatic) or ReviewPictureFragment (manual) give it. */
    static CameraActivity open(int folderId, boolean manual) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("kFromToWhereObject", new Location2(FolderContentActivity.class.getName()));
        intent.putExtra("kManual", manual);
        intent.putExtra("only_manual_photo", false);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** Opens the camera and waits until the device delivers preview frames to the app. */
    static CameraActivity openWithPreview(int folderId, boolean manual) {
        CameraActivity camera = open(folderId, manual);
        waitUntil(() -> HdCamera.last != null && HdCamera.last.isPreviewCallbackSet());
        return camera;
    }

    /**
     * An NV21 preview frame: skin-toned background with a fine skin texture when sharp, and a dark
     * round spot of the given radius centred at (cx, cy).
     */
    public static byte[] frame(int cx, int cy, int radius, boolean sharp) {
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

    /** A swipe to the left across the view (on the camera's top layout: to manual mode). */
    public static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 700, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 400, 400, 0));
    }

    /** Waits until a dialog with this message has been shown. */
    static void waitForDialog(String text) {
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null && text.equals(message.getText().toString())) return true;
            }
            return false;
        });
    }

    /** Runs the main thread (where the server's answers land) until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
