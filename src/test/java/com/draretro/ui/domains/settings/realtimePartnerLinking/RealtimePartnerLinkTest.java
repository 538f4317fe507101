/*
 * Drives RealtimePartnerLinkingSettingsActivity the way settings opens it, for a profile whose
 * partner metadata asks for extra information and gives a nine-digit validation pattern. open sets
 * the birthday and partner fields on the StandInServer, then logs in and stores the session from
 * that login. It follows the partner linking entry from the home screen and builds the screen from
 * the intent that entry started. The form binding of the visible DateOfBirthFragment is kept in a
 * field, so each test can type a partner code and press save. The tests then check which fragment
 * follows, which requests the server saw and the saved insurance number.
 */
package com.draretro.ui.domains.settings.realtimePartnerLinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment;
import com.draretro.ui.domains.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.binding2.TextFieldFormBinding;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsTest;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;
import onboarding.DateOfBirthFragment;

/** Realtime partner linking as settings opens it for a partner that checks identity: date of birth and the partner's code, checked against its pattern, then POST v5/users/link-partner, whose covered and not-covered answers lead on differently; an expired plan may not go on without linking. */
@RunWith(RobolectricTestRunner.class)
public class RealtimePartnerLinkTest {

    private static final String EMAIL = "rita@example.org";
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private RealtimePartnerLinkingSettingsActivity screen;
    private TextFieldFormBinding form;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        server.setPartnerLinking(true);
        Accounts.signUp(server, EMAIL);
        server.setProfileField(EMAIL, "birthday", "1980-04-02");
        server.setProfileField(EMAIL, "business_partner", "Helan");
        server.setProfileField(EMAIL, "business_partner_metadata", Map.of("insurer", "Helan",
                "request_additional_information", true, "validation_regex", "[0-9]{9}"));
        // Logging in after the field changes gives a session taken after them, and that session,
        // not the one from signUp, is the one stored.
        session = Accounts.logIn(server, EMAIL);
        Accounts.store(session);

        // Shared helper from the partner linking tests. It hands back the home screen after its
        // partner linking entry was clicked, and the intent that click started is read here.
        HomeActivity home = PartnerLinkingSettingsTest.clickPartnerLinking();
        Intent started = Ui.nextStarted(home);
        assertEquals(RealtimePartnerLinkingSettingsActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(RealtimePartnerLinkingSettingsActivity.class, started).setup().get();
        // Idling commits the fragment transactions, so shown can find DateOfBirthFragment as
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        form = DataBindingUtil.getBinding(shown(DateOfBirthFragment.class).requireView());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void aCodeOfThePartnersPatternLinksTheAccount() {
        // The binding's emailInput field holds the birthday set in open, formatted for display.
        assertEquals("02 Apr 1980", form.emailInput.getText().toString());
        // Nine digits match the pattern [0-9]{9} from the partner metadata. Idling after setText
        // lets posted form updates run before save is pressed.
        form.textInput.setText("123456789");
        shadowOf(Looper.getMainLooper()).idle();
        form.saveButton.performClick();
        // A covered plan leads on to OnBoardingInfoFragment. The request log and the profile then
        // show that the link was made with the typed number.
        Ui.await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OnBoardingInfoFragment));
        assertTrue(server.requests().contains("POST v5/users/link-partner"));
        assertTrue(Ui.profile(server, session).contains("\"insurance_number\":\"123456789\""));
    }

    @Test
    public void aPlanThatDoesNotCoverTheAppLinksAndGoesBackToSettings() {
        // Makes the server answer the link request as not covered. The number is still saved, but
        // the screen returns to SettingsFragment instead of onboarding.
        server.setPartnerPlanNotCovering(EMAIL);
        form.textInput.setText("123456789");
        shadowOf(Looper.getMainLooper()).idle();
        form.saveButton.performClick();
        Ui.await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingsFragment));
        assertFalse(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OnBoardingInfoFragment));
        assertTrue(Ui.profile(server, session).contains("\"insurance_number\":\"123456789\""));
    }

    @Test
    public void aCodeOffThePartnersPatternIsRefusedWithoutARequest() {
        // 12-34 has a dash and only four digits, so it fails the nine-digit pattern. The form
        // shows error_invalid_form in its hint, and no link request is sent.
        form.textInput.setText("12-34");
        shadowOf(Looper.getMainLooper()).idle();
        form.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.hintText.getVisibility());
        assertEquals(screen.getString(R.string.error_invalid_form), form.hintText.getText().toString());
        assertFalse(server.requests().contains("POST v5/users/link-partner"));
    }

    @Test
    public void onlyAPlanStillRunningMayGoOnWithoutLinking() throws Exception {
        // With no subscription set in open, the cancel button is hidden, so this user cannot skip
        // linking.
        assertEquals(View.GONE, form.cancelButton.getVisibility());
        // A subscription expiring far in the future counts as a running plan. A new session is
        // stored and a new screen is built, so the cancel button is decided from that session.
        server.setSubscription(EMAIL, "2099-01-01T00:00:00.000Z");
        Accounts.store(Accounts.logIn(server, EMAIL));
        screen = Robolectric.buildActivity(RealtimePartnerLinkingSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextFieldFormBinding running = DataBindingUtil.getBinding(shown(DateOfBirthFragment.class).requireView());
        assertEquals(View.VISIBLE, running.cancelButton.getVisibility());
        running.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skipping starts HomeActivity with USER_SKIPPED_PARTNER_LINKING set to true.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("USER_SKIPPED_PARTNER_LINKING", false));
    }

    /**
     * Returns the first fragment of the given type in the screen's fragment manager. It fails the
     * test, naming the type's simple name, if none is found or the one found is not visible.
     */
    private Fragment shown(Class<? extends Fragment> type) {
        Fragment found = screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        assertTrue(type.getSimpleName() + " not shown", found != null && found.isVisible());
        return found;
    }
}
