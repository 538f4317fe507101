package com.draretro.ui.domains.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.signup.SignUpViewModel;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The sign-up form as sign-up opens it: its checks against the stand-in server, and the submit. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFormTest {

    private final StandInServer server = new StandInServer();
    private SignUpMainActivity activity;

    @Before
    public void open() {
        server.start();
        System.setProperty("draretro.server", server.url());
        activity = Robolectric.buildActivity(SignUpMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void submitSignsUpAndGoesOnToTheEmailStep() throws Exception {
        // A complete form and a click move the stack to SignupFragment, the e-mail step, and the
        // server login shows the account was really created.
        fill("Ann Lee", "ann@example.org", "Secret123");
        click(R.id.primary_button);
        Ui.await(() -> top() instanceof SignupFragment);
        assertNotNull(Accounts.logIn(server, "ann@example.org").getToken());
    }

    @Test
    public void missingFieldsShowTheirErrorsAndBlockSubmit() throws Exception {
        // Submits an empty form; settle lets validation run before the stroke colours are read.
        click(R.id.primary_button);
        settle(2);
        // An invalid box shows its stroke in this colour; the name and birth date boxes must both
        // use it, and the form must stay on top.
        int invalid = androidx.core.content.ContextCompat.getColor(activity, R.color.sign_up_field_invalid);
        assertEquals(invalid, ((TextInputLayout) activity.findViewById(R.id.name_layout)).getBoxStrokeColor());
        assertEquals(invalid, ((TextInputLayout) activity.findViewById(R.id.birthdate_layout)).getBoxStrokeColor());
        assertTrue(top() instanceof SignUpFragment);
    }

    @Test
    public void takenEmailIsSaidAndBlocksSubmit() throws Exception {
        // The address is registered on the server first, so the form's availability check finds it
        // taken while fill settles.
        Accounts.signUp(server, "ann@example.org");
        fill("Ann Lee", "ann@example.org", "Secret123");
        assertEquals(activity.getString(R.string.sign_up_email_taken),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.input_layout)).getError()));
        click(R.id.primary_button);
        settle(2);
        assertTrue(top() instanceof SignUpFragment);
    }

    @Test
    public void unknownPromoCodeIsSaidAndBlocksSubmit() throws Exception {
        fill("Ann Lee", "ann@example.org", "Secret123");
        ((TextView) activity.findViewById(R.id.promo_field)).setText("NOSUCHCODE");
        settle(2);
        assertEquals(activity.getString(R.string.sign_up_promo_error),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.promo_layout)).getError()));
        assertTrue(!activity.findViewById(R.id.primary_button).isEnabled());
        assertNull(Accounts.logIn(server, "ann@example.org").getToken());
    }

    @Test
    public void termsLinkOpensTheTerms() {
        TextView terms = activity.findViewById(R.id.terms_text);
        // The terms text holds clickable spans, and the first one is taken as the terms link.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) terms.getText())
                .getSpans(0, terms.getText().length(), android.text.style.ClickableSpan.class);
        // Calling onClick directly avoids finding the span's position on screen.
        links[0].onClick(terms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.draretro.ui.components.webView.WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footerOpensTheSignUpInfoWhichShowsItsTitle() {
        click(R.id.footer_text);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpInfoActivity.class.getName(), info.getComponent().getClassName());
        // The recorded intent is built into a real info screen so its title can be found among its
        // texts.
        SignUpInfoActivity screen = Robolectric.buildActivity(SignUpInfoActivity.class, info).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.sign_up_info_title)));
    }

    /**
     * Collects every TextView's text under view, depth-first in child order.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return out;
    }

    private void fill(String name, String email, String password) throws Exception {
        ((TextView) activity.findViewById(R.id.name_field)).setText(name);
        ((TextView) activity.findViewById(R.id.text_input)).setText(email);
        ((TextView) activity.findViewById(R.id.password_field)).setText(password);
        ((SignUpFragment) top()).onDateSelected(10_000L * 86_400_000L);
        ((CheckBox) activity.findViewById(R.id.terms_check_box)).setChecked(true);
        // Two seconds of settling lets each field's debounced check finish.
        settle(2);
    }

    private void click(int id) {
        // Clicks, then drains the main looper so the work the click posted has run.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Lets the debounced checks run and the server's answers arrive. */
    private static void settle(int seconds) throws InterruptedException {
        // Runs seconds*4 rounds of 250 ms of looper time; with 2 that is 8 rounds, which is 2 s of
        // virtual time and about 400 ms of real sleep for replies from other threads.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        // A final idle runs whatever the last sleep let in.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
