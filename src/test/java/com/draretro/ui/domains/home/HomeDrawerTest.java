/*
 * Checks Home's drawer dashboard: the server profile gets a first name, a last name and skin type
 * 3 before Home is built, the test waits for the joined name and the skin type 3 title, then reads
 * the icon from DashboardViewModel.
 */
package com.draretro.ui.domains.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.draretro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;
import ui.DashboardViewModel;

/** Home's drawer dashboard: the user's name and the risk icon and title of the profile's skin type. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    /**
     * A new server per test instance.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        // The server's address is set before sign-up.
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void dashboardShowsTheNameAndTheSkinType() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // Profile fields are set on the server after sign-up and before Home is built, so they are
        // there when Home loads the profile.
        server.setProfileField("ann@example.org", "first_name", "Ann");
        server.setProfileField("ann@example.org", "last_name", "Lee");
        server.setProfileField("ann@example.org", "skin_type", 3);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View drawer = home.getWindow().getDecorView();
        // The name is expected as first and last name joined by one space, shown together with the
        // skin type 3 title.
        Ui.await(() -> Ui.text(drawer, "Ann Lee") != null
                && Ui.text(drawer, home.getString(R.string.skin_type_3_title)) != null);
        // The view model comes from Home's own store, and skin type 3 is expected to map to the
        // ic_skin_type_3 drawable.
        assertEquals(Integer.valueOf(R.drawable.ic_skin_type_3),
                new ViewModelProvider(home).get(DashboardViewModel.class).getIconRes().getValue());
        // Takes Home through the rest of its lifecycle before the server shuts down.
        controller.pause().stop().destroy();
    }
}
