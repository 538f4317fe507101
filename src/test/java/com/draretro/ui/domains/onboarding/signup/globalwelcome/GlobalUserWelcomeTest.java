package com.draretro.ui.domains.onboarding.signup.globalwelcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** At sign-up's end Home hands over to the welcome card with its disclaimer, whose button goes on to Home. */
@RunWith(RobolectricTestRunner.class)
public class GlobalUserWelcomeTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "new@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void welcomeShowsTheDisclaimerThenHome() {
        Intent toHome = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("SHOULD_SHOW_B2C_SCREEN", true);
        // Only create is run, so the hand-off must already happen during creation.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).create().get();
        Intent started = Ui.nextStarted(home);
        assertEquals(GlobalUserWelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The recorded intent is used as it is, so any extras Home put on it reach the welcome
        // screen.
        GlobalUserWelcomeActivity welcome = Robolectric.buildActivity(GlobalUserWelcomeActivity.class, started).setup().get();
        assertEquals(welcome.getString(R.string.still_in_development_disclaimer),
                ((TextView) welcome.findViewById(R.id.card_subtitle_text)).getText().toString());
        welcome.findViewById(R.id.card_action_button).performClick();
        // The card button must start Home again and also finish the welcome screen.
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
