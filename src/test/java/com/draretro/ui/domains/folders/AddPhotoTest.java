/*
 * Tests the add-photo path of a folder with the camera permission and the device's camera feature
 * simulated through Robolectric shadows. signIn creates an account holding one folder with one
 * check, opens Home once so the folder is known to the app, and marks the device as having a
 * camera. The permission answer is delivered by calling onRequestPermissionsResult by hand, after
 * which the camera intent must carry the folder's id. The second test turns the same checks
 * around: a refused permission or a missing camera must end with a message or popup and no
 * activity started.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.DialogFragment;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsActivity;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.LinkifyPopup;

import backend.Accounts;
import backend.Folders;
import backend.MainThread;
import backend.StandInServer;
import backend.Ui;

/** "Add a photo" to a folder: the camera permission asked, the device's camera checked, then the camera opened on the folder. */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoTest {

    private final StandInServer server = new StandInServer();
    private int folderId;

    @Before
    public void signIn() throws Exception {
        server.start();
        // The Picasso provider is set up by hand so the image loading used by the folder screens
        // has a context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("draretro.server", server.url());
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        folderId = Folders.folder(server, session, "Left arm", Folders.check(server, session, "Mole"));
        // Opening Home once stores the account's folders before any folder screen needs them.
        Robolectric.buildActivity(HomeActivity.class).setup();
        MainThread.idle();
        // Reported as present, the camera feature lets the permission path be the only thing
        // standing before the camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void cameraOpensOnTheFolderOnceThePermissionIsGranted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderContentActivity.class).putExtra("folder_id", folderId);
        FolderContentActivity content = Robolectric.buildActivity(FolderContentActivity.class, intent).setup().get();
        MainThread.idle();
        content.findViewById(com.draretro.R.id.folder_camera_button).performClick();
        MainThread.idle();
        // The permission dialog is found by the tag it is shown under and must be the app's
        // permission fragment, not another dialog.
        DialogFragment ask = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(PermissionDialogFragment.class, ask.getClass());
        ask.getDialog().findViewById(R.id.permission_positive_button).performClick();
        MainThread.idle();
        // Accepting the dialog must request the camera permission and nothing else.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(content).getLastRequestedPermission().requestedPermissions);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded on the shadow first and then delivered by hand with request code
        // 3, so the screen's own handler decides what opens.
        content.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent camera = Ui.nextStarted(content);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(folderId, camera.getIntExtra("folder_id", -1));

        // Picture details hands the same grant on to the camera, on the folder it shows.
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("folder_id", folderId).putExtra("selected_item", 0).putExtra("activityStartedFromArchiveActivity", true);
        // The details screen is given window focus so it loads before the grant is delivered to
        // it.
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, shown).setup().windowFocusChanged(true).get();
        MainThread.idle();
        details.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        camera = Ui.nextStarted(details);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(folderId, camera.getIntExtra("folder_id", -1));
    }

    @Test
    public void anUnsupportedDeviceOrARefusalOpensNoCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderContentActivity.class).putExtra("folder_id", folderId);
        FolderContentActivity content = Robolectric.buildActivity(FolderContentActivity.class, intent).setup().get();
        MainThread.idle();

        // A refusal must show the not-supported toast instead of opening the camera.
        content.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(content.getString(R.string.device_not_supported), ShadowToast.getTextOfLatestToast());

        // The camera feature is switched off while the permission is granted, so only the device
        // check can stop the camera this time.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        content.findViewById(com.draretro.R.id.folder_camera_button).performClick();
        MainThread.idle();
        assertTrue(content.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LinkifyPopup));
        // Nothing was read from the started-activity queue earlier in this test, so a null here
        // proves that neither the refusal nor the unsupported device started any activity.
        assertNull(shadowOf(content).getNextStartedActivity());
    }
}
