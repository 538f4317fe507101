/*
 * Opens CheckSpotActivity on the health profile step, using a test server with a freshly signed-up
 * account, and checks where its complete button leads. Profile fields set on the server before the
 * activity is built decide which title the step shows. They also decide whether the button starts
 * the skin type questionnaire or the symptom questions for the same analysis.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.draretro.R;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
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
import backend.StandInServer;
import backend.Ui;

/** The health profile step, opened in CheckSpotActivity as the manual review opens it after an upload. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        // The server's address is set as a system property before any screen is built.
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // Creates PicassoProvider by hand, since Picasso's shared instance takes its context from
        // it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void anIncompleteProfileAsksForTheSkinTypeFirst() {
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, step()).setup().get();
        // Runs the main looper until the empty-profile title is shown, and only then taps.
        Ui.await(() -> Ui.text(screen, R.string.health_profile_empty_title) != null);

        screen.findViewById(R.id.complete_button).performClick();

        Intent next = Ui.nextStarted(screen);
        assertNotNull(next);
        assertEquals(SkinTypeProfileQuestionnaireActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCompleteProfileGoesOnToTheQuestions() {
        // With skin type 2 and self assessment 16 set on the account, the step is expected to show
        // its retry title instead.
        server.setProfileField("ann@example.org", "skin_type", 2);
        server.setProfileField("ann@example.org", "self_assessment", 16);
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, step()).setup().get();
        Ui.await(() -> Ui.text(screen, R.string.health_profile_retry_title) != null);

        screen.findViewById(R.id.complete_button).performClick();

        Intent next = Ui.nextStarted(screen);
        assertEquals(AssessmentQuestionFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        // 7 is the analysis id put in by step(), carried on to the questions.
        assertEquals(7, next.getIntExtra("AnalysisId", 0));
    }

    /**
     * kManual true, analysis 7, and the health profile fragment's simple name, which selects the
     * step CheckSpotActivity shows.
     */
    private static Intent step() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("kManual", true);
        intent.putExtra("AnalysisId", 7);
        intent.putExtra("extra_fragment_name", HealthProfileFragment.class.getSimpleName());
        return intent;
    }
}
