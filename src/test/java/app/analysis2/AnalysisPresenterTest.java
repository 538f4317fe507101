/*
 * Exercises the symptom-question step for a freshly uploaded spot on an account with a running
 * subscription. Set-up signs up, grants a subscription that ends far in the future, logs in and
 * stores the session locally. Each test uploads an automatic capture, opens CheckSpotActivity on
 * the question fragment for that analysis, ticks the first symptom card and presses the result
 * button. It then inspects the intent started next and the single study the server lists
 * afterwards.
 */
package app.analysis2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/** The analysis presenter, as the symptom questions start it for a new spot on a running plan. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisPresenterTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.signUp(server, "ann@example.org");
        // A subscription that ends well after now makes the flow run as it does for a paying
        // account.
        server.setSubscription("ann@example.org", "2099-01-01T00:00:00.000Z");
        session = Accounts.logIn(server, "ann@example.org");
        Accounts.store(session);
        // Registers Picasso's content provider, which Picasso uses to obtain its context when
        // screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void newSpotGetsANumberedStudyAndTheResultOpensWithTheServersRecommendation() throws Exception {
        // The upload returns the analysis id that the question screen is opened for.
        int analysisId = Captures.uploadAutomatic(server, session);
        Intent next = answerNoComplaints(questionsFor(analysisId));

        assertNotNull(next);
        assertEquals(SmartCheckResultOutcomeFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        JsonObject study = onlyStudy();
        // The first spot's study is numbered 1. Its id is what the result screen receives as
        // folder_id, and it holds exactly the one analysis.
        assertTrue(study.get("title").getAsString().endsWith(" 1"));
        assertEquals(study.get("id").getAsInt(), next.getIntExtra("folder_id", 0));
        assertEquals(1, study.get("analyses_count").getAsInt());
        // Opening the result screen from the started intent and waiting for the recommendation
        // text shows the server's answer reached the UI.
        CheckSpotActivity result = Robolectric.buildActivity(CheckSpotActivity.class, next).setup().get();
        Ui.await(() -> Ui.text(result, R.string.free_scan_recommendation_cancer) != null);
    }

    @Test
    public void spotOnTheBodyMapIsTitledAfterItsRegion() throws Exception {
        Intent intent = questionsFor(Captures.uploadAutomatic(server, session));
        // The back of the body (z -1), left of the centre line, low down: the left leg seen from behind.
        intent.putExtra("coordinate_x", -0.2);
        intent.putExtra("coordinate_y", -0.5);
        intent.putExtra("coordinate_z", -1);
        assertNotNull(answerNoComplaints(intent));

        JsonObject study = onlyStudy();
        // For the back-of-leg point the title is the region's localized name followed by " 1", and
        // the study keeps z as -1.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.left_leg) + " 1", study.get("title").getAsString());
        assertEquals(-1, study.get("z").getAsInt());
    }

    /**
     * The fragment to show is chosen by its simple class name in "extra_fragment_name";
     * "AnalysisId" selects the uploaded capture.
     */
    private static Intent questionsFor(int analysisId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());
        intent.putExtra("AnalysisId", analysisId);
        return intent;
    }

    /** Opens the questions, ticks "no complaints" and asks for the result; returns the screen started next. */
    private static Intent answerNoComplaints(Intent intent) throws Exception {
        // The main looper is idled after set-up and after the first click, so the fragment's
        // pending work runs before the next step.
        CheckSpotActivity questions = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.card_mole_symptom_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.get_result_button).performClick();
        // Returns the intent the activity started after the result button, or null, which the
        // callers assert against.
        return Ui.nextStarted(questions);
    }

    /**
     * Both tests expect exactly one study on the server, the one created for the new spot, and
     * fail here otherwise.
     */
    private JsonObject onlyStudy() throws Exception {
        JsonArray studies = JsonParser.parseString(Captures.get(server, session, "api/v5/studies")).getAsJsonArray();
        assertEquals(1, studies.size());
        return studies.get(0).getAsJsonObject();
    }
}
