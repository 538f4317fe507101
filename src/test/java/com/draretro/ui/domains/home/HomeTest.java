package com.draretro.ui.domains.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draretro.R;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Home, as a signed-in start opens it: the spots list, and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void showsTheSpotsList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    }

    @Test
    public void settingsTabShowsTheSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = find(home.getWindow().getDecorView());
        tabs.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingsFragment));
    }

    private static BottomNavigationView find(View view) {
        if (view instanceof BottomNavigationView) return (BottomNavigationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
