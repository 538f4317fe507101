/*
 * Checks the Settings insurance entry end to end under Robolectric, against a local server that
 * offers insurance linking. A signed-up account with a stored birthday opens Home, goes to
 * Settings, taps the insurance entry and passes the insured notice. It then fills in the insurance
 * number in the sign-up step and continues. The test ends once HomeNavigationFragment is back and
 * the server's profile holds the number.
 */
package com.draretro.ui.domains.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.components.textInput.TextInputComponent;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.signup.InsuredFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.onboarding3.HomeNavigationFragment;
import app.onboarding3.OnboardingSignupFragment;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The settings menu's insurance entry (shown when the configuration offers insurance linking): the insured notice, then the insurance number is linked. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceLinkSettingsTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server.start();
        // Turned on so that the settings menu shows the insurance entry.
        server.setInsuranceLinking(true);
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        // A stored birthday, which the sign-up step must show prefilled in the birthdate field.
        server.setProfileField("ann@example.org", "birthday", "1990-05-17");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void insuranceEntryLinksTheInsuranceNumber() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idle so the home screen's startup work finishes before the settings tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        // Wait until the entry is actually shown, not only inflated, before clicking it.
        Ui.await(() -> Ui.text(home, R.string.settings_menu_insurance) != null && Ui.text(home, R.string.settings_menu_insurance).isShown());
        Ui.text(home, R.string.settings_menu_insurance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment insured = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertTrue(String.valueOf(insured), insured instanceof InsuredFragment);

        insured.requireView().findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The step is found by its tag, which is its class's simple name.
        Fragment step = home.getSupportFragmentManager().findFragmentByTag(OnboardingSignupFragment.class.getSimpleName());
        TextInputComponent birthdate = step.requireView().findViewById(R.id.birthdate_input);
        // The birthday appears as day, month name and year, which shows the field was filled from
        // the stored profile.
        Ui.await(() -> "17 May 1990".contentEquals(birthdate.getInputText()));
        ((TextInputComponent) step.requireView().findViewById(R.id.insurance_number_input)).setInputText("111222333");
        step.requireView().findViewById(R.id.continue_button).performClick();

        // HomeNavigationFragment returning marks the end of the flow, and only then is the profile
        // read back from the server.
        Ui.await(() -> home.getSupportFragmentManager().findFragmentByTag(HomeNavigationFragment.class.getSimpleName()) != null);
        String profile = Ui.profile(server, session);
        assertTrue(profile, profile.contains("111222333"));
    }
}
