/*
 * Checks that a view in Home's settings tab opens the debug screen, and that its list has one row
 * per feature flag the Braze SDK holds on this device. The setup starts a local server, points the
 * app at it and stores a signed-up session. The @After stops the server.
 */
package com.draretro.ui.domains.settings.debugScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.braze.Braze;
import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The settings menu's debug entry opens the feature-flag list, one row a Braze flag the device holds. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "dev@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void debugEntryListsTheFeatureFlags() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever the tab switch started, so the next started activity is the one the click
        // below opens.
        shadowOf(home).getNextStartedActivity();

        home.findViewById(R.id.first_create_profile_description1).performClick();
        Intent started = Ui.nextStarted(home);
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());

        // The debug screen is built from the captured intent, so it receives exactly what Home
        // sent.
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        RecyclerView list = debug.findViewById(R.id.recyclerview);
        // The row count is compared with Braze's own flag list, so any number of flags, zero
        // included, passes as long as the two agree.
        assertEquals(Braze.getInstance(debug).getAllFeatureFlags().size(), list.getAdapter().getItemCount());
    }
}
