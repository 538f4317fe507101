package com.draretro.ui.domains.settings.account;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Account details (AccountDetailsActivity): the profile is shown, edited and saved (POST v4/images, PUT v4/profiles/{id}). */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void savesTheEditedNameAndGender() {
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Annie");
        screen.findViewById(R.id.account_gender_female).performClick();
        screen.findViewById(R.id.account_save).performClick();
        Ui.await(screen::isFinishing);
        String profile = Ui.profile(server, session);
        assertTrue(profile, profile.contains("\"first_name\":\"Annie\"") && profile.contains("\"gender\":\"Female\""));
    }
}
