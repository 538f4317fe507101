/*
 * Tests the skin-type and risk-profile questionnaires under Robolectric, from HomeActivity through
 * to their result screens, against a StandInServer that is started and signed into for each test.
 * Robolectric only records the activities that are started, so each test takes the recorded intent
 * and builds the next activity itself. started() drains that record until an intent for the wanted
 * class turns up, and answerAll() taps the first answer on each page and returns the intent the
 * last tap starts. post() stores answers on the server over HTTP before Home opens, so a test can
 * begin from an existing result instead of an empty profile.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.home.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.binding2.ShimmerLoadingBinding;
import backend.Accounts;
import backend.StandInServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import questionnaire.QuestionnaireActivity;
import backend.Ui;

/** The skin-type and risk-profile questionnaires, opened where Home opens them, answered, and their results. */
@RunWith(RobolectricTestRunner.class)
public class ProfileQuestionnaireTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void drawerSkinTypeIsAnsweredAndItsResultShown() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The drawer footer is a data-bound view. In these tests its title opens the skin-type
        // flow and its subtitle opens the risk-profile flow.
        ShimmerLoadingBinding drawer = DataBindingUtil.getBinding(home.findViewById(R.id.footer_binding));
        drawer.titleView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SkinTypeProfileQuestionnaireActivity.class.getName(), next.getComponent().getClassName());

        // The questionnaire is built from the intent exactly as Home made it, so any extras Home
        // adds are carried along.
        Intent result = answerAll(Robolectric.buildActivity(SkinTypeProfileQuestionnaireActivity.class, next).setup().get());
        assertEquals(ProfileQuestionnaireResultActivity.class.getName(), result.getComponent().getClassName());
        ProfileQuestionnaireResultActivity shown = Robolectric.buildActivity(ProfileQuestionnaireResultActivity.class, result).setup().get();
        TextView title = shown.findViewById(R.id.skin_type_title);
        // The title is filled in after the result loads, so the test waits for text before
        // comparing it.
        Ui.await(() -> title.getText().length() > 0);
        // With the first answer chosen on every page, this result title is the one expected.
        assertEquals(shown.getString(R.string.skintype_2_h), title.getText().toString());
    }

    @Test
    public void riskProfileDeepLinkIsAnsweredAndItsResultShown() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        // newIntent hands the deep link to the Home that is already running, which tests the
        // new-intent path and not a fresh launch.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("kDeepLink", "riskprofile"));
        Intent next = started(home, RiskProfileQuestionnaireActivity.class);

        Intent result = answerAll(Robolectric.buildActivity(RiskProfileQuestionnaireActivity.class, next).setup().get());
        assertEquals(ProfileQuestionnaireResultActivity.class.getName(), result.getComponent().getClassName());
        ProfileQuestionnaireResultActivity shown = Robolectric.buildActivity(ProfileQuestionnaireResultActivity.class, result).setup().get();
        TextView title = shown.findViewById(R.id.risk_profile_title);
        Ui.await(() -> title.getText().length() > 0);
        assertEquals(shown.getString(R.string.risklevel_lowrisk_h), title.getText().toString());
    }

    @Test
    public void hiddenAlgorithmResultShowsTheHiddenRiskTexts() throws Exception {
        // Stores a risk profile before Home starts, so the drawer links to a stored result. The
        // answer id is passed through unchanged.
        post("risk_profile", "{\"answers\":[{\"question_id\":\"sunburns\",\"answer_id\":1041,\"position\":1,\"text\":\"Never\"}]}");
        // The feature is switched on for the account before Home is built, so it is in place when
        // Home loads the account.
        server.setFeature("ann@example.org", "hide_algo_result", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShimmerLoadingBinding drawer = DataBindingUtil.getBinding(home.findViewById(R.id.footer_binding));
        drawer.subtitleView.performClick();
        // With a stored profile, the subtitle starts the result screen directly instead of the
        // questionnaire.
        Intent result = started(home, ProfileQuestionnaireResultActivity.class);

        ProfileQuestionnaireResultActivity shown = Robolectric.buildActivity(ProfileQuestionnaireResultActivity.class, result).setup().get();
        TextView title = shown.findViewById(R.id.risk_profile_title);
        Ui.await(() -> title.getText().length() > 0);
        assertEquals(shown.getString(R.string.risk_profile_hidden_h), title.getText().toString());
    }

    @Test
    public void retakeFromTheSkinTypeResultAsksTheFullQuestionnaire() throws Exception {
        // With one stored skin-type answer, the title click below opens the result screen and not
        // the questionnaire.
        post("skin_type", "{\"answers\":[{\"question_id\":\"eye_color\",\"answer_id\":2001,\"position\":1,\"text\":\"Light blue or grey\"}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShimmerLoadingBinding drawer = DataBindingUtil.getBinding(home.findViewById(R.id.footer_binding));
        drawer.titleView.performClick();
        ProfileQuestionnaireResultActivity shown = Robolectric.buildActivity(ProfileQuestionnaireResultActivity.class,
                started(home, ProfileQuestionnaireResultActivity.class)).setup().get();
        shown.findViewById(R.id.retake_button).performClick();

        Intent retake = started(shown, SkinTypeProfileQuestionnaireActivity.class);
        SkinTypeProfileQuestionnaireActivity questionnaire = Robolectric.buildActivity(SkinTypeProfileQuestionnaireActivity.class, retake).setup().get();
        Ui.await(() -> questionnaire.getBinding().viewPager.getAdapter() != null);
        // A retake asks all six pages, even though the stored answers covered only one question.
        assertEquals(6, questionnaire.getAdapter().getCount());
    }

    /** Posts questionnaire answers for the signed-in account straight to the stand-in server. */
    private void post(String questionnaire, String answers) throws Exception {
        // Logs in again only to get a session token for the authToken header.
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        // The call is synchronous. close() releases the response body, and the status is not
        // checked, so a failed store shows up only in later assertions.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v5/users/questionnaire/" + questionnaire)
                .header("authToken", session.getToken()).post(RequestBody.create(answers, MediaType.get("application/json")))
                .build()).execute().close();
    }

    /** The next started activity of the given class (Home may start others on its way). */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        // A one-element array, because a lambda cannot assign to a local variable.
        Intent[] found = new Intent[1];
        Ui.await(() -> {
            // Each intent is taken off the queue, and those of other classes are thrown away. The
            // loop stops as soon as a match is found, so later intents stay queued. Intents with
            // no component are skipped.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the first answer of every page (a tap moves on by itself); returns the screen the last one opens. */
    private static Intent answerAll(QuestionnaireActivity questionnaire) throws InterruptedException {
        // The pager's adapter is set asynchronously, so the page count is read only after it
        // appears.
        Ui.await(() -> questionnaire.getBinding().viewPager.getAdapter() != null);
        int pages = questionnaire.getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            // The loop counter is copied into a variable the lambda can capture.
            int page = i;
            // Both conditions are needed. The previous tap moves the pager on by itself, and the
            // page's fragment may not have its view yet, so tapping any earlier would hit a stale
            // or missing page.
            Ui.await(() -> questionnaire.getBinding().viewPager.getCurrentItem() == page
                    && questionnaire.getAdapter().getItem(page).getView() != null);
            RadioGroup answers = questionnaire.getAdapter().getItem(page).getView().findViewById(R.id.radio_group_answers);
            answers.getChildAt(0).performClick();
        }
        // peek leaves the intent in the queue, so the get below still returns it.
        Ui.await(() -> shadowOf(questionnaire).peekNextStartedActivity() != null);
        return shadowOf(questionnaire).getNextStartedActivity();
    }

    private static void idle() {
        // idleFor moves the clock 25 ms ahead, so tasks delayed up to that time also run, which
        // plain idle() would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

}
