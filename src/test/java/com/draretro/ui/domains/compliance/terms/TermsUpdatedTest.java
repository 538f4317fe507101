/*
 * Opens the updated-terms activity for a freshly signed-up session. Accepting is checked by the
 * next started activity, which must be Home. Declining is checked in three steps: running the main
 * looper so the confirmation dialog shows, tapping its sign-out text, then asserting both a start
 * at the splash activity and that the old session no longer gets its profile from the server.
 */
package com.draretro.ui.domains.compliance.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.StandInServer;

/** Updated terms: accepting goes on to Home (PUT v4/profiles/{id}/terms_and_conditions); declining signs out to the start. */
@RunWith(RobolectricTestRunner.class)
public class TermsUpdatedTest {

    private final StandInServer server = new StandInServer();
    /**
     * Kept from setup so decliningSignsOut can query the profile with the session it signed out.
     */
    private AuthenticationResponse session;
    private TermsAndConditionsUpdatedActivity screen;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        screen = Robolectric.buildActivity(TermsAndConditionsUpdatedActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void acceptingGoesOnToHome() {
        Ui.text(screen, R.string.terms_updated_accept).performClick();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void decliningSignsOut() {
        Ui.text(screen, R.string.terms_updated_decline).performClick();
        // The confirmation dialog appears only after the main looper runs, so getLatestDialog has
        // something to return.
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-out text is searched for within the dialog's decor view, not within the
        // activity.
        Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.terms_declined_sign_out)).performClick();
        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        // The profile request with the old session answers with a result starting with 401. The
        // server has dropped that session's token.
        assertTrue(Ui.profile(server, session).startsWith("401"));
    }
}
