package com.draretro.ui.domains.folders.pictureDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.feedback.FeedbackDetailActivity;
import com.draretro.ui.domains.folders.move.ChooseFolderActivity;
import com.draretro.ui.domains.folders.pictureDetails.notes.NotesActivity;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.ChoiceDialog;
import backend.Accounts;
import backend.Folders;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;

/**
 * One check's details, opened from its folder: shown, deleted only after the confirmation, moved to another folder, its notes
 * opened, its result opened, paged to the folder's other checks, its assessment history unfolded and folded, the case opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureDetailsTest {

    /**
     * Restarted for each test, so checkId and folderId always refer to this test's own account.
     */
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
        // The folder is created around this check, making it item 0 of the folder the screen opens
        // on.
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
        // The confirmation is found by its fragment tag; only its positive button may delete.
        ChoiceDialog confirm = (ChoiceDialog) details.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // After the delete the server no longer returns the check at all.
        assertNull(Folders.get(server, session, checkId));
        assertTrue(details.isFinishing());
        // RESULT_OK tells the screen that opened this one that the check is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void cancelKeepsTheCheck() throws Exception {
        PictureDetailsActivity details = open();
        shadowOf(details).clickMenuItem(R.id.action_details_delete);
        idle();
        ChoiceDialog confirm = (ChoiceDialog) details.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertNotNull(Folders.get(server, session, checkId));
        assertFalse(details.isFinishing());
    }

    @Test
    public void aConfirmationRebuiltWithTheScreenClosesRatherThanIgnoreItsButtons() {
        // The controller is kept because the screen is rebuilt below.
        ActivityController<PictureDetailsActivity> screen = details();
        shadowOf(screen.get()).clickMenuItem(R.id.action_details_delete);
        idle();
        assertTrue(((ChoiceDialog) screen.get().getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG)).getDialog().isShowing());

        // Rebuilding the activity as a rotation does must not bring the confirmation back in a
        // state whose buttons do nothing.
        PictureDetailsActivity rebuilt = screen.recreate().get();
        idle();
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag(ChoiceDialog.TAG));
        for (Dialog shown : ShadowDialog.getShownDialogs())
            assertNull(shown.isShowing() ? Ui.findText(shown.getWindow().getDecorView(), rebuilt.getString(R.string.are_you_sure_you_want_to_delete)) : null);
    }

    @Test
    public void movesTheCheckToTheChosenFolder() throws Exception {
        // A second folder is needed as the move target, with a check of its own.
        int otherId = Folders.folder(server, session, "Back", Folders.check(server, session, "Other"));
        // Home is reopened so the newly made folder is stored before the chooser lists folders.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        PictureDetailsActivity details = open();

        shadowOf(details).clickMenuItem(R.id.actions_details_move);
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(ChooseFolderActivity.class.getName(), pick.getComponent().getClassName());
        ChooseFolderActivity chooser = Robolectric.buildActivity(ChooseFolderActivity.class, pick).setup().get();
        ListView folders = chooser.findViewById(R.id.choose_folder_list);
        // Row 0 must be the other folder for the study_id check below to hold.
        folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0);
        // The chooser's result is handed back to the details screen as if the chooser had just
        // closed.
        shadowOf(details).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();

        // The server reports study_id as a value compared in its string form.
        assertEquals(String.valueOf(otherId), Folders.get(server, session, checkId).get("study_id").getAsString());
        // The screen goes on with the folder the check is in now.
        assertTrue(server.requests().contains("GET v5/studies/" + otherId + "/analyses"));
        assertFalse(details.isFinishing());
        assertEquals("Mole", ((TextView) details.findViewById(R.id.text_view_analysis_title)).getText().toString());
    }

    @Test
    public void tapToAddNotesOpensTheNotes() {
        PictureDetailsActivity details = open();
        View notes = Ui.text(details, R.string.tap_to_add_notes);
        // A tap on the text: the text takes no clicks itself, so the frame around it gets the tap.
        View frame = (View) notes.getParent();
        // A down and an up at the same point 50 ms apart make a tap that the frame handles, since
        // the text itself takes no clicks.
        long t = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, notes.getWidth() / 2f, notes.getHeight() / 2f, 0));
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, notes.getWidth() / 2f, notes.getHeight() / 2f, 0));
        assertEquals(NotesActivity.class.getName(), Ui.nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void aUserWhoseResultsAreHiddenSeesNoRisk() throws Exception {
        // Set before Home reopens so the account's features are read with the flag on.
        server.setFeature("ann@example.org", "hide_algo_result", true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        PictureDetailsActivity details = open();

        // The risk text and circle (numeric ids as the binding reads them).
        assertEquals(details.getString(R.string.waiting_results), ((TextView) details.findViewById(R.id.text_view_risk_score)).getText().toString());
        // With the flag on, the risk text shows the waiting text and the risk circle is gone
        // rather than just hidden.
        assertEquals(android.view.View.GONE, details.findViewById(R.id.circle_risk_indicator).getVisibility());
    }

    @Test
    public void seeTheResultOpensTheSmartCheckResult() {
        PictureDetailsActivity details = open();
        Ui.tap(details, R.string.picture_details_see_result);
        idleLooper();
        Intent result = Ui.nextStarted(details);
        // The result opens as a fragment named in the extras, with the check's id passed along.
        assertEquals(SmartCheckResultOutcomeFragment.class.getSimpleName(), result.getStringExtra("extra_fragment_name"));
        assertEquals(checkId, result.getIntExtra("AnalysisId", -1));
    }

    @Test
    public void theArrowsPageBetweenTheFoldersChecks() throws Exception {
        // A second check in the folder makes the position read out of two.
        Spots.addTo(server, session, checkId);
        PictureDetailsActivity details = open();
        TextView position = details.findViewById(R.id.text_view_list_position);
        assertEquals("1/2", position.getText().toString());

        Ui.tap(details.findViewById(R.id.text_button_next));
        idleLooper();
        assertEquals("2/2", position.getText().toString());
        Ui.tap(details.findViewById(R.id.text_button_prev));
        idleLooper();
        assertEquals("1/2", position.getText().toString());
    }

    @Test
    public void theHistoryUnfoldsItsDetailsAndFolds() {
        // One feedback entry gives the history something to unfold.
        server.addFeedback(checkId, "ER0004", "LOW_RISK");
        PictureDetailsActivity details = open();
        View root = details.getWindow().getDecorView();
        String recommendation = details.getString(R.string.free_scan_risk_percentage_cancer);
        assertNull(Ui.findText(root, recommendation));

        Ui.tap(details, R.string.picture_details_history);
        // The recommendation appears only after the history loads, so the test waits for it rather
        // than idling once.
        Ui.await(() -> Ui.findText(root, recommendation) != null);
        // The entry is made during the test, so its date is today in the same format and locale
        // the screen uses.
        String today = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(new java.util.Date());
        assertNotNull(Ui.findText(root, today));
        View arrow = details.findViewById(R.id.image_view_arrow);
        // A rotation of 0 marks the unfolded history, and 180 after the arrow is tapped marks it
        // folded.
        assertEquals(0f, arrow.getRotation(), 0f);

        Ui.tap(arrow);
        idleLooper();
        assertNull(Ui.findText(root, recommendation));
        assertEquals(180f, arrow.getRotation(), 0f);
    }

    /**
     * Idles the main looper through the Robolectric shadow, unlike idle, which goes through
     * MainThread.
     */
    private static void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PictureDetailsActivity open() {
        return details().get();
    }

    /**
     * Returns the controller after focus and idling, so callers get a loaded screen and can still
     * rebuild it.
     */
    private ActivityController<PictureDetailsActivity> details() {
        // The extras FolderContentFragment puts when a check is tapped.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("folder_id", folderId).putExtra("selected_item", 0).putExtra("activityStartedFromArchiveActivity", true);
        // The screen loads once its window gets focus, as on a device.
        ActivityController<PictureDetailsActivity> details = Robolectric.buildActivity(PictureDetailsActivity.class, intent).setup().windowFocusChanged(true);
        idle();
        return details;
    }

    /**
     * Shared with other tests in this package so they idle the main thread the same way.
     */
    static void idle() {
        backend.MainThread.idle();
    }
}
