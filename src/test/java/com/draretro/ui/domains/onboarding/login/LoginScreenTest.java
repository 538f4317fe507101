/*
 * Robolectric tests that open the onboarding host with extra_login set, so it starts on the login
 * fragment, against a StandInServer holding an account signed up in setup. Accounts helpers first
 * move the account on the server into the state under test: confirmed, without accepted terms, or
 * due a password change. Each test types credentials through type(), which idles so the form's
 * state updates, then submits and checks which activity starts next or what message appears. top()
 * returns the newest fragment and is used for both the login and reset screens.
 */
package com.draretro.ui.domains.onboarding.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.binding2.FragmentResetPasswordBinding;
import app.binding2.LoginFormBinding2;
import backend.Accounts;
import backend.PlayServicesAvailable;
import backend.StandInServer;
import backend.Ui;

/** The login screen as onboarding opens it: where good and bad credentials lead, and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private final StandInServer server = new StandInServer();
    private OnBoardingMainActivity activity;
    /**
     * The login form's binding; it is reassigned after navigating back, since by then the login
     * view may be a new one.
     */
    private LoginFormBinding2 form;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Signed up but not confirmed; tests that need a confirmed account confirm it first.
        Accounts.signUp(server, "ann@example.org");
        // extra_login makes the host open straight on login instead of the intro.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingMainActivity.class).putExtra("extra_login", true);
        activity = Robolectric.buildActivity(OnBoardingMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof LoginFragment);
        // Bound to the login fragment's view so the tests can reach its fields.
        form = DataBindingUtil.getBinding(top().requireView());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void unconfirmedAccountGoesOnToSignUpsEmailStep() throws Exception {
        type("ann@example.org", "Secret123");
        form.submitButton.performClick();
        // Waits with peek so the intent is still there for the get below.
        Ui.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpMainActivity.class.getName(), next.getComponent().getClassName());
        // The email is passed on to sign-up in the kEmail extra.
        assertEquals("ann@example.org", next.getStringExtra("kEmail"));
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void confirmedAccountOnADeviceWithPlayServicesReachesHome() throws Exception {
        // logIn gives a session for the signed-up account, and confirm marks that account
        // confirmed on the server.
        Accounts.confirm(server, Accounts.logIn(server, "ann@example.org"));
        type("ann@example.org", "Secret123");
        form.submitButton.performClick();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void accountThatHasNotAcceptedTheTermsIsAskedToAcceptThem() throws Exception {
        // A separate account created without accepting the terms, then confirmed.
        Accounts.confirm(server, Accounts.signUpWithoutTerms(server, "tom@example.org"));
        type("tom@example.org", "Secret123");
        form.submitButton.performClick();
        assertEquals(TermsAndConditionsUpdatedActivity.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void accountDueAPasswordChangeIsAskedToChangeIt() throws Exception {
        Accounts.confirm(server, Accounts.logIn(server, "ann@example.org"));
        // Setting this profile flag makes login route to the password change.
        server.setProfileField("ann@example.org", "password_change_required", true);
        type("ann@example.org", "Secret123");
        form.submitButton.performClick();
        assertEquals(ChangePasswordInAppActivity.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsSaid() throws Exception {
        type("ann@example.org", "Wrong1234");
        form.submitButton.performClick();
        // A wrong password shows the generic error toast; the test waits for it because the login
        // call is asynchronous.
        Ui.await(() -> activity.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started after the failure.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void emptyEmailKeepsSubmitDisabled() {
        type("", "Secret123");
        // An empty email disables submit even when a password is present; filling in the email
        // enables it again.
        assertFalse(form.submitButton.isEnabled());
        type("ann@example.org", "Secret123");
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetAndTheInfoShown() throws Exception {
        // Only the email is filled in; the password is not needed for a reset.
        type("ann@example.org", "");
        // The message text under the form opens the reset screen.
        form.messageText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof ResetPasswordFragment);
        FragmentResetPasswordBinding reset = DataBindingUtil.getBinding(top().requireView());
        // The reset screen is prefilled with the typed email.
        assertEquals("ann@example.org", reset.emailInput.getText().toString());
        reset.submitButton.performClick();
        Ui.await(() -> top() instanceof OnBoardingInfoFragment);
        // The info fragment receives the email in extra_email.
        assertEquals("ann@example.org", top().requireArguments().getString("extra_email"));
    }

    @Test
    public void theResetOpensAgainAfterOneWasSent() throws Exception {
        // Runs the whole reset flow first, so this test starts on the info fragment.
        forgottenPasswordIsResetAndTheInfoShown();
        // Back returns to the login screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinds to the login view now on top, because the old binding may belong to a destroyed
        // view.
        form = DataBindingUtil.getBinding(top().requireView());

        form.messageText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof ResetPasswordFragment);
    }

    @Test
    public void otherEmailThanTheSignedInUsersIsRefused() {
        // kLoggedInUserEmail names a signed-in user other than the one in kEmail, which is the
        // case refused here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingMainActivity.class).putExtra("extra_login", true)
                .putExtra("kEmail", "bob@example.org").putExtra("kPassword", "Secret123")
                .putExtra("kLoggedInUserEmail", "ann@example.org");
        OnBoardingMainActivity other = Robolectric.buildActivity(OnBoardingMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is held as a fragment in the manager; the first one found is taken.
        GeneralPopup popup = (GeneralPopup) other.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GeneralPopup).findFirst().orElse(null);
        assertNotNull(popup);
        TextView message = popup.requireView().findViewById(R.id.alert_message);
        // The refusal names the other email.
        assertTrue(message.getText().toString().contains("bob@example.org"));
        assertTrue(shadowOf(other).getNextStartedActivity() == null);
    }

    @Test
    public void aTurnedScreenKeepsOneLoginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingMainActivity.class).putExtra("extra_login", true);
        // recreate rebuilds the activity as a configuration change would, and the host must not
        // add a second login entry.
        OnBoardingMainActivity turned = Robolectric.buildActivity(OnBoardingMainActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one back stack entry after recreation.
        assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
    }

    private void type(String email, String password) {
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
        // Idling runs the work queued by the text changes, so the submit button's state is
        // current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The newest fragment; with none attached, get(-1) throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

}
