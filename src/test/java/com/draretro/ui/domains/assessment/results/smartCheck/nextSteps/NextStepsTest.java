/*
 * Drives NextStepsActivity under Robolectric in its two modes, with a StandInServer started and an
 * account signed up before each test and the server shut down after. The open helper builds the
 * screen with or without the "kIsFromHighRisk" extra and runs queued main-looper work. Each test
 * checks the texts and skip controls of one mode and then leaves the screen in some way. The exits
 * tested end in assertClosedWithDataZero, which checks that the screen finished with RESULT_OK and
 * a "Data" extra of 0. The reminder tests store a next reminder date, or none, in the persistence
 * provider before the screen is built, so the screen finds that value when it creates its text.
 */
package com.draretro.ui.domains.assessment.results.smartCheck.nextSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.format.DateFormats;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The next-steps screen in its two modes, as its "kIsFromHighRisk" extra picks them. */
@RunWith(RobolectricTestRunner.class)
public class NextStepsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        // Set after the server has started and before any screen is built in the test.
        System.setProperty("draretro.server", server.url());
        // Storing the new account leaves every test signed in before its screen opens.
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * False leaves the extra out instead of putting false, so the reminder mode is tested as the
     * screen's default. setup() takes the activity through create, start and resume, and idling
     * then runs the work those steps posted.
     */
    private static NextStepsActivity open(boolean fromHighRisk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextStepsActivity.class);
        if (fromHighRisk) intent.putExtra("kIsFromHighRisk", true);
        NextStepsActivity screen = Robolectric.buildActivity(NextStepsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Idles first: ButterKnife's click debouncing re-enables clicks for every screen on the main looper. */
    private static void assertClosedWithDataZero(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(screen);
        // The -1 default separates a missing "Data" extra from a real 0.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(0, shadow.getResultIntent().getIntExtra("Data", -1));
    }

    @Test
    public void reminderSetupShowsTheStoredNextScreeningDateAndSkipCloses() {
        PersistenceProviderInterface stored = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        User user = stored.getUser();
        // Ninety days ahead is 90 × 24 × 3600 × 1000 = 7,776,000,000 ms, which is past the int
        // range, so the long literal 90L keeps the product from overflowing.
        Date next = new Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
        user.setNextReminderAt(next);
        // Saved before the screen is built, because the screen reads the stored user when it
        // opens.
        stored.saveUser(user);

        NextStepsActivity screen = open(false);
        View root = screen.getWindow().getDecorView();

        // The expected sentence is formatted with the same DateFormats.dateFormat, so the check
        // does not depend on the locale's date pattern.
        assertNotNull(Ui.findText(root, "Your next skin check is due on " + DateFormats.dateFormat.format(next) + "."));
        assertNotNull(Ui.findText(root, "Reminders"));
        // In reminder mode the skip is a button on the screen, and the menu item stays hidden.
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.menu_item_skip).isVisible());

        Ui.findText(root, "Don't activate SMS reminders").performClick();
        assertClosedWithDataZero(screen);
    }

    @Test
    public void reminderSetupWithoutADateShowsTheMessageWithoutOne() {
        // This test stores no reminder date, so the screen is expected to use the sentence without
        // a date.
        NextStepsActivity screen = open(false);

        assertNotNull(Ui.findText(screen.getWindow().getDecorView(),
                "Turn on SMS reminders so you don't miss your next skin check."));
    }

    @Test
    public void highRiskShowsItsTextsAndTheSkipMenuItemInsteadOfTheButton() {
        NextStepsActivity screen = open(true);
        View root = screen.getWindow().getDecorView();

        assertNotNull(Ui.findText(root, "Keep an eye on this spot"));
        assertNotNull(Ui.findText(root, "Check this spot again soon."));
        assertNotNull(Ui.findText(root, "Set up reminders"));
        // In high-risk mode the skip button is GONE and the menu item takes its place, which is
        // the reverse of the reminder mode.
        assertEquals(View.GONE, screen.findViewById(R.id.skip_button).getVisibility());
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.menu_item_skip).isVisible());

        // clickMenuItem returns true only when the item was found and handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_item_skip));
        assertClosedWithDataZero(screen);
    }

    @Test
    public void acceptOpensThePhoneScreenWhoseResultClosesThisOne() {
        NextStepsActivity screen = open(true);

        Ui.findText(screen.getWindow().getDecorView(), "Set up reminders").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone screen is started for a result, so it is read from the for-result queue and
        // not from the plain started-activity queue.
        ShadowActivity.IntentForResult phone = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddNumberActivity.class.getName(), phone.intent.getComponent().getClassName());
        // The screen stays open while the phone screen is in front. Only the returned result
        // closes it.
        assertFalse(screen.isFinishing());

        // A cancelled result with no data still has to close this screen with Data 0, so the close
        // does not depend on what the phone screen returns.
        shadowOf(screen).receiveResult(phone.intent, Activity.RESULT_CANCELED, null);
        assertClosedWithDataZero(screen);
    }
}
