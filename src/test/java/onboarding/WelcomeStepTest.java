/*
 * Prepares an account on a local StandInServer that is signed up, has a partner whose metadata
 * asks for additional information, is logged in and is confirmed. It stores that session and
 * profile in the app and only then opens SignUpMainActivity for the same e-mail. The test waits
 * for WelcomeFragment to be the top fragment, taps its continue button and expects HomeActivity to
 * be the next activity started.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Sign-up's end for a partner still confirming the member's identity: after the e-mail is verified the welcome step shows, and continue opens Home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStepTest {

    private static final String EMAIL = "wel@example.org";
    private final StandInServer server = new StandInServer();
    private SignUpMainActivity activity;

    @Before
    public void open() throws Exception {
        server.start();
        // The activity is built only after the server URL is in this property and all account
        // steps are done, so the screen starts from the prepared state.
        System.setProperty("draretro.server", server.url());
        Accounts.signUp(server, EMAIL);
        server.setProfileField(EMAIL, "business_partner", "Helan");
        // The partner field and its metadata are set before logging in, so they are on the account
        // when the session and its profile are fetched.
        server.setProfileField(EMAIL, "business_partner_metadata", Map.of("insurer", "Helan", "request_additional_information", true));
        AuthenticationResponse session = Accounts.logIn(server, EMAIL);
        Accounts.confirm(server, session);
        Accounts.store(session);
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveUser(session.getProfile());
        Intent intent = SignUpMainActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), EMAIL);
        activity = Robolectric.buildActivity(SignUpMainActivity.class, intent).setup().get();
        // Running the main looper lets work posted while the activity was set up finish before the
        // test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // Each test builds its own server in a field, so shutting it down here frees it before the
        // next test starts another.
        server.shutdown();
    }

    @Test
    public void welcomeStepContinuesToHome() {
        Ui.await(() -> top() instanceof WelcomeFragment);
        top().requireView().findViewById(R.id.continue_button).performClick();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
    }

    /**
     * The newest fragment in the manager is the last one in getFragments. It is null when there is
     * none, which keeps the instanceof check in the wait false instead of throwing.
     */
    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
