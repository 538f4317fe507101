/*
 * Checks two switches on PrivacySettingsActivity, each found by its label text. Before each test
 * the StandInServer is started, the app is pointed at it through the draretro.server property, and
 * a newly signed-up session is stored. The session is also kept in a field so the tracking test
 * can read the profile back from the server.
 */
package com.draretro.ui.domains.settings.privacySettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Privacy settings: the tracking-consent switch updates the profile (PUT v4/profiles/{id}); the biometric switch stores biometric sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void theTrackingSwitchUpdatesTheProfile() throws Exception {
        // The switch must start unchecked for a new account, so one click turns it on. The profile
        // on the server must then show tracking_consent true, and the switch is checked again
        // afterwards so the screen state matches the saved value.
        PrivacySettingsActivity screen = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        CompoundButton tracking = (CompoundButton) Ui.text(screen, R.string.privacy_settings_tracking);
        assertFalse(tracking.isChecked());
        tracking.performClick();
        Ui.await(() -> Ui.profile(server, session).contains("\"tracking_consent\":true"));
        assertTrue(tracking.isChecked());
    }

    @Test
    public void theBiometricSwitchTurnsBiometricSignInOn() {
        PrivacySettingsActivity screen = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        CompoundButton biometric = (CompoundButton) Ui.text(screen, R.string.privacy_settings_biometric);
        // No server answer is awaited here: the test expects that idling the main looper is enough
        // for the choice to reach the user properties tracker read below.
        biometric.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().isBiometricAuthEnabled());
    }
}
