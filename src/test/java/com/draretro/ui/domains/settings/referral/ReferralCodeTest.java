/*
 * Checks ReferralCodeActivity in two cases. With a stored session it shows a code built from the
 * profile id and shares it through a chooser intent. With no stored session it starts
 * SplashActivity and finishes. signIn prepares a StandInServer account and stores its session
 * before each test.
 */
package com.draretro.ui.domains.settings.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.components.textInput.TextInputCard;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** The referral code screen shows the profile's code, and a tap shares it. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {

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
    public void showsAndSharesTheCode() {
        ReferralCodeActivity screen = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        TextInputCard card = screen.findViewById(R.id.activity_referral_code_tc);
        // The expected code is REF followed by the profile id, so a profile id of 42 gives REF42.
        String code = "REF" + session.getProfileId();
        // The card must show the code as soon as the screen is set up, with no waiting.
        assertEquals(code, card.getText());
        card.performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, and the
        // shared text must contain the code.
        Intent share = Ui.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void withoutAStoredSessionTheScreenGoesToTheStart() {
        // Clearing the persistence provider drops the session stored in signIn before the screen
        // is built, so the screen starts with no session.
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().clear();
        ReferralCodeActivity screen = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        // Besides starting the splash, the screen must finish itself so it does not stay on the
        // back stack.
        assertTrue(screen.isFinishing());
    }
}
