/*
 * Drives a check's notes screen against a local server that each test starts in setup and shuts
 * down afterwards. Setup signs up an account, keeps its session, creates one check and a folder
 * holding it, then opens Home and that folder's screen so their loads finish before the notes
 * screen opens. The single test opens the notes for the check, types a note, presses back, and
 * then checks three things: the server's copy of the check, the activity's result code and the
 * note returned in the result intent.
 */
package com.draretro.ui.domains.folders.pictureDetails.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;

/** A check's note, opened from its details: a new note is saved on the server and handed back. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int checkId;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Set before any activity is built, so the screens opened afterwards use this server's
        // address.
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        checkId = Folders.check(server, session, "Mole");
        int folderId = Folders.folder(server, session, "Left arm", checkId);
        // Home stores the folders and the folder's screen its checks, as on the way to a check's notes.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // The folder is passed under "folder_id", the same extra the save-to-folder screen puts in
        // its intents.
        Robolectric.buildActivity(FolderContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FolderContentActivity.class).putExtra("folder_id", folderId)).setup();
        idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void savesANewNote() throws Exception {
        // The intent PictureDetailsActivity.openNotes starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class).putExtra("kAnalysisId", checkId);
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        idle();
        TextView text = notes.findViewById(R.id.notes_activity_tv_notes);
        text.setText("Looks darker than in May");

        // Back is the only action taken after typing, so it must both save the note and set the
        // result; the idle lets the save's reply arrive before the asserts.
        notes.onBackPressed();
        idle();

        // The check is read back from the server, so this fails if the note only stayed on the
        // screen.
        assertEquals("Looks darker than in May", Folders.get(server, session, checkId).get("note").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(notes).getResultCode());
        assertEquals("Looks darker than in May", shadowOf(notes).getResultIntent().getStringExtra("kNoteAdded"));
    }

    /**
     * Runs queued main-thread work through the helper so that loads an activity started are done
     * before the next step.
     */
    static void idle() {
        backend.MainThread.idle();
    }
}
