package com.draretro.ui.domains.folders.pictureDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.ChoiceDialog;
import backend.Accounts;
import backend.Folders;
import backend.StandInServer;

/** One check's details, opened from its folder: shown, and deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PictureDetailsTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int checkId;
    private int folderId;

    @Before
    public void signIn() throws Exception {
        server.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        checkId = Folders.check(server, session, "Mole");
        folderId = Folders.folder(server, session, "Left arm", checkId);
        // Home stores the folders, as it does before any folder opens.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void deleteConfirmedDeletesTheCheck() throws Exception {
        PictureDetailsActivity details = open();
        assertEquals("Mole", ((TextView) details.findViewById(R.id.text_view_analysis_title)).getText().toString());

        shadowOf(details).clickMenuItem(R.id.action_details_delete);
        idle();
        ChoiceDialog confirm = (ChoiceDialog) details.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(Folders.get(server, session, checkId));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    private PictureDetailsActivity open() {
        // The extras FolderContentFragment puts when a check is tapped.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("folder_id", folderId).putExtra("selected_item", 0).putExtra("activityStartedFromArchiveActivity", true);
        // The screen loads once its window gets focus, as on a device.
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, intent).setup().windowFocusChanged(true).get();
        idle();
        return details;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
