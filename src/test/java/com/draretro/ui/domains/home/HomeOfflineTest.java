/*
 * Checks that HomeActivity, started with no active network, shows the offline message without
 * requesting the profile, and that the retry action requests it once the network is back. A local
 * server is started before each test, and its URL is published through the draretro.server system
 * property. The test reads the server's request log to see what the app asked for, and the server
 * is shut down after the test.
 */
package com.draretro.ui.domains.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Home without a network: the offline snackbar, and its retry loading the profile once back online. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfflineTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        // The address is published before any activity is built, after start() so that url()
        // describes the running server.
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void offlineShowsTheSnackbarAndRetryLoadsOnceOnline() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The active NetworkInfo is saved before it is cleared, so the very same object can be put
        // back before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is the offline state Home sees from its first start on.
        network.setActiveNetworkInfo(null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Runs the work queued on the main looper, so anything the start posted has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Log entries have the form "METHOD path"; this is the profile fetch the retry must bring
        // about.
        String profile = "GET v4/profiles/" + session.getProfileId();

        assertNotNull(Ui.text(home, R.string.home_offline));
        // Offline, the profile must not have been fetched yet; otherwise the later await would
        // pass without the retry doing anything.
        assertFalse(server.requests().contains(profile));
        network.setActiveNetworkInfo(online);
        // The retry is tapped only after the network is restored, so the fetch awaited below can
        // only come from this tap.
        Ui.text(home, R.string.action_retry).performClick();
        Ui.await(() -> server.requests().contains(profile));
        // The activity is torn down so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
