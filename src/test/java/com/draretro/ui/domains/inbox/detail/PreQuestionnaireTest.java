/*
 * Opens PreQuestionnaireActivity with a check's extras built by hand. It checks the texts the
 * screen shows, the image it fetches from the local server, the explanation dialog, and the chat
 * intent that a Yes answer starts. signIn logs in again after setting the first name on the server
 * and stores that later session, which the tests then use.
 */
package com.draretro.ui.domains.inbox.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.health.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.viewmodel.InfoDialogFragment2;
import backend.Accounts;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;

/** The pre-questionnaire: a check's picture, id and date with the first questions of its chat, which a choice opens. */
@RunWith(RobolectricTestRunner.class)
public class PreQuestionnaireTest {

    private final StandInServer server = new StandInServer();
    /**
     * Set in signIn; the test uses it to add the check.
     */
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        // On a device Picasso's provider (from its library manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.signUp(server, "ann@example.org");
        server.setProfileField("ann@example.org", "first_name", "Ann");
        session = Accounts.logIn(server, "ann@example.org");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void showsTheCheckAndItsFirstQuestionsExplainsWhyAndAChoiceGoesOnToTheChat() throws Exception {
        // The returned check id is used as AssessmentId, in the image path and in the Spot ID
        // text.
        int check = Spots.add(server, session, "Left arm");
        // The image URL points at the local server, so the screen's fetch appears in its request
        // log.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreQuestionnaireActivity.class)
                .putExtra("AssessmentId", check).putExtra("Title", "Left arm")
                .putExtra("Assessed", "2026-03-03T10:00:00.000Z")
                .putExtra("SpotImage", server.url() + "images/analyses/" + check + ".png")
                .putExtra("RecommendationStateLabel", "Low risk").putExtra("ChatCreatedAt", "2026-03-04T09:00:00.000Z");
        PreQuestionnaireActivity screen = Robolectric.buildActivity(PreQuestionnaireActivity.class, intent).setup().get();
        View shown = screen.getWindow().getDecorView();
        // The test waits for the first question only; the other texts are expected to be present
        // by then.
        Ui.await(() -> Ui.findText(shown, "Did you show this spot to a doctor?") != null);
        assertNotNull(Ui.findText(shown, "It has been a while since your check."));
        assertNotNull(Ui.findText(shown, "Spot ID: " + check));
        // The Assessed timestamp must be shown as a two-digit day, abbreviated month and year.
        assertNotNull(Ui.findText(shown, "Captured on 03 Mar 2026"));
        assertNotNull(Ui.findText(shown, "Hi Ann"));
        Ui.await(() -> server.requests().contains("GET images/analyses/" + check + ".png"));

        Ui.findText(shown, "Why do we ask?").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the tag made from InfoDialogFragment2's simple name.
        DialogFragment why = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(InfoDialogFragment2.class.getSimpleName());
        assertTrue(why.getDialog().isShowing());
        // The dialog is dismissed so it does not cover the Yes choice.
        why.dismiss();

        Ui.findText(shown, "Yes").performClick();
        Intent chat = Ui.nextStarted(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Yes is sent to the chat as answer id 1, along with the check's id and label.
        assertEquals(1, chat.getIntExtra("CurrentAnswerId", -1));
        assertEquals(check, chat.getIntExtra("AssessmentId", -1));
        assertEquals("Low risk", chat.getStringExtra("RecommendationStateLabel"));
        assertTrue(chat.getBooleanExtra("IsFromPreQuestionnaire", false));
        // Choosing an answer also finishes the pre-questionnaire.
        assertTrue(screen.isFinishing());
    }
}
