/*
 * Checks that the settings tab of HomeActivity offers the personal profile entry once a feature
 * flag with id skin_tone_questionnaire has been saved, and that the entry leads to
 * SkinToneSummaryFragment. signIn starts the StandInServer, points the app at it through the
 * draretro.server system property, stores a new account and saves the flag, all before any
 * activity is built. stopServer shuts the server down after each test.
 */
package com.draretro.ui.domains.settings.personalprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draretro.R;
import com.draretro.data.model.FeatureFlag;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneSummaryFragment;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** With the skin-tone questionnaire flag stored, settings show "personal profile", which opens the skin-tone summary. */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileSettingsTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "pat@example.org"));
        FeatureFlag flag = new FeatureFlag();
        flag.setId("skin_tone_questionnaire");
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveFeatureFlags(List.of(flag));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void personalProfileOpensTheSkinToneSummary() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the queued main-looper work so the home screen finishes its startup before the tab
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes any activity already queued by startup or by the tab switch, so the next started
        // intent read below is the one the entry click produced.
        shadowOf(home).getNextStartedActivity();

        // The personal profile entry carries this id, and it must be visible, which the test ties
        // to the flag saved in signIn.
        View entry = home.findViewById(R.id.device_setup_start_btn);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent started = Ui.nextStarted(home);
        assertEquals(PersonalProfileSettingsActivity.class.getName(), started.getComponent().getClassName());

        // Building the activity from the captured intent keeps its extras, and idling lets the
        // fragment transaction commit before the container is checked.
        PersonalProfileSettingsActivity screen = Robolectric.buildActivity(PersonalProfileSettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SkinToneSummaryFragment);
    }
}
