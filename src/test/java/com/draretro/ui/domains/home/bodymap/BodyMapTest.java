package com.draretro.ui.domains.home.bodymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draretro.R;
import com.squareup.picasso.PicassoProvider;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;

/** The body map: a tap on free skin places a point, and next goes on to the camera with it; a tap on a folder's spot opens it, on a cluster of spots zooms in. */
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

    @Test
    public void aTapOnAFoldersSpotOpensThatFolder() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        int folder = Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        BodyMapActivity map = openFromHome();
        Intent next = Ui.nextStarted(map);
        assertEquals(FolderContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(folder, next.getIntExtra("folder_id", -1));
    }

    @Test
    public void aTapOnTwoFoldersAtOnePointZoomsInAndOpensNeither() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        BodyMapActivity map = openFromHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(map).getNextStartedActivity());
        assertTrue(((BodyMapDetailsView) map.findViewById(R.id.body_map_details_view)).getScale() > 1f);
    }

    @Test
    public void homesBodyViewDrawsItsSpotsAndOneTapOpensTheMapOnce() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0.1, 0.2, 1);
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        Ui.await(() -> !stored.getStudiesWithCoordinates().isEmpty());
        Ui.text(home, R.string.home_body_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View body = home.findViewById(R.id.body_map);
        body.draw(new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)));
        // Forgets the screens Home started on its own.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        tap(body, body.getWidth() / 2f, body.getHeight() / 2f);
        assertEquals(BodyMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Home stores the folders from GET v5/studies; its body-map tab opens the map, where a frame is
     * drawn (as on a device: drawing gathers the folders' spots into tap targets) and the middle,
     * where the folders lie, is tapped.
     */
    private static BodyMapActivity openFromHome() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        Ui.await(() -> !stored.getStudiesWithCoordinates().isEmpty());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_body_map);
        Intent opened = Ui.nextStarted(home);
        controller.pause().stop().destroy();

        BodyMapActivity map = Robolectric.buildActivity(BodyMapActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View body = map.findViewById(R.id.body_map_details_view);
        body.draw(new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(body, body.getWidth() / 2f, body.getHeight() / 2f);
        return map;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
