/*
 * Opens the picture comparison screen for a folder holding two pictures and checks what it lists,
 * the screens it starts, its two-step delete and how its delete sheet survives a rebuild. Setup
 * creates the first analysis with Folders.check, then a folder named "Left arm" around it, then
 * adds a second picture with Spots.addTo. Every screen is started from an intent carrying the
 * "BodyMap" origin and that folder id. The screen counts as loaded once an "ID:" text appears, and
 * sheet() polls for the most recent dialog Robolectric recorded.
 */
package com.draretro.ui.domains.assessment.flow.review.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.folders.edit.EditFolderActivity;
import com.draretro.ui.domains.folders.pictureDetails.notes.NotesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Folders;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;

/** A spot's picture comparison, opened from the body map with the spot's folder id: its pictures, notes, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class USPictureComparisonTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int first;
    private int second;
    /**
     * The study id used both for the screen's folder_id extra and for the api/v5/studies path
     * checked after deleting.
     */
    private int folderId;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Robolectric does not start content providers on its own, so Picasso's provider is set up
        // here before any screen loads images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // The id returned here is the one later expected as kAnalysisId when notes are opened for
        // the older picture.
        first = Folders.check(server, session, "First");
        folderId = Folders.folder(server, session, "Left arm", first);
        // Added after the first picture, so it is the newest and is shown first.
        second = Spots.addTo(server, session, first);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * setup() drives the activity through create, start and resume; the controller is returned so
     * a test can recreate the same activity.
     */
    private ActivityController<USPictureComparisonActivity> comparison() {
        return Robolectric.buildActivity(USPictureComparisonActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                USPictureComparisonActivity.class).putExtra("opened_from", "BodyMap").putExtra("folder_id", folderId)).setup();
    }

    private USPictureComparisonActivity open() {
        return open(comparison());
    }

    /**
     * Static and taking a controller so a recreated activity can be waited on in the same way as a
     * fresh one.
     */
    private static USPictureComparisonActivity open(ActivityController<USPictureComparisonActivity> controller) {
        USPictureComparisonActivity screen = controller.get();
        // Waits until text containing the "ID:" label can be found, which is how the test knows
        // the folder's data has reached the screen.
        Ui.await(() -> Ui.findText(screen.getWindow().getDecorView(), "ID:") != null);
        return screen;
    }

    @Test
    public void comparesTheSpotsPicturesAndOpensNotesAndEdit() {
        USPictureComparisonActivity screen = open();
        // The newest picture first; the list holds both.
        assertNotNull(Ui.findText(screen.getWindow().getDecorView(), "ID:" + second));
        assertNotNull(Ui.findText(screen.getWindow().getDecorView(), "Left arm"));
        RecyclerView pictures = screen.findViewById(R.id.item_list);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The second row holds the older picture; selecting it swaps the shown ID to the first
        // analysis.
        pictures.getChildAt(1).performClick();
        Ui.await(() -> Ui.findText(screen.getWindow().getDecorView(), "ID:" + first) != null);

        Ui.text(screen, R.string.add_note).performClick();
        Intent notes = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        // The notes intent carries the selected picture's analysis id, not the folder id; -1 is
        // the default when the extra is absent.
        assertEquals(first, notes.getIntExtra("kAnalysisId", -1));

        Ui.text(screen, R.string.edit_spot).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditFolderActivity.class.getName(), edit.getComponent().getClassName());
        // Editing is opened for the folder itself.
        assertEquals(folderId, edit.getIntExtra("folder_id", -1));
    }

    @Test
    public void deletingTheSpotAsksTwiceAndDeletesItsStudyOnTheServer() throws Exception {
        USPictureComparisonActivity screen = open();

        // The first round cancels the sheet to show that cancelling sends no delete.
        Ui.text(screen, R.string.delete_spot).performClick();
        Ui.text(sheet().getWindow().getDecorView(), screen.getString(R.string.cancel)).performClick();
        Ui.await(() -> !sheet().isShowing());
        // Spots.get returns the response starting with its status code, so a leading 200 means the
        // study still exists.
        assertTrue(Spots.get(server, session, "api/v5/studies/" + folderId).startsWith("200"));

        // The second round goes all the way through: sheet, confirmation dialog, then OK.
        Ui.text(screen, R.string.delete_spot).performClick();
        Dialog sheet = sheet();
        // The sheet names the folder being deleted.
        assertNotNull(Ui.findText(sheet.getWindow().getDecorView(), "Delete Left arm?"));
        Ui.text(sheet.getWindow().getDecorView(), screen.getString(R.string.delete_spot)).performClick();
        Dialog confirm = Ui.dialog(screen.getString(R.string.dialog_delete));
        Ui.text(confirm.getWindow().getDecorView(), screen.getString(R.string.ok)).performClick();

        // Once the success dialog shows, the study has to be gone from the server, which answers
        // 404.
        Dialog done = Ui.dialog(screen.getString(R.string.remove_group_optimistic));
        assertTrue(Spots.get(server, session, "api/v5/studies/" + folderId).startsWith("404"));
        Ui.text(done.getWindow().getDecorView(), screen.getString(R.string.dialog_ok)).performClick();
        // Dismissing the success dialog closes the comparison screen.
        Ui.await(screen::isFinishing);
    }

    @Test
    public void theDeleteSheetStillAsksOnAfterTheScreenIsRebuilt() {
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change.
        ActivityController<USPictureComparisonActivity> controller = comparison();
        USPictureComparisonActivity screen = open(controller);
        Ui.text(screen, R.string.delete_spot).performClick();
        // Only waits for the sheet to appear before the rebuild.
        sheet();

        // After recreate, the sheet must still be showing with its folder name, and its delete
        // button must still lead to the confirmation dialog from the rebuilt activity.
        USPictureComparisonActivity rebuilt = open(controller.recreate());
        Dialog sheet = Ui.dialogShowing("Delete Left arm?");
        Ui.text(sheet.getWindow().getDecorView(), rebuilt.getString(R.string.delete_spot)).performClick();
        Ui.dialog(rebuilt.getString(R.string.dialog_delete));
    }

    private static Dialog sheet() {
        // A one-slot array because the lambda may only capture effectively final locals; the
        // assignment inside the condition keeps the dialog that ended the wait.
        Dialog[] found = new Dialog[1];
        Ui.await(() -> (found[0] = ShadowDialog.getLatestDialog()) != null);
        return found[0];
    }
}
