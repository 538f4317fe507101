/*
 * Runs the view model's analysis submission against a local server started for each test, with a
 * signed-up session stored and a three-byte picture written to the app cache. Each test calls
 * submitAnalysis once, then waits until one of the view model's events has a value, and checks
 * that event together with the analysis the server recorded. An automatic upload posts the study
 * id and new analysis id as a pair. A manual upload with an unmeasured score posts the
 * profile-incomplete event instead. An empty image path fails before any request is made.
 */
package com.draretro.ui.domains.assessment.flow.review.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;

/** The US assessment result: a new capture uploaded as an analysis (automatic or manual) and the result posted for the sheet. */
@RunWith(RobolectricTestRunner.class)
public class USAssessmentResultBottomSheetTest {

    /**
     * A new server per test instance, started in signIn and shut down in stopServer, so requests
     * and accounts never carry over between tests.
     */
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private USAssessmentResultBottomSheetViewModel viewModel;
    private File picture;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Set before the session is stored and the view model is made and injected, so code that
        // reads this property from then on sees this test's server.
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // A device has an Android id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0cafe");
        viewModel = new USAssessmentResultBottomSheetViewModel();
        // The view model gets its dependencies only through this injection, so it must run before
        // any submitAnalysis call.
        DrareTroApp.getInstance().getAppComponent().inject(viewModel);
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spot.jpg");
        // The bytes are never inspected; the file only has to exist and be non-empty for the
        // upload.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void anAutomaticUploadCreatesTheAnalysisAndPostsItsStudyAndId() throws Exception {
        // The third argument false asks for an automatic analysis, and 7 is the study id that
        // comes back as the pair's first value.
        viewModel.submitAnalysis(picture.getPath(), "", false, 7, 0.4, 0.3, 1);
        Ui.await(() -> viewModel.getAnalysisIdEvent().getValue() != null);

        // The pair's second value is the id the server gave the new analysis, used here to read
        // the stored record back.
        kotlin.Pair<Integer, Integer> result = viewModel.getAnalysisIdEvent().getValue().getContent();
        assertEquals(Integer.valueOf(7), result.getFirst());
        JsonObject analysis = Folders.get(server, session, result.getSecond());
        assertFalse(analysis.get("is_manual").getAsBoolean());
        // The device identifier sent is the model name from Build.MODEL, not the Android id put
        // into Settings during setup.
        assertEquals(Build.MODEL, analysis.get("device_identifier").getAsString());
        assertTrue(viewModel.isResultValid());
    }

    @Test
    public void aManualUploadWithAnIncompleteHealthProfileAsksForTheProfile() throws Exception {
        // Same capture as the automatic case, except that it is manual and the third number is
        // -2.0 instead of 0.3.
        viewModel.submitAnalysis(picture.getPath(), "", true, 7, 0.4, -2.0, 1);
        Ui.await(() -> viewModel.getProfileIncompleteEvent().getValue() != null);

        // The analysis is still created on the server; its id is read from getAnalysisId because
        // no id event is posted on this path.
        assertTrue(Folders.get(server, session, viewModel.getAnalysisId()).get("is_manual").getAsBoolean());
        assertEquals(null, viewModel.getAnalysisIdEvent().getValue());
        // -2 marks a score that was not measured.
        assertFalse(viewModel.isResultValid());
    }

    @Test
    public void aCaptureWithoutAnImageFailsWithoutARequest() {
        int before = server.requests().size();
        // An empty image path with only an archive name given.
        viewModel.submitAnalysis("", "archive.zip", false, 7, 0.4, 0.3, 1);
        Ui.await(() -> viewModel.getFailureEvent().getValue() != null);
        // An unchanged request count shows that the failure is raised before anything is sent.
        assertEquals(before, server.requests().size());
        // A non-null result also shows that nothing consumed the failure event before this check.
        assertNotNull(viewModel.getFailureEvent().getValue().getContentIfNotHandled());
    }
}
