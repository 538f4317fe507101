/*
 * Runs the skin-tone quiz under Robolectric, opened from HomeActivity with the sign-up flag,
 * against a StandInServer started and signed into for each test. The quiz swaps fragments in one
 * container. shown() waits until the fragment there carries a binding of the requested type and
 * returns that binding, so the tests identify each step by its binding class. answer() picks an
 * option by index and waits for the question on screen to be replaced. This matters because the
 * eye and hair steps share QuestionnaireBinding, so a wait on the type alone would return the old
 * question.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding2.PagerBinding;
import app.binding2.PagerScreenBinding;
import app.binding2.ProfileDetailsBinding;
import app.binding2.QuestionnaireBinding;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The skin-tone quiz as Home opens it after sign-up: intro, tone slider, eye and hair questions, summary. */
@RunWith(RobolectricTestRunner.class)
public class SkinToneQuizTest {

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
    public void quizFromHomeEndsOnTheSummaryOfTheAnswers() throws Exception {
        SkinToneQuizActivity quiz = openQuiz();
        Ui.tap(this.<PagerScreenBinding>shown(quiz, PagerScreenBinding.class).getRoot(), quiz.getString(R.string.skin_tone_quiz_start));

        PagerBinding tones = shown(quiz, PagerBinding.class);
        // The slider's pages and footer text load asynchronously, and setting a value before they
        // exist would have nothing to act on.
        Ui.await(() -> tones.pager.getAdapter() != null && tones.footerText.getText().length() > 0);
        // A slider value of 6 is expected to show as "Tone 7" in the summary.
        tones.ratingSlider.setValue(6f);
        Ui.tap(tones.getRoot(), quiz.getString(R.string.skin_tone_quiz_continue));

        // Option indexes are zero-based: the eye question gets the second choice, and the hair
        // question below gets the fourth.
        answer(quiz, 1);
        answer(quiz, 3);

        ProfileDetailsBinding summary = shown(quiz, ProfileDetailsBinding.class);
        Ui.await(() -> "Tone 7".contentEquals(summary.titleLabel.getText()));
        // The summary's phoneLabel and statusLabel carry the two chosen answers, as these checks
        // read them.
        assertEquals("Green", summary.phoneLabel.getText().toString());
        assertEquals("Black", summary.statusLabel.getText().toString());
    }

    @Test
    public void tappingTheToneTitleOpensTheSelectionGuide() throws Exception {
        SkinToneQuizActivity quiz = openQuiz();
        Ui.tap(this.<PagerScreenBinding>shown(quiz, PagerScreenBinding.class).getRoot(), quiz.getString(R.string.skin_tone_quiz_start));
        PagerBinding tones = shown(quiz, PagerBinding.class);
        tones.titleText.performClick();
        idle();
        // The guide is added to the current fragment's own child fragment manager, not to the
        // activity's, so it is searched for there.
        Fragment selection = quiz.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(selection.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SkinToneSelectionDialog));
    }

    @Test
    public void skippingEveryQuestionLeavesTheSummaryNotSet() throws Exception {
        SkinToneQuizActivity quiz = openQuiz();
        Ui.tap(this.<PagerScreenBinding>shown(quiz, PagerScreenBinding.class).getRoot(), quiz.getString(R.string.skin_tone_quiz_start));
        PagerBinding tones = shown(quiz, PagerBinding.class);
        Ui.await(() -> tones.pager.getAdapter() != null);
        // Going on without touching the slider leaves the tone unset.
        tones.nextButton.performClick();
        QuestionnaireBinding eyes = shown(quiz, QuestionnaireBinding.class);
        eyes.nextButton.performClick();
        // The eye and hair steps share one binding type, so the test waits for a different binding
        // object before taking the next one.
        Ui.await(() -> DataBindingUtil.getBinding(quiz.getSupportFragmentManager().findFragmentById(R.id.container).requireView()) != eyes);
        shown(quiz, QuestionnaireBinding.class).nextButton.performClick();

        ProfileDetailsBinding summary = shown(quiz, ProfileDetailsBinding.class);
        Ui.await(() -> summary.countLabel.getText().length() > 0);
        // With nothing answered, the summary shows the not-set text and the add prompt instead of
        // any values.
        assertEquals(quiz.getString(R.string.not_set), summary.countLabel.getText().toString());
        assertEquals(quiz.getString(R.string.add), summary.phoneLabel.getText().toString());
    }

    /** Home, started with the sign-up's skin-tone flag, hands over to the quiz. */
    private SkinToneQuizActivity openQuiz() throws InterruptedException {
        // Home hands over to the quiz only when this extra is true.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SkinToneQuizActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SkinToneQuizActivity.class, next).setup().get();
    }

    /** Picks an option of the eye or hair question on screen and sends it. */
    private void answer(SkinToneQuizActivity quiz, int option) throws InterruptedException {
        QuestionnaireBinding question = shown(quiz, QuestionnaireBinding.class);
        // The options load asynchronously. Waiting for getChildCount() > option makes sure the
        // index exists; for example, option 3 needs at least four children.
        Ui.await(() -> question.radioGroup.getChildCount() > option);
        question.radioGroup.getChildAt(option).performClick();
        question.submitButton.performClick();
        // Compared by identity, so only a new fragment's binding ends the wait, even if it has the
        // same type.
        Ui.await(() -> !(DataBindingUtil.getBinding(quiz.getSupportFragmentManager().findFragmentById(R.id.container).requireView()) == question));
    }

    /** Waits for the quiz's current screen to be the one bound by the given binding type. */
    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T shown(SkinToneQuizActivity quiz, Class<T> type) throws InterruptedException {
        // The container can be empty before the first commit, and a fragment has no view before
        // its view is created, so both nulls count as not shown yet.
        Ui.await(() -> {
            Fragment f = quiz.getSupportFragmentManager().findFragmentById(R.id.container);
            View v = f == null ? null : f.getView();
            return v != null && type.isInstance(DataBindingUtil.getBinding(v));
        });
        // requireView is called only after the wait has seen a view in the container.
        return (T) DataBindingUtil.getBinding(quiz.getSupportFragmentManager().findFragmentById(R.id.container).requireView());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

}
