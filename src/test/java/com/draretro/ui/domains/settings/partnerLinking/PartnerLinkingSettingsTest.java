/*
 * Tests the partner-linking entry in Home's settings tab against a local server with partner
 * linking switched on. Each test signs an account up and writes the partner and its metadata into
 * the profile on the server. It then logs in afresh and stores that session. clickPartnerLinking
 * opens Home and taps the entry. Depending on the metadata, the tap leads to the detail form, a
 * not-eligible dialog, or the realtime linking screen. The saved detail is read back over HTTP
 * with the session's token.
 */
package com.draretro.ui.domains.settings.partnerLinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.home.HomeActivity;

import com.draretro.ui.domains.settings.realtimePartnerLinking.RealtimePartnerLinkingSettingsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Settings' partner linking: a partner asking for an extra detail gets the detail form, which saves it into the profile metadata and closes; one asking for none is told the account is not eligible. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLinkingSettingsTest {

    private static final String EMAIL = "lin@example.org";
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Switched on before any account exists, for every test in the class.
        server.setPartnerLinking(true);
    }

    /**
     * The profile fields are written after sign-up and before log-in, and only the log-in session
     * is stored. The argument becomes request_additional_information in the metadata map.
     */
    private void signIn(boolean extraDetailWanted) throws Exception {
        Accounts.signUp(server, EMAIL);
        server.setProfileField(EMAIL, "business_partner", "Acme");
        server.setProfileField(EMAIL, "business_partner_metadata", Map.of("insurer", "Acme", "request_additional_information", extraDetailWanted));
        session = Accounts.logIn(server, EMAIL);
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void partnerLinkingSavesTheExtraDetail() throws Exception {
        signIn(true);
        HomeActivity home = clickPartnerLinking();
        Intent started = Ui.nextStarted(home);
        assertEquals(PartnerLinkingSettingsActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the screen receives Home's extras.
        PartnerLinkingSettingsActivity screen = Robolectric.buildActivity(PartnerLinkingSettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.input_field)).setText("MEMBER-42");
        // Runs the work queued by the text change before the primary button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.primary_button).performClick();
        Ui.await(screen::isFinishing);
        // The entered value must appear under signup_additional_information in the metadata JSON.
        assertTrue(metadata().contains("\"signup_additional_information\":\"MEMBER-42\""));
    }

    @Test
    public void aPartnerWantingNoDetailSaysNotEligible() throws Exception {
        signIn(false);
        HomeActivity home = clickPartnerLinking();
        Ui.dialog(home.getString(R.string.not_eligible_for_partner_linking_description));
        // No activity may be started; the dialog is the whole outcome.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anIdentityConfirmingInsurerOpensRealtimeLinking() throws Exception {
        // Set up like signIn(true) but with a different insurer, which must lead to the realtime
        // linking screen instead of the detail form.
        Accounts.signUp(server, EMAIL);
        server.setProfileField(EMAIL, "business_partner", "Helan");
        server.setProfileField(EMAIL, "business_partner_metadata", Map.of("insurer", "Helan", "request_additional_information", true));
        session = Accounts.logIn(server, EMAIL);
        Accounts.store(session);
        HomeActivity home = clickPartnerLinking();
        assertEquals(RealtimePartnerLinkingSettingsActivity.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
    }

    /** Opens Home, its settings tab, and taps the partner-linking entry once it shows. */
    public static HomeActivity clickPartnerLinking() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the activity started by the tab switch, so callers see only the one the entry's
        // tap starts.
        shadowOf(home).getNextStartedActivity();
        View entry = home.findViewById(R.id.melanoma_bubble1);
        // The entry is clicked only after it becomes visible.
        Ui.await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        return home;
    }

    /**
     * The path is appended straight to server.url(), so that address must end with a slash. The
     * session token goes in the authToken header.
     */
    private String metadata() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "api/v4/profiles/" + session.getProfileId() + "/metadata")
                .header("authToken", session.getToken()).build()).execute()) {
            return r.body().string();
        }
    }
}
