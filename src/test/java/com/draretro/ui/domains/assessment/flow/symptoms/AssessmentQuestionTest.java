/*
 * Opens the symptom question screen inside CheckSpotActivity for an automatic analysis uploaded to
 * a local server under a freshly signed-up session. The test answers one symptom card, asks for
 * the result, and checks both the screen started next, which is the purchase fragment carrying the
 * same analysis id, and the answers stored on the server. Picasso's content provider is set up
 * because Robolectric does not start providers on its own.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.payment.PurchaseProductFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Captures;
import backend.Ui;
import backend.StandInServer;

/** The symptom questions, opened in CheckSpotActivity as the review of a capture opens them. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentQuestionTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void answersAreSavedAndAnExpiredPlanGoesToThePurchase() throws Exception {
        // Uploads a capture as an automatic analysis and returns the id the server gave it.
        int analysisId = Captures.uploadAutomatic(server, session);
        CheckSpotActivity questions = Robolectric.buildActivity(CheckSpotActivity.class, questionsFor(analysisId)).setup().get();
        // Runs the work the screen posted to the main thread during setup, so its views are ready
        // before tapping.
        shadowOf(Looper.getMainLooper()).idle();

        questions.findViewById(R.id.card_mole_symptom_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result button is checked as enabled after the tap, so a disabled button fails here
        // and not at the click.
        assertTrue(questions.findViewById(R.id.get_result_button).isEnabled());
        questions.findViewById(R.id.get_result_button).performClick();

        // The new account reaches the purchase fragment rather than a result, again inside
        // CheckSpotActivity's fragment extra.
        Intent next = Ui.nextStarted(questions);
        assertNotNull(next);
        assertEquals(PurchaseProductFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        assertEquals(analysisId, next.getIntExtra("AnalysisId", 0));
        // The stored answers are checked as raw JSON text, so the match depends on the exact key,
        // colon and value with no spaces.
        assertTrue(Captures.get(server, session, "api/v5/analyses/" + analysisId).contains("\"no_complaints\":true"));
    }

    private Intent questionsFor(int analysisId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());
        // -1 is passed as the folder id, the same value the review flow uses for a capture that is
        // not yet in a folder.
        intent.putExtra("folder_id", -1);
        intent.putExtra("AnalysisId", analysisId);
        return intent;
    }

}
