package com.draretro.ui.domains.feedback.cases.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.feedback.cases.flow.appointment.AppointmentFragment;
import com.draretro.ui.domains.feedback.cases.flow.nofollowup.NoFollowupFragment;
import com.draretro.ui.domains.feedback.cases.flow.results.ReceivedResultsFragment;
import com.draretro.ui.domains.feedback.cases.flow.results.SpecifyResultsFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;
import status.UpdateStatus;

/** The follow-up status of a check: the status choice, appointments, no follow-up and received results (POST v4/followups). */
@RunWith(RobolectricTestRunner.class)
public class UpdateStatusTest {

    /**
     * Started in signIn and shut down in stopServer, so each test gets its own server and its own
     * numbering of checks.
     */
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    /**
     * Id of the check every flow screen is opened on;
     * aResultSentAgainAfterAFailureCarriesTheHarmChosenLast reassigns it to a second check.
     */
    private int check;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        check = Folders.check(server, session, "Arm");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * A null next leaves the step extra empty, which opens the first step where a status is
     * chosen.
     */
    private static Intent intent(int analysisId, String next) {
        return new Intent(RuntimeEnvironment.getApplication(), UpdateStatusActivity.class)
                .putExtra("update_status_analysis", analysisId).putExtra("update_status_next", next);
    }

    private static UpdateStatusActivity open(Intent intent) {
        return Robolectric.buildActivity(UpdateStatusActivity.class, intent).setup().get();
    }

    /**
     * Fails the test when the text is not visible, so a tap can never land on a hidden view;
     * idling the main looper afterwards runs the click's posted work before the next assertion.
     */
    private static void tap(UpdateStatusActivity screen, int stringId) {
        View shown = Ui.text(screen, stringId);
        assertTrue(shown.isShown());
        shown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the stand-in to hold a follow-up for the check; returns the check. */
    private JsonObject followedUp() throws Exception {
        // A one-element array lets the polling lambda keep the last check fetched so it can be
        // returned once the wait ends.
        JsonObject[] stored = new JsonObject[1];
        Ui.await(() -> {
            try {
                stored[0] = Folders.get(server, session, check);
            } catch (java.io.IOException e) {
                // The lambda cannot throw the checked IOException, so it is wrapped and leaves the
                // wait as an unchecked exception.
                throw new java.io.UncheckedIOException(e);
            }
            // The wait ends only once the server has stored a follow-up, because the screen sends
            // it asynchronously after the tap.
            return stored[0].has("last_followup");
        });
        return stored[0];
    }

    /** Waits for the sent follow-up to end the flow: its screen finishing, its "Loading…" no longer shown. */
    private static void ended(UpdateStatusActivity screen) {
        Ui.await(screen::isFinishing);
        String loading = screen.getString(R.string.loading);
        // Each dialog still showing must not contain the loading text; a dialog that is hidden or
        // has other text passes.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing() && Ui.findText(d.getWindow().getDecorView(), loading) != null);
    }

    @Test
    public void eachStatusLeadsToItsStep() {
        UpdateStatusActivity screen = open(intent(check, null));
        assertEquals(screen.getString(R.string.status_title_update_status), screen.getTitle().toString());
        // Next stays disabled until a status is picked.
        assertFalse(screen.findViewById(R.id.update_status_button).isEnabled());

        // Each row holds the status text to tap, the step tag the next intent must carry and the
        // picker type it must carry, where -1 means the extra is absent, as it is for the last two
        // rows.
        Object[][] choices = {
                {R.string.update_status_appointment_made, AppointmentFragment.TAG, UpdateStatus.HAVE_APPOINTMENT.getValue()},
                {R.string.update_status_appointment_in_future, AppointmentFragment.TAG, UpdateStatus.AWAITING_RESULTS.getValue()},
                {R.string.update_status_waiting_for_result, NoFollowupFragment.TAG, -1},
                {R.string.update_status_received_result, ReceivedResultsFragment.TAG, -1}};
        // The same screen takes every choice in turn; each round reads only the intent started by
        // its own Next tap.
        for (Object[] choice : choices) {
            tap(screen, (Integer) choice[0]);
            tap(screen, R.string.update_status_next);
            Intent next = Ui.nextStarted(screen);
            assertEquals(UpdateStatusActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(check, next.getIntExtra("update_status_analysis", -1));
            assertEquals(choice[1], next.getStringExtra("update_status_next"));
            assertEquals(choice[2], next.getIntExtra("update_status_picker_type", -1));
        }
    }

    @Test
    public void anAppointmentIsSentWithItsDate() throws Exception {
        UpdateStatusActivity screen = open(intent(check, AppointmentFragment.TAG)
                .putExtra("update_status_picker_type", UpdateStatus.HAVE_APPOINTMENT.getValue()));
        assertEquals(screen.getString(R.string.appointment_title_have_appointment), screen.getTitle().toString());
        ((DatePicker) screen.findViewById(R.id.appointment_date_picker)).updateDate(2027, 2, 9);
        tap(screen, R.string.specify_result_send);

        JsonObject stored = followedUp();
        assertEquals("ScheduledAppointment", stored.get("last_followup").getAsString());
        // The server keeps the appointment date as an ISO date string under followup.value.
        assertEquals("2027-03-09", stored.getAsJsonObject("followup").get("value").getAsString());
        ended(screen);
    }

    @Test
    public void noFollowupIsSent() throws Exception {
        UpdateStatusActivity screen = open(intent(check, NoFollowupFragment.TAG));
        assertEquals(screen.getString(R.string.no_followup_title), screen.getTitle().toString());
        tap(screen, R.string.specify_result_send);

        assertEquals("NoShare", followedUp().get("last_followup").getAsString());
        ended(screen);
    }

    @Test
    public void aReceivedResultIsSpecifiedAndSentWithItsNote() throws Exception {
        UpdateStatusActivity received = open(intent(check, ReceivedResultsFragment.TAG));
        assertEquals(received.getString(R.string.status_received_results), received.getTitle().toString());
        tap(received, R.string.status_other);
        tap(received, R.string.update_status_next);

        // The intent started by the received-results step opens the specify step, which carries on
        // with the Other title.
        UpdateStatusActivity specify = open(Ui.nextStarted(received));
        assertEquals(specify.getString(R.string.status_other), specify.getTitle().toString());
        tap(specify, R.string.specify_result_harmful);
        ((TextView) specify.findViewById(R.id.specify_result_input)).setText("Removed last week");
        tap(specify, R.string.specify_result_send);

        JsonObject stored = followedUp();
        assertEquals("Result", stored.get("last_followup").getAsString());
        assertEquals("OtherHarmful", stored.getAsJsonObject("followup").get("value").getAsString());
        assertEquals("Removed last week", stored.getAsJsonObject("followup").get("details").getAsString());
        ended(specify);
    }

    @Test
    public void aFollowupSentAfterTheScreenTurnedEndsTheTurnedScreen() {
        // Both steps that send directly are tried: the no-follow-up step and the specify step with
        // a type and title given by the intent alone.
        Intent[] steps = {intent(check, NoFollowupFragment.TAG), intent(check, SpecifyResultsFragment.TAG)
                .putExtra("update_status_type", "AK").putExtra("update_status_title", R.string.status_ak)};
        for (Intent step : steps) {
            // recreate rebuilds the activity as a rotation does; the send must still end the
            // rebuilt screen, not the one torn down.
            UpdateStatusActivity turned = Robolectric.buildActivity(UpdateStatusActivity.class, step).setup().recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            tap(turned, R.string.specify_result_send);
            ended(turned);
        }
    }

    @Test
    public void aResultSentAgainAfterAFailureCarriesTheHarmChosenLast() throws Exception {
        // The stand-in numbers in order, so the next check made is check + 1; it does not exist
        // yet when the result is first sent.
        UpdateStatusActivity specify = open(intent(check + 1, SpecifyResultsFragment.TAG)
                .putExtra("update_status_type", "Other").putExtra("update_status_title", R.string.status_other));
        tap(specify, R.string.specify_result_harmful);
        tap(specify, R.string.specify_result_send);
        // The first send fails because check + 1 does not exist yet, and cancelling the error
        // popup must leave the screen open for another try.
        popup(R.string.dialog_error_populating_cases_message).cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Created now, it takes the id the screen already targets, so the second send succeeds.
        check = Folders.check(server, session, "Leg");
        tap(specify, R.string.specify_result_not_harmful);
        tap(specify, R.string.specify_result_send);
        // The stored value must follow the second choice made after the failure, not the harmful
        // choice sent first.
        assertEquals("OtherNotHarmful", followedUp().getAsJsonObject("followup").get("value").getAsString());
    }

    /** Waits for the shown popup with this message. */
    private static Dialog popup(int messageId) {
        // Resolves the message through the application's resources because the helper is static
        // and has no screen.
        return Ui.dialogShowing(RuntimeEnvironment.getApplication().getString(messageId));
    }

    @Test
    public void anUnsentResultShowsItsPopupWhoseCloseEndsTheFlow() {
        // The stand-in answers 404 for a check that is not the account's.
        UpdateStatusActivity specify = open(intent(check + 100, SpecifyResultsFragment.TAG)
                .putExtra("update_status_type", "AK").putExtra("update_status_title", R.string.status_ak));
        tap(specify, R.string.specify_result_send);
        // The popup's negative button closes the flow, finishing the screen instead of leaving it
        // on the failed step.
        popup(R.string.dialog_error_populating_cases_message).findViewById(R.id.negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(specify.isFinishing());

        // With the server down the send cannot connect at all, which must show the connection
        // error popup rather than the populating one.
        server.shutdown();
        UpdateStatusActivity offline = open(intent(check, NoFollowupFragment.TAG));
        tap(offline, R.string.specify_result_send);
        popup(R.string.dialog_connection_error_message);
    }

    @Test
    public void theFlowNeedsAKnownCheckAndStep() {
        // An analysis id of -1 is refused as an illegal argument, and a step tag the flow does not
        // know fails with a runtime exception.
        assertThrows(IllegalArgumentException.class, () -> open(intent(-1, null)));
        assertThrows(RuntimeException.class, () -> open(intent(check, "Elsewhere")));
    }
}
