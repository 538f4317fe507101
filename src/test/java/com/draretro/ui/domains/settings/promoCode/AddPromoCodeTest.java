/*
 * Exercises AddPromoCodeActivity against the StandInServer with four codes. One is accepted and
 * then refused as already used, one is unknown, and two partner codes each open a different
 * follow-up screen. open signs up a new account, stores it and builds a fresh screen for each
 * test. redeem types a code into the TextInputCard and taps send, and shows tells whether a string
 * resource is visible on a screen.
 */
package com.draretro.ui.domains.settings.promoCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.components.textInput.TextInputCard;
import backend.Ui;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsActivity;

import com.draretro.ui.domains.settings.realtimePartnerLinking.RealtimePartnerLinkingSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Promo and partner codes (AddPromoCodeActivity, POST v4/profiles/{id}/promo_code): valid, already used, invalid, and the partner follow-up. */
@RunWith(RobolectricTestRunner.class)
public class AddPromoCodeTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private AddPromoCodeActivity screen;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        screen = Robolectric.buildActivity(AddPromoCodeActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** Enters and sends a code on the given screen; returns the send button. */
    private static View redeem(AddPromoCodeActivity screen, String code) {
        ((TextInputCard) screen.findViewById(R.id.cardView)).setText(code);
        View button = screen.findViewById(R.id.button);
        button.performClick();
        return button;
    }

    /**
     * Looks the text up anywhere under the window's decor view and then checks isShown, so a
     * message that is in the layout but hidden does not count.
     */
    private static boolean shows(AddPromoCodeActivity screen, int text) {
        return Ui.text(screen.getWindow().getDecorView(), screen.getString(text)).isShown();
    }

    @Test
    public void aValidCodeIsAcceptedOnceOnly() {
        redeem(screen, "WELCOME");
        // The first redeem must end without the invalid message. A second, newly built screen then
        // sends the same code in lower case, and the test expects it to be refused as already
        // used.
        Ui.await(() -> !shows(screen, R.string.promo_code_invalid));
        AddPromoCodeActivity again = Robolectric.buildActivity(AddPromoCodeActivity.class).setup().get();
        View button = redeem(again, "welcome");
        // The send button is disabled while the request runs, so waiting for it to be enabled
        // again means the answer has arrived.
        Ui.await(button::isEnabled);
        assertTrue(shows(again, R.string.promo_code_already_used));
    }

    @Test
    public void anUnknownCodeIsInvalid() {
        View button = redeem(screen, "NOSUCHCODE");
        // Checked right after the click, before any answer, to prove the button is locked while
        // the request is pending.
        assertFalse(button.isEnabled());
        Ui.await(button::isEnabled);
        assertTrue(shows(screen, R.string.promo_code_invalid));
    }

    @Test
    public void aPartnerCodeAsksForTheExtraDetails() {
        redeem(screen, "PARTNER");
        // The partner code both opens partner linking and saves the partner's name on the server
        // profile.
        assertEquals(PartnerLinkingSettingsActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        assertTrue(Ui.profile(server, session).contains("\"business_partner\":\"Partner Insurance\""));
    }

    @Test
    public void anIdentityConfirmingInsurersCodeOpensRealtimeLinking() {
        redeem(screen, "HELAN");
        // This code is expected to open the realtime linking screen instead of the plain partner
        // linking one.
        assertEquals(RealtimePartnerLinkingSettingsActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
    }
}
