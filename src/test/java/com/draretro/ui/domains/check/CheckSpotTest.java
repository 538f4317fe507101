/*
 * Hosts CheckSpotActivity with the fragment whose simple class name is passed in
 * "extra_fragment_name", in the same way the camera starts it. Setup signs a session up and saves
 * the stored user with tracking consent turned on, so the tests can check both screen behaviour
 * and tracked events on the server. The tests cover the tutorial's two-tap exit, closing on its
 * first step, and the US onboarding's return button. Each tracking check polls the server's events
 * for up to 10 s before asserting.
 */
package com.draretro.ui.domains.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingFragment;
import com.draretro.infrastructure.DrareTroApp;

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
import camera.CameraTutorialMode;

/** The check-spot host, as the camera opens it for its tutorial and its US onboarding. */
@RunWith(RobolectricTestRunner.class)
public class CheckSpotTest {

    /**
     * A fresh server per test instance. Tracked events from one test do not show up in another.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // The user is read from local persistence, changed and saved back. The tracked-event
        // checks in this class run with consent set.
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        User user = stored.getUser();
        user.setTrackingConsent(true);
        stored.saveUser(user);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** The intent CameraActivity.openTutorial starts. */
    private static CheckSpotActivity openTutorial() {
        // The fragment is chosen by its simple class name. Renaming CheckTutorialFragment changes
        // the value this extra must carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", CheckTutorialFragment.class.getSimpleName());
        CheckSpotActivity host = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        // Runs pending main-thread work, such as fragment transactions, before callers look for
        // the fragment or the title.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theTutorialShowsWithItsHeaderAndItsExitRecordsTheVisit() {
        CheckSpotActivity host = openTutorial();
        // Confirms that the host attached the fragment named in the extra.
        assertTrue(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CheckTutorialFragment));
        assertEquals(host.getString(R.string.FirstCheckTitle), ((TextView) host.findViewById(R.id.text_title)).getText().toString());

        // the first tap opens the explanation panel, the second leaves
        Ui.tap(host, R.string.check_tutorial_continue);
        Ui.tap(host, R.string.check_tutorial_continue);
        // The exit sets RESULT_OK, finishes the host, and records both the automatic tutorial flag
        // and a positive last-access time. The read defaults to 0, so a positive value means a
        // time was stored.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
        assertTrue(DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker()
                .getCameraTutorialViewed(CameraTutorialMode.AUTOMATIC));
        assertTrue(DrareTroApp.getInstance().getPreferences().getLong("lastApplicationAccess", 0) > 0);
    }

    @Test
    public void closeOnAFirstStepLeavesAndIsTracked() throws Exception {
        CheckSpotActivity host = openTutorial();
        // The close control is found by position: the second child of the content root's first
        // view. A change to the layout's child order moves it.
        ViewGroup root = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertTrue(host.isFinishing());
        // Tracking arrives asynchronously. The loop idles the looper until a PAY01 event appears
        // or 10 s pass, and the assertion below lists all events if it failed.
        long end = System.currentTimeMillis() + 10000;
        while (server.trackedEvents().stream().noneMatch(e -> e.contains("PAY01")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.trackedEvents().toString(), server.trackedEvents().stream().anyMatch(e -> e.contains("PAY01")));
    }

    /** The intent CameraActivity.openUsOnboarding starts. */
    @Test
    public void theUsOnboardingIsTrackedAndItsButtonReturnsToTheCamera() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        // The same host with the US onboarding fragment shows the same header title as the
        // tutorial.
        intent.putExtra("extra_fragment_name", CameraUsOnboardingFragment.class.getSimpleName());
        CheckSpotActivity host = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.FirstCheckTitle), ((TextView) host.findViewById(R.id.text_title)).getText().toString());

        // The button ends with RESULT_OK and backFromOnboarding set. The extra defaults to false,
        // so a missing extra fails the check.
        host.findViewById(R.id.btnAddNewProfile).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(shadowOf(host).getResultIntent().getBooleanExtra("backFromOnboarding", false));
        // Polls for SKC10 the same way the PAY01 check does, with the same 10 s limit.
        long end = System.currentTimeMillis() + 10000;
        while (server.trackedEvents().stream().noneMatch(e -> e.contains("SKC10")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.trackedEvents().toString(), server.trackedEvents().stream().anyMatch(e -> e.contains("SKC10")));
    }
}
