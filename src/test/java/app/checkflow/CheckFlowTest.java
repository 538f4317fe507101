package app.checkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import android.view.View;

import com.draretro.R;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.squareup.picasso.PicassoProvider;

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
import backend.Ui;

/** The check flow step, opened in CheckSpotActivity as the check-spot host opens it once the account is made. */
@RunWith(RobolectricTestRunner.class)
public class CheckFlowTest {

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
    public void continuingAManualCheckFilesItInItsFolder() throws Exception {
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        // The folder is created from the first check, so the second check starts outside it.
        int folder = Folders.folder(server, session, "Left arm", Folders.check(server, session, "First"));
        int check = Folders.check(server, session, "Second");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        // The manual flag together with folder_id marks this run as continuing the existing
        // folder.
        intent.putExtra("kManual", true);
        intent.putExtra("folder_id", folder);
        intent.putExtra("AnalysisId", check);
        intent.putExtra("extra_fragment_name", CheckFlowFragment.class.getSimpleName());
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        Ui.await(() -> true);

        // The header is looked up inside the first fragment's view, where the action button lives.
        View header = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.header);
        header.findViewById(R.id.action_button).performClick();

        assertNotNull(Ui.nextStarted(screen));
        // The server stores study_id as text here, so the folder id is compared as a string.
        assertEquals(String.valueOf(folder), Folders.get(server, session, check).get("study_id").getAsString());
    }

    @Test
    public void finishingANewSpotFilesItInANewFolderAndOpensItsResult() throws Exception {
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        int check = Folders.check(server, session, "First");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("AnalysisId", check);
        // Coordinates without a folder_id make this check a new spot; z = 1 puts it on the front.
        intent.putExtra("coordinate_x", 0.2);
        intent.putExtra("coordinate_y", 0.5);
        intent.putExtra("coordinate_z", 1);
        intent.putExtra("extra_fragment_name", CheckFlowFragment.class.getSimpleName());
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        Ui.await(() -> true);

        View header = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.header);
        header.findViewById(R.id.action_button).performClick();

        Intent result = Ui.nextStarted(screen);
        assertEquals(SmartCheckResultOutcomeFragment.class.getSimpleName(), result.getStringExtra("extra_fragment_name"));
        // The new study the check was filed under is the folder the result screen is opened with.
        assertEquals(Folders.get(server, session, check).get("study_id").getAsInt(), result.getIntExtra("folder_id", 0));
    }
}
