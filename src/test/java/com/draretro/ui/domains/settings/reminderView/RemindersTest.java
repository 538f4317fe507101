/*
 * Covers ReminderViewActivity and the screens around it. These are the email switch and the
 * frequency spinner saving to the server profile, the permission prompt after the screen is made
 * again, and the journey welcome that opens reminders in journey mode. They also cover adding,
 * confirming and deleting an SMS number through AddNumberActivity and a popup menu. open signs up
 * a new account, stores it and builds the reminders screen, idling the main looper so its fragment
 * is in place. Changes are checked by polling the profile the StandInServer holds for the session.
 * find walks a view tree so that views in windows outside the activity can be reached.
 */
package com.draretro.ui.domains.settings.reminderView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.util.ReflectionHelpers;
import android.widget.Spinner;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import backend.Ui;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;
import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import app.screen.ReminderUpdate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.draretro.infrastructure.DrareTroApp;
import di.CacheManager;

import backend.Accounts;
import backend.StandInServer;

/** Reminders (ReminderViewActivity): the channels and the frequency go to PUT v5/users/reminders; the SMS number (AddNumberActivity); the journey welcome. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private ReminderViewActivity screen;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        screen = Robolectric.buildActivity(ReminderViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void theEmailSwitchTurnsEmailRemindersOn() {
        Ui.text(screen, R.string.reminder_email).performClick();
        // One tap on the labelled switch must lead to email_reminder true in the server profile.
        Ui.await(() -> Ui.profile(server, session).contains("\"email_reminder\":true"));
    }

    @Test
    public void choosingAFrequencySavesIt() throws Exception {
        // A user who lets the app track, so that the change is kept.
        server.setProfileField("ann@example.org", "tracking_consent", true);
        // The field is set before logging in again, so the stored session is one taken after the
        // change.
        Accounts.store(Accounts.logIn(server, "ann@example.org"));
        Spinner frequency = screen.findViewById(R.id.reminders_frequency_spinner);
        // The spinner offers five frequencies, and index 4, the last, is expected to be saved as
        // frequency 180.
        assertEquals(5, frequency.getCount());
        screen.findViewById(R.id.arrow_frequency).performClick();
        frequency.setSelection(4);
        Ui.await(() -> Ui.profile(server, session).contains("\"frequency\":180"));

        // The change is tracked once the profile comes back with it.
        CacheManager sink = ReflectionHelpers.getField(DrareTroApp.getInstance().getAppComponent().getPersistenceRepository(), "tracker");
        Ui.await(() -> {
            // Each poll flushes the sink before scanning the CacheManager log tag for the
            // frequency event with the value 180.
            sink.flush();
            return ShadowLog.getLogsForTag("CacheManager").stream().anyMatch(line -> line.msg.contains("systemDidSetReminderFrequency {Frequency=180}"));
        });
    }

    @Test
    public void theRemindersPromptClosesWhenTheScreenIsMadeAgain() {
        ActivityController<ReminderViewActivity> controller = Robolectric.buildActivity(ReminderViewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is shown on the fragment of a second screen built through the controller, and
        // the test waits until its description text is in a showing dialog.
        reminders(controller.get()).showPermissionDialog(new ReminderUpdate());
        Ui.dialogShowing(screen.getString(R.string.permission_reminders_description));

        // recreate destroys and rebuilds the activity through the controller, so controller.get()
        // afterwards returns the new instance. Its fragment must not bring the PermDial fragment
        // back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reminders(controller.get()).getChildFragmentManager().findFragmentByTag("PermDial"));
    }

    /**
     * Casts whatever sits in fragment_container, and the test expects a ReminderViewFragment
     * there.
     */
    private static ReminderViewFragment reminders(ReminderViewActivity activity) {
        return (ReminderViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theJourneyWelcomeOpensTheRemindersToSetThem() {
        ReminderJourneyWelcomeActivity welcome = Robolectric.buildActivity(ReminderJourneyWelcomeActivity.class).setup().get();
        Ui.text(welcome, R.string.reminder_journey_ok).performClick();
        // The welcome's OK button starts reminders with param_extra_is_journey true, and in that
        // mode the done button finishes the screen.
        Intent next = Ui.nextStarted(welcome);
        assertTrue(next.getBooleanExtra("param_extra_is_journey", false));
        ReminderViewActivity journey = Robolectric.buildActivity(ReminderViewActivity.class, next).setup().get();
        Ui.text(journey, R.string.reminder_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(journey.isFinishing());
    }

    @Test
    public void anSmsNumberIsAddedAndConfirmed() {
        screen.findViewById(R.id.add_number_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = Ui.nextStarted(screen);
        // On a screen without a number, the add-number button opens AddNumberActivity.
        assertEquals(AddNumberActivity.class.getName(), next.getComponent().getClassName());
        AddNumberActivity add = Robolectric.buildActivity(AddNumberActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.phoneNumberEt)).setText("612345678");
        add.findViewById(R.id.submit_button).performClick();
        // After the number is sent, the thank-you container with the code field appears. The code
        // is then typed and sent with the same submit button.
        Ui.await(() -> add.findViewById(R.id.thank_you_confirmation_container).isShown());
        ((EditText) add.findViewById(R.id.thank_you_confirmation_code_edit_text_id)).setText("1234");
        add.findViewById(R.id.submit_button).performClick();
        // The screen finishes once the code is accepted, and the profile must then hold the number
        // and a phone_confirmed_at value.
        Ui.await(add::isFinishing);
        String profile = Ui.profile(server, session);
        // Passing the profile as the message prints it if the check fails.
        assertTrue(profile, profile.contains("\"phone_number\":\"612345678\"") && profile.contains("phone_confirmed_at"));
    }

    @Test
    public void aConfirmedSmsNumberIsDeletedFromItsMenu() throws Exception {
        // The country code, number and confirmation time are all set before the fresh login, so
        // the stored session has a confirmed number.
        server.setProfileField("ann@example.org", "phone_country_code", "+34");
        server.setProfileField("ann@example.org", "phone_number", "612345678");
        server.setProfileField("ann@example.org", "phone_confirmed_at", "2024-01-02T03:04:05.000Z");
        Accounts.store(Accounts.logIn(server, "ann@example.org"));
        ReminderViewActivity withNumber = Robolectric.buildActivity(ReminderViewActivity.class).setup().get();
        // The screen shows the country code and the number joined by one space.
        Ui.await(() -> Ui.text(withNumber.getWindow().getDecorView(), "+34 612345678") != null);
        // With a confirmed number, the same button opens a menu in a separate window instead of
        // AddNumberActivity.
        withNumber.findViewById(R.id.add_number_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = null;
        // mViews of WindowManagerGlobal lists the root view of every window and is read by
        // reflection. The menu's ListView is taken from a shown root that contains the
        // delete-confirm text.
        for (View root : ReflectionHelpers.<java.util.List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))
            if (root.isShown() && Ui.text(root, withNumber.getString(R.string.reminder_delete_phone_confirm)) != null)
                menu = find(root, ListView.class);
        // Position 1 is the menu item that leads to the delete dialog, whose positive button sends
        // the deletion.
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) Ui.dialog(withNumber.getString(R.string.reminder_delete_phone_text))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes once the number no longer appears anywhere in the profile text.
        Ui.await(() -> !Ui.profile(server, session).contains("612345678"));
    }

    /**
     * Depth-first search that returns the first view of the given type in pre-order, or null if
     * the tree has none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
