/*
 * Checks Home's action bar and due-date bar against a local server. Each test signs up and stores
 * a session, seeds the server with a high-risk feedback, nothing, or a UV index of 9.0, builds
 * HomeActivity through a controller, waits for the bar's text, taps it and reads the next started
 * intent. The UV test also grants coarse location and turns location on, selects the UV tab, finds
 * the UVIndexService start request and runs that service itself with a fixed location. Each test
 * tears Home down through pause, stop and destroy.
 */
package com.draretro.ui.domains.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.domain.uvIndex.UVIndexService;
import com.draretro.ui.domains.awareness.uv.UVIndexTest;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;
import ui.ActionItemViewModel;

/** Home's action bar: the top item from the medical feedbacks or the UV result, its tap, and the inbox tab's unread dot; the due-date bar and its tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionBarTest {

    /**
     * A new server per test instance, so no seeded data carries over.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        // The server's address is set before any account is made or screen is built.
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void urgentFeedbackTopsTheBarAndItsTapOpensTheCase() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // Adds a HIGH_RISK feedback with code ER0001 to a new check of the arm; the returned id is
        // the one the case link must end with.
        int feedback = server.addFeedback(Folders.check(server, session, "arm"), "ER0001", "HIGH_RISK");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View screen = home.getWindow().getDecorView();
        // The bar's urgent label is awaited before the progress view and the unread dot are
        // checked.
        Ui.await(() -> Ui.findText(screen, home.getString(R.string.action_bar_medical_urgent)) != null);

        // Once the item shows, the progress view is gone and the inbox tab's unread dot is
        // visible.
        assertEquals(View.GONE, home.findViewById(R.id.action_progress).getVisibility());
        assertEquals(View.VISIBLE, unreadDot(home).getVisibility());
        ((View) Ui.findText(screen, home.getString(R.string.action_bar_medical_urgent)).getParent()).performClick();
        // The tap on the label's parent row is expected to start a VIEW intent whose data is the
        // case link ending in the feedback id.
        Intent next = Ui.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("exampleapp://case_detail/" + feedback, next.getDataString());
        // The link resolves to the app's own entry, which takes links in.
        assertEquals(SplashActivity.class.getName(), home.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // Takes Home through the rest of its lifecycle before the server shuts down.
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutADueDateTheDueBarAsksForAReminderAndItsTapSetsOneUp() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View screen = home.getWindow().getDecorView();
        // With no due date set, the due bar shows the due_date_none text.
        Ui.await(() -> Ui.findText(screen, home.getString(R.string.due_date_none)) != null);
        // Forgets the screens Home started on its own.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        ((View) Ui.findText(screen, home.getString(R.string.due_date_none)).getParent()).performClick();
        // The tap on that label's parent is expected to start the reminder journey welcome screen.
        assertEquals(ReminderJourneyWelcomeActivity.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    @Config(shadows = UVIndexTest.PlaceGeocoder.class)
    public void aHighUvResultTopsTheBarAndItsTapOpensTheUvIndex() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // 9.0 is the high UV result the test expects to put the UV item at the top of the bar.
        server.setUvIndex(9.0);
        Application app = RuntimeEnvironment.getApplication();
        // Permission and enabled location are set up before Home is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_uv_index);
        // Selecting the UV tab leads Home to ask for UVIndexService; each check drains the started
        // services and keeps the last request for that service.
        Intent[] started = new Intent[1];
        Ui.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
                if (UVIndexService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        });
        // Robolectric does not run started services, so the service is built from the captured
        // intent, created and sent a start command with flags 0 and start id 1.
        UVIndexService service = Robolectric.buildService(UVIndexService.class, started[0]).create().startCommand(0, 1).get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.37);
        here.setLongitude(4.89);
        // A fixed network-provider location goes straight to onLocationChanged, which is expected
        // to fetch the UV index and fill the bar.
        service.onLocationChanged(here);

        // ViewModelProvider on Home returns the instance held in Home's own store, the one its bar
        // uses.
        ActionItemViewModel bar = new ViewModelProvider(home).get(ActionItemViewModel.class);
        Ui.await(() -> bar.getRichTitle().getValue() != null);
        // The title is the assertion message, so a failure shows what the bar held.
        assertTrue(String.valueOf(bar.getRichTitle().getValue()), bar.getRichTitle().getValue().toString().startsWith(home.getString(R.string.action_uv_title)));
        // The action is expected to start a VIEW intent with the action_uv_link string as its
        // data.
        bar.onActionClicked();
        Intent next = Ui.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(home.getString(R.string.action_uv_link), next.getDataString());
        controller.pause().stop().destroy();
    }

    private static View unreadDot(HomeActivity home) {
        // Relies on the bottom navigation's view tree: its first child holds the items, the second
        // item is taken as the inbox tab, and that tab's last child as the unread dot.
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        ViewGroup inboxTab = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        return inboxTab.getChildAt(inboxTab.getChildCount() - 1);
    }
}
