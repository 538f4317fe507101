/*
 * Drives the sign-up activity against a StandInServer with insurance linking switched on. Setup
 * signs up and confirms an account over HTTP, then stores its session and profile in the app. It
 * then launches SignUpMainActivity and waits until OnboardingSignupFragment is on top. Each test
 * enters a number through submit() and waits, via Ui.await, for the next fragment or an error
 * dialog. It then checks the result on the server over HTTP or in the view tree. top() reads the
 * last fragment of the activity's manager, so every check sees the most recently added screen.
 */
package app.onboarding3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.text.style.ClickableSpan;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.textInput.TextInputComponent;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;
import com.draretro.ui.domains.settings.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.StandInServer;
import json.GsonProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import backend.Ui;

/**
 * With insurance linking configured, a confirmed sign-up goes on to the date of birth and insurance
 * number step; the number is linked on the server, or its error is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceLinkingTest {

    /**
     * A new server per test instance, started in reachTheStep and shut down in stopServer.
     */
    private final StandInServer server = new StandInServer();
    private ActivityController<SignUpMainActivity> screen;
    private SignUpMainActivity activity;
    private AuthenticationResponse session;

    @Before
    public void reachTheStep() throws Exception {
        // Picasso's provider, as the device's merged manifest installs it (Robolectric installs no providers)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        server.setInsuranceLinking(true);
        // The server's URL goes into the property before any screen is built below.
        System.setProperty("draretro.server", server.url());
        // The birthday 1990-05-17 is what submit later expects in the birth date field, as "17 May
        // 1990" (11 characters).
        String account = "{\"email\":\"ann@example.org\",\"password\":\"Secret123\",\"birthday\":\"1990-05-17\",\"accepted_terms\":true}";
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v5/users/signup")
                .post(RequestBody.create(account, MediaType.get("application/json"))).build()).execute().body().string();
        session = GsonProvider.getInstance().getGson().fromJson(answer, AuthenticationResponse.class);
        // Confirming on the server and storing the session and profile both come before the
        // activity is built, so they are already in place when it starts.
        Accounts.confirm(server, session);
        Accounts.store(session);
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveUser(session.getProfile());
        Intent intent = SignUpMainActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ann@example.org");
        screen = Robolectric.buildActivity(SignUpMainActivity.class, intent).setup();
        activity = screen.get();
        // Blocks until the date of birth and insurance number step is the top fragment, so each
        // test starts on it.
        Ui.await(() -> top() instanceof OnboardingSignupFragment);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void validNumberIsLinkedAndSignUpGoesOn() throws Exception {
        submit("111222333");
        Ui.await(() -> top() instanceof HomeNavigationFragment);
        // Reads the profile back with the account's token, and passes the body as the assertion
        // message so a failure shows what came back.
        String profile = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "api/v4/profiles/" + session.getProfileId()).header("authToken", session.getToken())
                .build()).execute().body().string();
        assertTrue(profile, profile.contains("111222333"));
    }

    @Test
    public void lastStepLinksAnExpiredPlanToTheWalletThenGoesHome() throws Exception {
        submit("111222333");
        Ui.await(() -> top() instanceof HomeNavigationFragment);
        TextView message = top().requireView().findViewById(R.id.message_text);
        // Polls until the message text is a Spanned with at least one ClickableSpan, since the
        // link text can appear after the fragment itself.
        Ui.await(() -> message.getText() instanceof android.text.Spanned
                && ((android.text.Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class).length > 0);
        ((android.text.Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the check after the action
        // button sees the intent started after the wallet's.
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        top().requireView().findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberTheServerCannotFindShowsItsDialogAndFieldError() throws Exception {
        // This test expects this number to bring the invalid-combination error rather than a link.
        submit("123456789");
        // The error dialog is found in the top fragment's child manager, by its class's simple
        // name as tag.
        Ui.await(() -> top().getChildFragmentManager().findFragmentByTag(ErrorMessageDialogFragment.class.getSimpleName()) != null);
        assertTrue(shows(top().requireView().findViewById(R.id.insurance_number_input),
                activity.getString(R.string.input_error_invalid_combination)));
    }

    @Test
    public void numberLinkedToAnotherProfileIsSaidSo() throws Exception {
        // Another account first links 111222333 with a different birth date, so Ann's submit of
        // the same number meets an existing link.
        AuthenticationResponse other = Accounts.signUp(server, "bob@example.org");
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "customer/" + other.getProfileId() + "/insurance")
                .header("authToken", other.getToken())
                .post(RequestBody.create("{\"birth_date\":\"1980-01-01\",\"insurance_number_or_bsn\":\"111222333\"}",
                        MediaType.get("application/json"))).build()).execute().close();
        submit("111222333");
        Ui.await(() -> top().getChildFragmentManager().findFragmentByTag(ErrorMessageDialogFragment.class.getSimpleName()) != null);
        assertTrue(shows(top().requireView().findViewById(R.id.insurance_number_input),
                activity.getString(R.string.exception_input_already_linked)));
    }

    @Test
    public void theNumbersHelpKeepsItsTextsWhenTheScreenIsRebuilt() {
        Ui.tap(top().requireView().findViewById(R.id.info_button));
        String title = activity.getString(R.string.insurance_number_info_title);
        Ui.dialogShowing(title);

        // recreate() destroys and rebuilds the activity, and activity is reassigned so top() reads
        // the new instance's fragments.
        activity = screen.recreate().get();
        Ui.dialogShowing(title);
    }

    private void submit(String number) {
        Fragment step = top();
        // Only the length of the prefilled birth date is compared: 11, the length of "17 May
        // 1990", so any text of that length passes.
        assertEquals("17 May 1990".length(), ((TextInputComponent) step.requireView().findViewById(R.id.birthdate_input)).getInputText().length());
        ((TextInputComponent) step.requireView().findViewById(R.id.insurance_number_input)).setInputText(number);
        step.requireView().findViewById(R.id.continue_button).performClick();
    }

    /**
     * A depth-first search that returns true at the first shown TextView whose text equals the
     * given string. contentEquals compares the CharSequence, so styled text matches too.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Returns null while no fragment is added. Inside Ui.await's checks, instanceof on null is
        // false, so waiting goes on, but requireView() on it would throw.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

}
