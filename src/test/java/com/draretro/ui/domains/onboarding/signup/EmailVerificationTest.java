package com.draretro.ui.domains.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Sign-up's e-mail step, as an unconfirmed account reaches it: polling, resend, change of address, exit. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest {

    private final StandInServer server = new StandInServer();
    private SignUpMainActivity activity;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // The session and the saved profile are in place before the activity is built, so the step
        // opens with a signed-in, unconfirmed user.
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveUser(session.getProfile());
        Intent intent = SignUpMainActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ann@example.org");
        activity = Robolectric.buildActivity(SignUpMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void pollsUntilConfirmedThenGoesOn() throws Exception {
        // Waiting for at least three profile requests shows that the step polls repeatedly, and
        // while the account is unconfirmed the step must stay on SignupFragment.
        Ui.await(() -> server.requests().stream().filter(r -> r.startsWith("GET v4/profiles/")).count() >= 3);
        assertTrue(top() instanceof SignupFragment);
        // After confirmation on the server, a later poll must move the stack to
        // app.signup.SignUpFragment, a different class from the SignupFragment above despite the
        // similar name.
        server.confirmEmail("ann@example.org");
        Ui.await(() -> top() instanceof app.signup.SignUpFragment);
    }

    @Test
    public void resendSaysTheMailWasSent() throws Exception {
        // The resend goes to the server asynchronously, so the toast is awaited before its text is
        // compared.
        activity.findViewById(R.id.primary_button).performClick();
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.email_verification_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedAddressIsSentAndSaidSo() throws Exception {
        // The dialog is added to the top fragment's child manager under its simple class name,
        // which is why it is looked up there.
        activity.findViewById(R.id.secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmEmailDialogFragment dialog = (ConfirmEmailDialogFragment) top().getChildFragmentManager()
                .findFragmentByTag(ConfirmEmailDialogFragment.class.getSimpleName());
        ((TextView) dialog.requireView().findViewById(R.id.name_input)).setText("ann.new@example.org");
        // Save is enabled only after the typed address is accepted, so the test waits for that
        // before clicking.
        Ui.await(() -> dialog.requireView().findViewById(R.id.save_button).isEnabled());
        dialog.requireView().findViewById(R.id.save_button).performClick();
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.email_verification_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAndOpensOnboarding() {
        // Logging out must do three things: start onboarding, send a DELETE for the session to the
        // server, and finish this activity.
        activity.findViewById(R.id.tertiary_button).performClick();
        Intent next = Ui.nextStarted(activity);
        assertEquals(OnBoardingMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.requests().contains("DELETE v4/sessions"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingFromTheExitDialogOpensOnboarding() {
        // Back does not leave at once; it shows the exit ChoiceDialog, whose negative button is
        // the choice that leaves.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        app.dialogs.ChoiceDialog dialog = (app.dialogs.ChoiceDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialogs.ChoiceDialog.TAG);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnBoardingMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the last fragment added to the activity's manager; on an empty list get(-1) throws.
     */
    private Fragment top() {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

}
