/*
 * Seeds three invites for the signed-in account, dated 9, 2 and 1 days back, then opens Home and
 * waits for the referral dialog fragment to have its view. Only invites from the last week count:
 * the 9-day-old one is left out. The text names the newest joiner, Cal, counts one other, and
 * gives 2 free checks. Closing the popup must remove the fragment.
 */
package com.draretro.ui.domains.generic.invite;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Home shows the invite popup for people who joined through the user's invite in the last week, naming the newest. */
@RunWith(RobolectricTestRunner.class)
public class ReferralPopupTest {

    private static final String EMAIL = "inv@example.org";
    /**
     * Milliseconds in a day: 24 × 60 × 60 = 86 400 in int, then × 1000L in long, giving 86 400
     * 000. Products like 9 * DAY stay long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, EMAIL));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void recentInvitesShowThePopup() {
        long now = System.currentTimeMillis();
        server.addInvite(EMAIL, "Old", new Date(now - 9 * DAY));
        server.addInvite(EMAIL, "Bea", new Date(now - 2 * DAY));
        server.addInvite(EMAIL, "Cal", new Date(now - DAY));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReferralPopupFragment[] popup = new ReferralPopupFragment[1];
        // The one-element array lets the lambda keep the fragment it finds. Waiting for its view
        // as well makes sure the layout is inflated before the text is read.
        Ui.await(() -> (popup[0] = (ReferralPopupFragment) home.getSupportFragmentManager().findFragmentByTag("referralDialog")) != null
                && popup[0].getView() != null);
        assertEquals("Cal and 1 others joined thanks to your invite! You have earned 2 free checks.",
                ((TextView) popup[0].getView().findViewById(R.id.intro_description)).getText().toString());

        popup[0].getView().findViewById(R.id.close_button).performClick();
        // Passes only once closing has removed the fragment from the manager.
        Ui.await(() -> home.getSupportFragmentManager().findFragmentByTag("referralDialog") == null);
    }
}
