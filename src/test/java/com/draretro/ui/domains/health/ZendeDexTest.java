/*
 * Exercises the health journey screen and its question flow against a local server. Each test
 * signs up and stores a session, and each test adds one spot before opening a screen.
 * ZendeDexActivity is reached through Home's health-feedback link or built directly; its taps and
 * back press change the journey status that journeyStatus fetches as raw text from the
 * latest-feedback endpoint. openQuestions parses the journey id from that text to build
 * ZendeDexQuestionsActivity, and answer finds the fragment page showing a question before tapping
 * its answer. started skips intents until one targets the wanted screen.
 */
package com.draretro.ui.domains.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.health.question.ZendeDexQuestionsActivity;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding2.MainScreenBaseBinding;
import app.binding2.ViewPagerToolbarBinding;
import backend.Accounts;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;

/** The health journey: Home's health-feedback link opens it, the journey starts, its questions end with their text. */
@RunWith(RobolectricTestRunner.class)
public class ZendeDexTest {

    /**
     * A new server per test instance, so every test starts from an empty server.
     */
    private final StandInServer server = new StandInServer();
    /**
     * Kept for adding spots and for the user id in journeyStatus's path.
     */
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        // On a device Picasso's provider (from its library manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        // The server's address is set before sign-up and before any screen is built.
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void homeLinkOpensTheJourneyWhichStartsAndLeadsToTheQuestions() throws Exception {
        // A spot is added before Home opens, as in every test here.
        Spots.add(server, session, "Left arm");
        // The health-feedback link makes Home start the journey screen; started discards any other
        // intents Home started first.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("kDeepLink", "health-feedback");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent next = started(home, ZendeDexActivity.class);

        // The journey is built from the captured intent, as Home would start it.
        ZendeDexActivity journey = Robolectric.buildActivity(ZendeDexActivity.class, next).setup().get();
        String moderate = journey.getString(R.string.moderate_risk_detected);
        // Both conditions are awaited: the moderate risk text on screen and an IN_PROGRESS status
        // on the server.
        Ui.await(() -> Ui.findText(journey.getWindow().getDecorView(), moderate) != null);
        Ui.await(() -> journeyStatus().contains("\"IN_PROGRESS\""));

        // Not checked is expected to start the questions with START_LOW_RISK set to true.
        Ui.tap(journey, R.string.health_journey_not_checked);
        Intent questions = started(journey, ZendeDexQuestionsActivity.class);
        assertTrue(questions.getBooleanExtra(ZendeDexQuestionsActivity.IntentExtraKey.START_LOW_RISK.getValue(), false));
    }

    @Test
    public void doNotRemindTellsTheServerAndEndsWithoutFeedback() throws Exception {
        Spots.add(server, session, "Left arm");
        // Built with no intent, unlike the first test.
        ZendeDexActivity journey = Robolectric.buildActivity(ZendeDexActivity.class).setup().get();
        Ui.await(() -> journeyStatus().contains("\"IN_PROGRESS\""));
        // Do not remind is expected to turn the status to IDLE and open the questions with the
        // end-without-feedback flag.
        Ui.tap(journey, R.string.health_journey_do_not_remind);
        Ui.await(() -> journeyStatus().contains("\"IDLE\""));
        Intent questions = started(journey, ZendeDexQuestionsActivity.class);
        assertTrue(questions.getBooleanExtra(ZendeDexQuestionsActivity.IntentExtraKey.STATUS_END_NO_FEEDBACK.getValue(), false));
    }

    @Test
    public void backCancelsTheJourneyAndCloses() throws Exception {
        Spots.add(server, session, "Left arm");
        ZendeDexActivity journey = Robolectric.buildActivity(ZendeDexActivity.class).setup().get();
        Ui.await(() -> journeyStatus().contains("\"IN_PROGRESS\""));
        // Back is expected both to finish the screen and to leave the journey IDLE; the status is
        // read once the screen is finishing.
        journey.onBackPressed();
        Ui.await(journey::isFinishing);
        assertTrue(journeyStatus().contains("\"IDLE\""));
    }

    @Test
    public void theJourneyLinkOpensItsInfoDialog() throws Exception {
        Spots.add(server, session, "Left arm");
        ZendeDexActivity journey = Robolectric.buildActivity(ZendeDexActivity.class).setup().get();
        Ui.await(() -> journeyStatus().contains("\"IN_PROGRESS\""));
        // The layout root is the first child of the content frame, and its data binding gives the
        // footer subtitle, whose tap adds an InfoDialogFragment2.
        MainScreenBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) journey.findViewById(android.R.id.content)).getChildAt(0));
        binding.footerSubtitle.performClick();
        Ui.await(() -> journey.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.viewmodel.InfoDialogFragment2));
    }

    @Test
    public void notYetSeenADoctorThenRemindMeEndsWithTheRemindLaterText() throws Exception {
        Spots.add(server, session, "Left arm");
        ZendeDexQuestionsActivity questions = openQuestions();
        // Not yet, then Yes to the no-visit question, is the path that ends with the remind-later
        // text and a DELAYED status.
        answer(questions, R.string.health_journey_questions_seen_professional, R.string.health_journey_answer_not_yet);
        answer(questions, R.string.health_journey_question_no_visit, R.string.health_journey_answer_yes);

        // HTML tags are stripped from the string, and only its first 20 characters are searched,
        // or the whole text if it is shorter; a 12-character text is matched in full.
        String end = questions.getString(R.string.health_journey_end_remind_later).replaceAll("<[^>]*>", "");
        Ui.await(() -> Ui.findText(questions.getWindow().getDecorView(), end.substring(0, Math.min(20, end.length()))) != null);
        assertTrue(journeyStatus().contains("\"DELAYED\""));
    }

    @Test
    public void seenADermatologistWithABenignResultPostsTheResultsAndShowsTheBenignEnd() throws Exception {
        Spots.add(server, session, "Left arm");
        ZendeDexQuestionsActivity questions = openQuestions();
        // Yes, then dermatologist, then benign leads to the benign end text.
        answer(questions, R.string.health_journey_questions_seen_professional, R.string.health_journey_answer_yes);
        answer(questions, R.string.health_journey_question_choose, R.string.health_journey_answer_derm);
        answer(questions, R.string.health_journey_question_what_happened, R.string.health_journey_answer_benign);

        String end = questions.getString(R.string.health_journey_end_benign).replaceAll("<[^>]*>", "");
        Ui.await(() -> Ui.findText(questions.getWindow().getDecorView(), end.substring(0, Math.min(20, end.length()))) != null);
        // The results are expected as a POST to the results path with numeric user and journey
        // ids, and the journey is then IDLE again.
        assertTrue(server.requests().stream().anyMatch(r -> r.matches("POST v4/users/\\d+/user_health_journey_feedback/\\d+/results")));
        assertTrue(journeyStatus().contains("\"IDLE\""));
    }

    @Test
    public void leavingTheQuestionsAsksFirstAndTheLeaveButtonCloses() throws Exception {
        Spots.add(server, session, "Left arm");
        ZendeDexQuestionsActivity questions = openQuestions();
        // The toolbar is reached through the data binding of the layout root.
        ViewPagerToolbarBinding toolbar = DataBindingUtil.getBinding(((ViewGroup) questions.findViewById(android.R.id.content)).getChildAt(0));
        // The toolbar action is expected to ask first with an alert dialog whose positive button
        // reads the leave string; pressing it finishes the questions.
        toolbar.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(questions.getString(R.string.health_journey_leave), exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(questions.isFinishing());
    }

    /** The questions of the account's journey, as the journey screen opens them. */
    private ZendeDexQuestionsActivity openQuestions() throws Exception {
        String latest = journeyStatus();
        // The greedy pattern keeps the digits of the last id key followed directly by a status
        // key: a body with "id":42,"status":"IN_PROGRESS" gives 42, and (?s) lets it span
        // newlines. If nothing matches, replaceAll returns the body unchanged and parseInt throws.
        int id = Integer.parseInt(latest.replaceAll("(?s).*\"id\":(\\d+),\"status\".*", "$1"));
        // extra_journey_id carries the parsed id to the questions screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZendeDexQuestionsActivity.class).putExtra("extra_journey_id", id);
        ZendeDexQuestionsActivity questions = Robolectric.buildActivity(ZendeDexQuestionsActivity.class, intent).setup().get();
        // Idling lets the first question page appear before the caller answers.
        shadowOf(Looper.getMainLooper()).idle();
        return questions;
    }

    /** Taps an answer on the page that shows the question. */
    private static void answer(ZendeDexQuestionsActivity activity, int question, int answer) throws Exception {
        // Both texts are read from string resources, so the search matches what the screen shows.
        String q = activity.getString(question), a = activity.getString(answer);
        View[] page = new View[1];
        // Each check rescans all fragments and keeps the last view that shows the question, since
        // several fragment views can exist at once; it passes once that page also shows the
        // answer.
        Ui.await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f.getView() != null && Ui.findText(f.getView(), q) != null) page[0] = f.getView();
            return page[0] != null && Ui.findText(page[0], a) != null;
        });
        Ui.findText(page[0], a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String journeyStatus() {
        try {
            // GET of the user's latest journey feedback; the body comes back as text, and the
            // tests search it for quoted status values.
            return Spots.get(server, session, "api/v4/users/" + session.getProfile().getUserId() + "/user_health_journey_feedback/latest");
        } catch (java.io.IOException e) {
            // Rethrown unchecked so callers need not declare IOException.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Static and package-private, so other classes in this package can call it.
     */
    static Intent started(android.app.Activity from, Class<?> screen) {
        Intent next;
        // Reads started intents in order, dropping each one until an intent names the given
        // screen's class.
        do {
            next = Ui.nextStarted(from);
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }
}
