package com.draretro.ui.domains.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.folders.edit.EditFolderActivity;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsActivity;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.FolderAnalysesAdapter;
import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import ui.FolderListAdapter;

/** A folder opened from Home's spots list: its checks, loaded from the server; renamed through its menu. */
@RunWith(RobolectricTestRunner.class)
public class FolderContentTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int folderId;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Robolectric creates manifest providers only on demand; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // The folder is built around a new check, so it holds exactly one check when opened.
        folderId = Folders.folder(server, session, "Left arm", Folders.check(server, session, "First"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void opensFromHomeShowsItsChecksAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Home's folder list is told apart from its other lists by its adapter type.
        RecyclerView folders = list(home.getWindow().getDecorView(), FolderListAdapter.class);
        // Row 0 is the only folder this account has, so the intent started must carry its id.
        folders.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(folderId, opened.getIntExtra("folder_id", -1));

        // The folder screen is built from the very intent Home started, so it reads the extras
        // Home really puts.
        FolderContentActivity content = Robolectric.buildActivity(FolderContentActivity.class, opened).setup().get();
        idle();
        RecyclerView checks = list(content.getWindow().getDecorView(), FolderAnalysesAdapter.class);
        // Exactly one check is expected, the one created in signIn.
        assertEquals(1, checks.getAdapter().getItemCount());
        checks.getChildAt(0).performClick();
        Intent details = shadowOf(content).getNextStartedActivity();
        assertEquals(PictureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(folderId, details.getIntExtra("folder_id", -1));
    }

    @Test
    public void editRenamesTheFolderOnTheServer() throws Exception {
        // Home is opened first so the folders are stored before the folder screen is built
        // directly from an intent.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderContentActivity.class).putExtra("folder_id", folderId);
        FolderContentActivity content = Robolectric.buildActivity(FolderContentActivity.class, intent).setup().get();
        idle();
        // The folder menu's edit item (numeric id as the fragment reads it).
        shadowOf(content).clickMenuItem(R.id.action_edit_folder);
        Intent edit = shadowOf(content).getNextStartedActivity();
        assertEquals(EditFolderActivity.class.getName(), edit.getComponent().getClassName());

        EditFolderActivity editor = Robolectric.buildActivity(EditFolderActivity.class, edit).setup().get();
        idle();
        ((EditText) editor.findViewById(R.id.edit_folder_name)).setText("Right arm");
        editor.findViewById(R.id.edit_folder_save).performClick();
        idle();

        // The new title is read back from the server, proving the save reached it and did not only
        // change the screen.
        assertEquals("Right arm", Folders.study(server, session, folderId).get("title").getAsString());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareOpensTheFolderSummaryReport() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderContentActivity.class).putExtra("folder_id", folderId);
        FolderContentActivity content = Robolectric.buildActivity(FolderContentActivity.class, intent).setup().get();
        idle();
        // The folder's share row (numeric id as its binding reads it).
        content.findViewById(R.id.folder_share_layout).performClick();
        idle();

        // The report screen then fetches and shares the PDF as ShareAssessmentTest shows.
        Intent opened = shadowOf(content).getNextStartedActivity();
        assertEquals(ShareAssessmentInterstitialActivity.class.getName(), opened.getComponent().getClassName());
        // The share type and folder id are the extras the report screen needs to fetch the right
        // summary.
        assertEquals(ShareAssessmentInterstitialActivity.ShareType.FOLDER_SUMMARY, opened.getSerializableExtra("shareType"));
        assertEquals(folderId, opened.getIntExtra("folderId", -1));
    }

    /**
     * Shared with other tests in this package so they idle the main thread the same way.
     */
    static void idle() {
        backend.MainThread.idle();
    }

    /**
     * Depth-first search from the given view: the view itself matches when it is a RecyclerView
     * whose adapter is an instance of the class; otherwise children are searched in order and the
     * first match wins. Returns null when the tree has none, for example a plain view with no
     * children.
     */
    static RecyclerView list(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }
}
