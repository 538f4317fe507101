package com.draretro.ui.domains.home.bodymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draretro.R;
import com.draretro.ui.domains.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The body map: a tap on free skin places a point, and next goes on to the camera with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyMapTest {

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
    public void aTapOnSkinThenNextOpensTheCameraAtThatPoint() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        BodyMapActivity map = Robolectric.buildActivity(BodyMapActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View body = map.findViewById(R.id.body_map_details_view);
        tap(body, body.getWidth() / 2f, body.getHeight() / 2f);

        View next = map.findViewById(R.id.body_map_next_button);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent camera = Ui.nextStarted(map);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("coordinate_z", -1));
        assertTrue(camera.hasExtra("coordinate_x") && camera.hasExtra("coordinate_y"));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
