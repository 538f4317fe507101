/*
 * Tests the in-app password change screen against a local server. The setup signs up and stores an
 * account, then builds the screen from createIntentWithBack. enter fills the current and new
 * password cards. The tests then tap the action and check which screen comes next, and whether a
 * fresh log-in with the signed-up credentials still gets a token. The last test follows the
 * forgot-password path to the screen that says the mail was sent.
 */
package com.draretro.ui.domains.settings.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.draretro.R;
import com.draretro.ui.components.textInput.PasswordInputCard;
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

/** Changing the password from the settings menu (PUT v4/users/{id}), and its errors. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private final StandInServer server = new StandInServer();
    private ChangePasswordInAppActivity screen;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        screen = Robolectric.buildActivity(ChangePasswordInAppActivity.class,
                ChangePasswordInAppActivity.createIntentWithBack(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    private void enter(String current, String fresh) {
        ((PasswordInputCard) screen.findViewById(R.id.current_password_input)).setText(current);
        ((PasswordInputCard) screen.findViewById(R.id.new_password_input)).setText(fresh);
    }

    @Test
    public void changesThePasswordAndGoesHome() throws Exception {
        enter("Secret123", "Fresh4567");
        screen.findViewById(R.id.change_password_action).performClick();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        // A fresh log-in now gets no token, so the earlier credentials no longer open the account.
        assertNull(Accounts.logIn(server, "ann@example.org").getToken());
    }

    @Test
    public void aWrongCurrentPasswordShowsItsError() throws Exception {
        enter("Wrong1234", "Fresh4567");
        screen.findViewById(R.id.change_password_action).performClick();
        Ui.dialog(screen.getString(R.string.change_password_error));
        // The log-in still gets a token, so the failed change left the password as it was.
        assertNotNull(Accounts.logIn(server, "ann@example.org").getToken());
    }

    @Test
    public void aWeakNewPasswordCannotBeSaved() {
        // A short new password must keep the action disabled and show the weak-password text
        // somewhere in the window.
        enter("Secret123", "short");
        assertFalse(screen.findViewById(R.id.change_password_action).isEnabled());
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), screen.getString(R.string.change_password_weak)));
    }

    @Test
    public void forgotSendsTheResetMailAndSaysSo() {
        screen.findViewById(R.id.change_password_forgot_password).performClick();
        Intent next = Ui.nextStarted(screen);
        assertEquals(ChangePasswordEmailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the screen receives the extras that name the account.
        ChangePasswordEmailActivity sent = Robolectric.buildActivity(ChangePasswordEmailActivity.class, next).setup().get();
        assertTrue(((TextView) sent.findViewById(R.id.email_full_text)).getText().toString().contains("ann@example.org"));
        sent.findViewById(R.id.mail_not_received_button).performClick();
        // The resend tap must send the reset request a second time, so the log holds exactly two
        // POST v4/passwords entries: one from the forgot tap and one from the resend.
        Ui.await(() -> server.requests().stream().filter("POST v4/passwords"::equals).count() == 2);
    }
}
