/*
 * Tests account deletion from Home's settings tab against a local server. The setup signs up and
 * stores an account, opens Home and switches to settings. It then taps the delete entry and
 * confirms the info screen, running the main looper after each step, so each test starts on the
 * survey with home kept in a field. One test completes the deletion and checks that the old
 * session is refused. The other stops the server first and checks that the stored session remains.
 */
package com.draretro.ui.domains.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Deleting the account from the settings menu: the info screen, the survey, DELETE v5/users. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private HomeActivity home;

    @Before
    public void openTheSurvey() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.text(home, R.string.delete_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.text(home, R.string.delete_account_info_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * The survey's delete button is looked up by the same text as the settings entry tapped during
     * setup.
     */
    private View deleteButton() {
        return Ui.text(home, R.string.delete_account);
    }

    @Test
    public void deletesTheAccountOnceTheBoxIsTicked() throws Exception {
        // The button must start disabled, before the confirmation box is ticked.
        assertFalse(deleteButton().isEnabled());
        ((CheckBox) Ui.text(home, R.string.delete_account_survey_confirm)).setChecked(true);
        deleteButton().performClick();
        AlertDialog done = (AlertDialog) Ui.dialog(home.getString(R.string.delete_account_dialog_description));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
        // The old session must now be answered with 401, so the account is gone on the server as
        // well.
        assertTrue(Ui.profile(server, session).startsWith("401"));
    }

    @Test
    public void aFailedDeleteKeepsTheAccountAndSaysSo() {
        // With the server stopped, the delete request cannot succeed and must lead to the error
        // dialog.
        server.shutdown();
        ((CheckBox) Ui.text(home, R.string.delete_account_survey_confirm)).setChecked(true);
        deleteButton().performClick();
        Ui.dialog(home.getString(R.string.delete_account_error_dialog_description));
        // The stored auth must still be present, so a failed delete does not sign the user out.
        assertNotNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }
}
