package app.bodymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;

/** The spots on each side of the body: the side a new spot is sent with, and Home's front and back counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderCountTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void homeCountsTheSpotsOnEachSideOfTheBody() throws Exception {
        // A fresh log-in gives the session the Folders helpers use to create checks and spots.
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        // Each spot gets its own check and x, y, z coordinates; z is 1 for Chest and -1 for Neck
        // and Calf.
        Folders.spot(server, session, "Chest", Folders.check(server, session, "a"), 0.1, 0.2, 1);
        Folders.spot(server, session, "Neck", Folders.check(server, session, "b"), 0.0, 0.8, -1);
        Folders.spot(server, session, "Calf", Folders.check(server, session, "c"), 0.1, -0.8, -1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        View screen = home.getWindow().getDecorView();
        // Counts load asynchronously, so the test waits for the back count before reading the
        // front count once.
        Ui.await(() -> Ui.text(screen, "2 on the back") != null);
        assertNotNull(Ui.text(screen, "1 on the front"));
    }

    @Test
    public void aPointTappedOnTheBackGoesToTheCameraAsTheBack() {
        // visible() attaches the views so they are laid out, which the tap needs because it is
        // placed from the view's width and height.
        BodyMapActivity map = Robolectric.buildActivity(BodyMapActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The side button flips the map to its back side before the tap, which is why z = -1 is
        // expected below.
        map.findViewById(R.id.body_map_side_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View body = map.findViewById(R.id.body_map_details_view);
        long t = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at the view's centre form a single tap.
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, body.getWidth() / 2f, body.getHeight() / 2f, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, body.getWidth() / 2f, body.getHeight() / 2f, 0));
        // Advancing the main looper 500 ms lets the tap's handling run before next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        map.findViewById(R.id.body_map_next_button).performClick();

        Intent camera = Ui.nextStarted(map);
        assertEquals(-1, camera.getIntExtra("coordinate_z", 0));
        // BodyRegion.fromCoordinates turns the x and y sent to the camera, with z = -1, back into
        // a region, which must be the back.
        assertEquals(BodyRegion.BACK, BodyRegion.fromCoordinates(camera.getDoubleExtra("coordinate_x", 9), camera.getDoubleExtra("coordinate_y", 9), -1));
    }
}
