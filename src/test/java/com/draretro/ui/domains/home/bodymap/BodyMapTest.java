/*
 * Drives BodyMapActivity under Robolectric with native graphics against a local server. It covers
 * taps on the body view, the intents the map starts for the camera, review and folder screens,
 * events posted on the shared RxSchedulers bus, and folders read back from the server. Two helpers
 * open the map, either on its own or through Home's body-map tab once Home has stored the folders;
 * both then draw one frame and tap the centre. Folders placed with a last argument of 1 lie under
 * that central tap; a last argument of -1 keeps the front's middle free.
 */
package com.draretro.ui.domains.home.bodymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draretro.R;
import com.squareup.picasso.PicassoProvider;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.camera.CameraScreen;
import com.draretro.ui.domains.camera.HdCamera;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.colors.Location2;
import backend.Accounts;
import backend.Folders;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;
import capture.SaveAutomaticImagesEvent;
import schedulers.RxSchedulers;

/**
 * The body map: a tap on free skin places a point, and next goes on to the camera with it, whose
 * capture comes back to the map and is reviewed at that point; a tap on a folder's spot opens it,
 * on a cluster of spots zooms in.
 */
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
        // A null intent opens the map with nothing preset, so the centre is free skin.
        BodyMapActivity map = openAndTapTheMiddle(null);

        View next = map.findViewById(R.id.body_map_next_button);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent camera = Ui.nextStarted(map);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Only the side value is pinned down; x and y depend on the laid-out view size, so only
        // their presence is checked.
        assertEquals(1, camera.getIntExtra("coordinate_z", -1));
        assertTrue(camera.hasExtra("coordinate_x") && camera.hasExtra("coordinate_y"));
    }

    /**
     * The shadows apply to this test alone: an HdCamera that can be fed frames, and a JPEG encoder
     * that native graphics can run.
     */
    @Test
    @Config(shadows = {HdCamera.class, BodyMapTest.JpegEncoder.class})
    public void aManualCaptureAtANewPointIsReviewedThereAndSavedInANewFolderAtThatPoint() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // without a standard check, the review of a manual picture parks it
        server.setFeature("ann@example.org", "standard_check", false);
        // a folder on the back: Home stores it, and the front's middle is free skin
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, -1);
        CameraScreen.tutorialsSeen();
        HdCamera.install();
        BodyMapActivity map = openFromHome();
        map.findViewById(R.id.body_map_next_button).performClick();
        // The map's camera intent carries the chosen point; it is reused to build the camera and
        // as the reference for the coordinates compared later.
        Intent atPoint = Ui.nextStarted(map);

        // The camera is built from the map's own intent, and the capture it makes ends with the
        // map starting the review, which is read from the map below.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, atPoint).setup().get();
        // A frame can only be delivered once the preview callback is installed, so the test waits
        // for it first.
        Ui.await(() -> HdCamera.last != null && HdCamera.last.isPreviewCallbackSet());
        CameraScreen.swipeLeft(camera.findViewById(R.id.top_layout));
        // A single synthetic frame, built with the centre of CameraScreen's frame size, is fed
        // through the preview callback before the capture button is clicked.
        HdCamera.last.invokePreviewCallback(CameraScreen.frame(CameraScreen.W / 2, CameraScreen.H / 2, 50, false));
        camera.findViewById(R.id.capture_button).performClick();

        // The review is started by the map, not by the camera: the capture is handed back to the
        // screen that asked for it.
        Intent review = Ui.nextStarted(map);
        assertEquals(ReviewParkedPhotoFragment.class.getSimpleName(), review.getStringExtra("extra_fragment_name"));
        // The review's default of NaN makes a missing extra fail the comparison, since a stored x
        // never equals NaN within a delta of 0.
        double x = atPoint.getDoubleExtra("coordinate_x", 0), y = atPoint.getDoubleExtra("coordinate_y", 0);
        assertEquals(x, review.getDoubleExtra("coordinate_x", Double.NaN), 0);
        assertEquals(y, review.getDoubleExtra("coordinate_y", Double.NaN), 0);
        assertEquals(1, review.getIntExtra("coordinate_z", 0));
        CheckSpotActivity check = Robolectric.buildActivity(CheckSpotActivity.class, review).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the review is checked through the server's data below, not through the screen it
        // opens.
        Ui.tap(check, R.string.manual_review_save);
        Ui.nextStarted(check);

        JsonObject created = null;
        // The body is parsed from index 4 onward, skipping a four-character prefix before the JSON
        // array.
        for (JsonElement folder : JsonParser.parseString(Spots.get(server, session, "api/v5/studies").substring(4)).getAsJsonArray()) {
            // Only folders with z 1 are kept; the prepared folder has z -1, so a match is the one
            // the save created. If several matched, the last would win.
            if (folder.getAsJsonObject().get("z").getAsInt() == 1) created = folder.getAsJsonObject();
        }
        assertNotNull(created);
        // The new folder must sit at the tapped point within 1e-9.
        assertEquals(x, created.get("x").getAsDouble(), 1e-9);
        assertEquals(y, created.get("y").getAsDouble(), 1e-9);
        // the parked picture's check is then put into the new folder
        List<String> requests = server.requests();
        // Only requests after the park call are searched, so the PUT found is the one that follows
        // parking. If park is absent, indexOf returns -1 and subList throws; if no PUT follows,
        // get() throws.
        String put = requests.subList(requests.indexOf("POST v4/analyses/park"), requests.size()).stream()
                .filter(r -> r.startsWith("PUT v5/analyses/")).findFirst().get();
        // The PUT path ends in the analysis id: "PUT v5/analyses/12" becomes 12. That analysis,
        // fetched back, must name the new folder as its study_id.
        assertEquals(created.get("id").getAsString(), Folders.get(server, session,
                Integer.parseInt(put.replace("PUT v5/analyses/", ""))).get("study_id").getAsString());
    }

    /** The camera posts on a shared bus: the map takes only its own captures, and an automatic one opens the automatic review there. */
    @Test
    public void anAutomaticCaptureAddressedToTheMapOpensTheAutomaticReviewAtThePointAndOthersAreLeft() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        BodyMapActivity map = openAndTapTheMiddle(null);
        map.findViewById(R.id.body_map_next_button).performClick();
        Intent atPoint = Ui.nextStarted(map);
        // Three small non-empty files in the app's files directory serve as the captured images.
        File[] files = new File[3];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(map.getFilesDir(), "image_" + i + ".jpg");
            Files.write(files[i].toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }

        // This event is addressed to FolderContentActivity's location, so the map must ignore it
        // and start nothing.
        RxSchedulers.INSTANCE.getBus().post(new SaveAutomaticImagesEvent(files, 7, false,
                new Location2(FolderContentActivity.class.getName()), 0d, 0d, 1));
        // This is checked before the second post, so a screen started by the foreign event would
        // show up here.
        assertNull(shadowOf(map).getNextStartedActivity());
        // This event carries the location object from the map's own camera intent, which addresses
        // it to the map.
        RxSchedulers.INSTANCE.getBus().post(new SaveAutomaticImagesEvent(files, false,
                atPoint.getParcelableExtra("kFromToWhereObject"), 0d, 0d, 1));

        Intent review = shadowOf(map).getNextStartedActivity();
        assertEquals(ReviewAutomaticPictureFragment.class.getSimpleName(), review.getStringExtra("extra_fragment_name"));
        // The first file becomes the picture to review, and the archive named by kZipPath must
        // exist and hold bytes.
        assertEquals(files[0].getAbsolutePath(), review.getStringExtra("kPicturePath"));
        assertTrue(new File(review.getStringExtra("kZipPath")).length() > 0);
        assertEquals(atPoint.getDoubleExtra("coordinate_x", 0), review.getDoubleExtra("coordinate_x", Double.NaN), 0);
        assertEquals(1, review.getIntExtra("coordinate_z", 0));
        // There is no folder_id, because a capture at a new point has no folder yet.
        assertFalse(review.hasExtra("folder_id"));

        // A capture with a file gone hands on no partial archive.
        File[] oneGone = {files[0], files[1], new File(map.getFilesDir(), "gone.jpg")};
        RxSchedulers.INSTANCE.getBus().post(new SaveAutomaticImagesEvent(oneGone, false,
                atPoint.getParcelableExtra("kFromToWhereObject"), 0d, 0d, 1));
        // With the third file missing, a review is still started, but the archive path it names
        // must not exist.
        assertFalse(new File(shadowOf(map).getNextStartedActivity().getStringExtra("kZipPath")).exists());
    }

    @Test
    public void aTapOnAFoldersSpotOpensThatFolder() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        int folder = Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        // The central tap made by openFromHome lands on the single folder placed there.
        BodyMapActivity map = openFromHome();
        Intent next = Ui.nextStarted(map);
        assertEquals(FolderContentActivity.class.getName(), next.getComponent().getClassName());
        // The folder is opened by the id Folders.spot returned.
        assertEquals(folder, next.getIntExtra("folder_id", -1));
    }

    @Test
    public void aTapOnTwoFoldersAtOnePointZoomsInAndOpensNeither() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0, 0, 1);
        BodyMapActivity map = openFromHome();
        // A full second of looper time lets any delayed start appear, so the null below means none
        // was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(map).getNextStartedActivity());
        // A scale above 1 means the view zoomed in on the two spots instead of opening either
        // folder.
        assertTrue(((BodyMapDetailsView) map.findViewById(R.id.body_map_details_view)).getScale() > 1f);
    }

    @Test
    public void homesBodyViewDrawsItsSpotsAndOneTapOpensTheMapOnce() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Folders.spot(server, session, "spot", Folders.check(server, session, "arm"), 0.1, 0.2, 1);
        // Picasso's content provider is registered before Home starts, as it would be on a device
        // at app start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        // Home must have stored folders with coordinates before the body view is shown, or it has
        // no spots to draw.
        Ui.await(() -> !stored.getStudiesWithCoordinates().isEmpty());
        Ui.text(home, R.string.home_body_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View body = home.findViewById(R.id.body_map);
        // Drawing a frame into an off-screen bitmap renders the spots before the tap.
        body.draw(new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)));
        // Forgets the screens Home started on its own.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        // The tap must start the map exactly once: the next getNextStartedActivity after it must
        // be null.
        tap(body, body.getWidth() / 2f, body.getHeight() / 2f);
        assertEquals(BodyMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Home stores the folders from GET v5/studies; its body-map tab opens the map, whose middle,
     * where the folders lie, is tapped.
     */
    private static BodyMapActivity openFromHome() {
        // The provider is registered first, then Home starts and stores the folders the map reads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        // Until folders with coordinates are stored, the map would open with no spots to tap.
        Ui.await(() -> !stored.getStudiesWithCoordinates().isEmpty());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_body_map);
        // The tab starts BodyMapActivity as a new activity; its intent is passed on to build the
        // map here.
        Intent opened = Ui.nextStarted(home);
        // Home is torn down before the map is built, so it does not keep running beside the map.
        controller.pause().stop().destroy();

        return openAndTapTheMiddle(opened);
    }

    /**
     * Opens the map with the intent (null: none), draws a frame (as on a device: drawing gathers
     * the folders' spots into tap targets) and taps the middle.
     */
    private static BodyMapActivity openAndTapTheMiddle(Intent intent) {
        // visible() lays the view out so its width and height are non-zero, which createBitmap
        // below requires.
        BodyMapActivity map = Robolectric.buildActivity(BodyMapActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View body = map.findViewById(R.id.body_map_details_view);
        // Without this draw there would be no tap targets, and the tap would find no folder.
        body.draw(new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)));
        // The centre is taken in the view's own coordinates: a 1080×1920 view is tapped at 540,
        // 960.
        tap(body, body.getWidth() / 2f, body.getHeight() / 2f);
        return map;
    }

    /**
     * The device's JPEG encoder for camera frames, which native graphics lack: the frame's size as a
     * blank picture.
     */
    @Implements(YuvImage.class)
    public static class JpegEncoder {
        /**
         * Writes a blank ARGB bitmap of the rectangle's width and height at the requested quality,
         * and returns compress's result as the encoder's success flag.
         */
        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
            return Bitmap.createBitmap(rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    private static void tap(View view, float x, float y) {
        // Both events share the down time t; the up is stamped 50 ms later, so it reads as a short
        // press, not a long one.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper by 500 ms so handlers posted with a delay after the up have run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
