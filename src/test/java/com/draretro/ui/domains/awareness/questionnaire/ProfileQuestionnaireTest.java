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

import app.binding2.ShimmerLoadingBinding;
import backend.Accounts;
import backend.StandInServer;
import questionnaire.QuestionnaireActivity;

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
        ShimmerLoadingBinding drawer = DataBindingUtil.getBinding(home.findViewById(R.id.footer_binding));
        drawer.titleView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SkinTypeProfileQuestionnaireActivity.class.getName(), next.getComponent().getClassName());

        Intent result = answerAll(Robolectric.buildActivity(SkinTypeProfileQuestionnaireActivity.class, next).setup().get());
        assertEquals(ProfileQuestionnaireResultActivity.class.getName(), result.getComponent().getClassName());
        ProfileQuestionnaireResultActivity shown = Robolectric.buildActivity(ProfileQuestionnaireResultActivity.class, result).setup().get();
        TextView title = shown.findViewById(R.id.skin_type_title);
        await(() -> title.getText().length() > 0);
        assertEquals(shown.getString(R.string.skintype_2_h), title.getText().toString());
    }

    /** Taps the first answer of every page (a tap moves on by itself); returns the screen the last one opens. */
    private static Intent answerAll(QuestionnaireActivity questionnaire) throws InterruptedException {
        await(() -> questionnaire.getBinding().viewPager.getAdapter() != null);
        int pages = questionnaire.getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            int page = i;
            await(() -> questionnaire.getBinding().viewPager.getCurrentItem() == page
                    && questionnaire.getAdapter().getItem(page).getView() != null);
            RadioGroup answers = questionnaire.getAdapter().getItem(page).getView().findViewById(R.id.radio_group_answers);
            answers.getChildAt(0).performClick();
        }
        await(() -> shadowOf(questionnaire).peekNextStartedActivity() != null);
        return shadowOf(questionnaire).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
