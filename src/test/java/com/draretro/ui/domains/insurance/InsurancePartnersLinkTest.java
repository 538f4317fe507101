/*
 * Robolectric tests for the insurer linking activity, run against a local StandInServer whose
 * address reaches the app through the draretro.server system property. Setup signs up and stores
 * an account, so the activity opens with that account's token. The test then changes the
 * server-side profile, fires the page's bridge callback by reflection, and checks the activity's
 * result code and the persisted user.
 */
package com.draretro.ui.domains.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/**
 * The insurer's web linking page (InsurancePartnersLinkActivity, opened by
 * InsurancePartnersSettingsActivity): the page opens signed in, and its JavaScript bridge's
 * success refreshes the stored profile and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurancePartnersLinkTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Set before any screen is built, so the app's requests go to this server.
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        // Storing the session is what lets the linking page open with this account's token, as the
        // URL check below shows.
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** The page's script reports a successful link through the app's JavaScript bridge. */
    static void reportLinkSuccess(WebView page) throws Exception {
        // The object registered on the page's WebView under the name DrareTroApp, as Robolectric's
        // shadow records it.
        Object bridge = shadowOf(page).getJavascriptInterface("DrareTroApp");
        // Looked up by name on the bridge's runtime class with no parameters; a renamed method
        // fails here with NoSuchMethodException.
        Method success = bridge.getClass().getMethod("onInsuranceLinkSuccess");
        // Lets the reflective call go through even when the bridge's class is not public.
        success.setAccessible(true);
        success.invoke(bridge);
    }

    @Test
    public void thePagesSuccessRefreshesTheProfileAndReturnsOk() throws Exception {
        InsurancePartnersLinkActivity screen = Robolectric.buildActivity(InsurancePartnersLinkActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.insurance_webview);
        // The page's URL carries the stored session's token as auth_token, which is how the page
        // opens signed in.
        assertEquals("https://portal.example/dashboard?auth_token=" + session.getToken(), shadowOf(page).getLastLoadedUrl());

        // Changed only after the page opened, so the expected partner can only come from a profile
        // fetch made after the success callback.
        server.setProfileField("ann@example.org", "business_partner", "Example Health");
        reportLinkSuccess(page);

        // The result is read only once the activity is finishing.
        Ui.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Example Health", DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getUser().getBusinessPartner());
    }
}
