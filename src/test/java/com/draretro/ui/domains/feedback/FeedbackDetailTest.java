package com.draretro.ui.domains.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsActivity;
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

/** An expert's feedback on a check, opened from the check's history: its folder and its recommendation. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDetailTest {

    private final StandInServer server = new StandInServer();
    /**
     * The ids the server returns in setup, shared by the tests that build intents and expected
     * request paths from them.
     */
    private int folderId;
    private int feedbackId;
    private int checkId;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Sets up Picasso's content provider, so image loading in the activities under test can
        // find its context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("draretro.server", server.url());
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // The feedback greets the user by first name, given at sign-up.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "api/v4/profiles/" + session.getProfileId())
                .header("authToken", session.getToken())
                .put(okhttp3.RequestBody.create("{\"profile\":{\"first_name\":\"Ann\"}}", okhttp3.MediaType.get("application/json")))
                .build()).execute().close();
        // The check comes first because both the folder and the feedback are created around its
        // id.
        checkId = Folders.check(server, session, "Mole");
        folderId = Folders.folder(server, session, "Left arm", checkId);
        // The feedback gets its own id, separate from checkId. fetchesTheCaseAnalysisByItsOwnId
        // relies on the two being different.
        feedbackId = server.addFeedback(checkId, "ER0004", "LOW_RISK");
        // aSubscribersCameraAdviceTakesTheCopyOfItsSubscription repeats this step after it changes
        // the subscription on the server.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void historyOpensTheFeedbackWithItsRecommendation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("folder_id", folderId).putExtra("selected_item", 0);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, intent).setup().windowFocusChanged(true).get();
        idle();
        // The history tab must be open before its risk-details entry can be tapped.
        backend.Ui.tap(details, R.string.picture_details_history);
        backend.Ui.tap(details, R.string.picture_details_risk_details);
        idle();
        Intent opened = backend.Ui.nextStarted(details);
        assertEquals(FeedbackDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The feedback id travels in kCaseCardID. The default of -1 makes a missing extra fail the
        // comparison.
        assertEquals(feedbackId, opened.getIntExtra("kCaseCardID", -1));

        FeedbackDetailActivity feedback = Robolectric.buildActivity(FeedbackDetailActivity.class, opened).setup().get();
        idle();
        assertEquals("Left arm", text(feedback, R.id.user_recommendation_folder_name_tv));
        // The recommendation shown for this feedback includes the common_p4 text.
        assertTrue(text(feedback, R.id.recommendation_tv).contains(feedback.getString(R.string.common_p4)));
    }

    @Test
    public void fetchesTheCaseAnalysisByItsOwnId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class).putExtra("kCaseCardID", feedbackId);
        Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup();
        // await polls until the request by check id appears. With check 3 and feedback 5, for
        // example, the test expects "GET v5/analyses/3" and no request for 5.
        backend.Ui.await(() -> server.requests().contains("GET v5/analyses/" + checkId));
        assertTrue(!server.requests().contains("GET v5/analyses/" + feedbackId));
    }

    @Test
    public void aSubscribersCameraAdviceTakesTheCopyOfItsSubscription() {
        // A subscription ending far in the future. Home is rebuilt and idled so the app takes in
        // the new account state.
        server.setSubscription("ann@example.org", "2099-01-01T00:00:00.000Z");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        int camera = server.addFeedback(checkId, "ER0009", "LOW_RISK");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class).putExtra("kCaseCardID", camera);
        FeedbackDetailActivity feedback = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        // The regex removes both <url> and </url> tags, so the comparison uses the plain text that
        // the screen displays.
        backend.Ui.await(() -> text(feedback, R.id.recommendation_tv).contains(feedback.getString(R.string.er0009_paragraph_1_linkA).replaceAll("</?url>", "")));
        String shown = text(feedback, R.id.recommendation_tv);
        // The Google paragraph must be present and the Apple one absent. The failure message shows
        // the whole displayed text.
        assertTrue(shown, shown.contains(feedback.getString(R.string.er0009_paragraph_2_google)));
        assertTrue(shown, !shown.contains(feedback.getString(R.string.er0009_paragraph_2_apple)));
    }

    private static String text(FeedbackDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shared by setup and the tests. It hands off to backend.MainThread.idle to run pending
     * main-thread work.
     */
    static void idle() {
        backend.MainThread.idle();
    }
}
