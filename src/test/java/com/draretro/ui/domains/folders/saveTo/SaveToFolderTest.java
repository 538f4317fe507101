/*
 * Exercises the screen that files a newly made analysis into a folder. Setup creates four folders,
 * each holding an earlier check, and then one more check that is in no folder. open builds the
 * screen with that analysis and three routing flags, then waits for the folder list to show. Each
 * test acts through tapText and tap, then reads the started intent and the analysis's study_id on
 * the server. The tests cover choosing a listed folder, naming a new folder, the folder the screen
 * came from, skipping, and a session ended on the server.
 */
package com.draretro.ui.domains.folders.saveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.assessment.results.AssessmentNoAnalysisActivity;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.assessment.results.standardCheck.StandardCheckResultActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;

/** Saving a new analysis to a folder: the folders listed, one chosen or a new one named, the save on the server and the screen after. */
@RunWith(RobolectricTestRunner.class)
public class SaveToFolderTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int analysisId;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The folders are "Arm 1" to "Arm 4"; the first test shows that "Arm 4" is hidden until
        // "Show more folders" is tapped.
        for (int i = 1; i <= 4; i++) {
            Folders.folder(server, session, "Arm " + i, Folders.check(server, session, "Old" + i));
        }
        // Made last and never filed, so its study_id is empty until the screen saves it.
        analysisId = Folders.check(server, session, "New");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * parking and manual choose which result screen follows a save, as the tests show: parking
     * leads to AssessmentNoAnalysisActivity, manual to StandardCheckResultActivity, and neither to
     * CheckSpotActivity. The wait for "Arm 1" means the folder list has loaded from the server.
     */
    private SaveToFolderActivity open(boolean parking, boolean manual, int folderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveToFolderActivity.class);
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("kParking", parking);
        intent.putExtra("kManual", manual);
        intent.putExtra("folder_id", folderId);
        // The next screen only receives this URL when the analysis is parked, as the second test
        // asserts.
        intent.putExtra("ASSESSMENT_IMAGE_URL", server.url() + "images/new.jpg");
        SaveToFolderActivity screen = Robolectric.buildActivity(SaveToFolderActivity.class, intent).setup().get();
        Ui.await(() -> Ui.findText(screen.getWindow().getDecorView(), "Arm 1") != null);
        return screen;
    }

    /** Taps the shown text as a finger does: the clickable view around it (a folder row, the new-folder card) takes it. */
    private static View tapText(SaveToFolderActivity screen, String text) {
        View view = Ui.findText(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
        return view;
    }

    /** Taps a shown view and lets ButterKnife's click debouncing and the card's animation run out. */
    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        // Advances the main looper's clock by 300 ms and runs whatever falls due, so a second tap
        // is not swallowed by debouncing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static boolean chosen(View row) {
        return ((RadioButton) row.findViewById(R.id.folder_item_radio_button)).isChecked();
    }

    private static String studyIdOf(JsonObject analysis) {
        // A missing study_id and a JSON null both give null, so "in no folder" has a single form
        // in the asserts.
        return analysis.has("study_id") && !analysis.get("study_id").isJsonNull() ? analysis.get("study_id").getAsString() : null;
    }

    @Test
    public void aChosenFolderGetsTheAnalysisAndItsSmartCheckResultOpens() throws Exception {
        SaveToFolderActivity screen = open(false, false, -1);
        View root = screen.getWindow().getDecorView();
        // Only some folders are listed at first.
        assertNull(Ui.findText(root, "Arm 4"));

        tapText(screen, "Show more folders");
        View fourth = tapText(screen, "Arm 4");
        assertTrue(chosen(fourth));
        tap(screen.findViewById(R.id.result_fab));

        Intent next = Ui.nextStarted(screen);
        assertEquals(CheckSpotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SmartCheckResultOutcomeFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        assertEquals(analysisId, next.getIntExtra("AnalysisId", 0));
        // The row's view id is the folder id. The intent extra and the server's study_id are
        // compared with it; study_id is stored as text, for example id 5 gives "5".
        assertEquals(fourth.getId(), next.getIntExtra("folder_id", 0));
        assertEquals(String.valueOf(fourth.getId()), studyIdOf(Folders.get(server, session, analysisId)));
    }

    @Test
    public void aNewFolderNeedsANameNoListedFolderHasAndIsMadeWithTheParkedAnalysis() throws Exception {
        SaveToFolderActivity screen = open(true, false, -1);

        tapText(screen, "New folder");
        EditText name = screen.findViewById(R.id.study_name_input);
        // A name made only of spaces is refused like an empty one, and it shows the toast checked
        // below.
        name.setText("   ");
        tap(screen.findViewById(R.id.result_fab));
        assertEquals("Please enter a name for the new folder", ShadowToast.getTextOfLatestToast());
        // "arm 2" differs from the listed "Arm 2" only in case and is still refused, so the
        // duplicate check ignores case.
        name.setText("arm 2");
        tap(screen.findViewById(R.id.result_fab));
        assertEquals("A folder with this name already exists", ShadowToast.getTextOfLatestToast());
        name.setText("Left shoulder");
        tap(screen.findViewById(R.id.result_fab));

        Intent next = Ui.nextStarted(screen);
        assertEquals(AssessmentNoAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "images/new.jpg", next.getStringExtra("ASSESSMENT_IMAGE_URL"));
        // A valid name creates a study on the server; the analysis's study_id points to it, and
        // that study's title is the typed name.
        String studyId = studyIdOf(Folders.get(server, session, analysisId));
        assertNotNull(studyId);
        assertEquals("Left shoulder", Folders.study(server, session, Integer.parseInt(studyId)).get("title").getAsString());
    }

    @Test
    public void theFolderItCameFromIsChosenAtTheTopAndAManualCheckOpensItsStandardResult() throws Exception {
        // A fifth folder, passed to the screen as the folder it was opened from.
        int folderId = Folders.folder(server, session, "Back", Folders.check(server, session, "Back1"));
        SaveToFolderActivity screen = open(false, true, folderId);
        LinearLayout list = screen.findViewById(R.id.folder_list_view);
        // That folder is listed first and is already chosen, so saving needs no tap on a row.
        assertEquals(folderId, list.getChildAt(0).getId());
        assertTrue(chosen(list.getChildAt(0)));

        tap(screen.findViewById(R.id.result_fab));

        Intent next = Ui.nextStarted(screen);
        assertEquals(StandardCheckResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(analysisId, next.getIntExtra("kSelectedItemId", 0));
        assertEquals(String.valueOf(folderId), studyIdOf(Folders.get(server, session, analysisId)));
    }

    @Test
    public void skipClosesTheScreenAndLeavesTheAnalysisOutOfAnyFolder() throws Exception {
        SaveToFolderActivity screen = open(false, false, -1);

        // Skip finishes the screen, and the next assert shows that the analysis is still in no
        // folder.
        tapText(screen, "Skip");

        assertTrue(screen.isFinishing());
        assertNull(studyIdOf(Folders.get(server, session, analysisId)));
    }

    @Test
    public void aSessionEndedElsewhereLogsOut() throws Exception {
        // The stored session stops being valid on the server before the screen loads. The screen
        // must then send the user to the splash screen, and the app's stored auth must be empty.
        Accounts.endSession(server, session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveToFolderActivity.class);
        intent.putExtra("AnalysisId", analysisId);
        SaveToFolderActivity screen = Robolectric.buildActivity(SaveToFolderActivity.class, intent).setup().get();

        Intent next = Ui.nextStarted(screen);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }
}
