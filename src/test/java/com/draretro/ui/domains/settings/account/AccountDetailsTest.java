package com.draretro.ui.domains.settings.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import backend.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CalendarConstraints.DateValidator;
import com.google.android.material.datepicker.MaterialDatePicker;
import java.time.LocalDate;
import java.time.ZoneOffset;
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

    @Test
    public void birthdateIsPickedAtEighteenOrOlder() {
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Ann");
        MaterialDatePicker<?> picker = openPicker(screen);
        LocalDate eighteen = LocalDate.now(ZoneOffset.UTC).minusYears(18);
        long utcDay = 86400000L;
        DateValidator rule = picker.getArguments().<CalendarConstraints>getParcelable("CALENDAR_CONSTRAINTS_KEY").getDateValidator();
        assertFalse(rule.isValid((eighteen.toEpochDay() + 1) * utcDay));

        picker.getView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_save).performClick();
        Ui.await(screen::isFinishing);
        String profile = Ui.profile(server, session);
        assertTrue(profile, profile.contains("\"birthday\":\"" + eighteen + "\""));
    }

    @Test
    public void aStoredBirthdateOpensThePickerAtIt() {
        server.setProfileField("ann@example.org", "birthday", "1980-05-17");
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView birthdate = screen.findViewById(R.id.account_birthdate);
        Ui.await(() -> "17 May 1980".contentEquals(birthdate.getText()));
        openPicker(screen).getView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("17 May 1980".contentEquals(birthdate.getText()));
    }

    private static MaterialDatePicker<?> openPicker(AccountDetailsActivity screen) {
        screen.findViewById(R.id.account_birthdate_container).performClick();
        MaterialDatePicker<?>[] picker = new MaterialDatePicker<?>[1];
        Ui.await(() -> {
            Fragment host = screen.getSupportFragmentManager().findFragmentByTag("BIRTHDAY_DATE_FRAGMENT");
            picker[0] = host == null ? null : (MaterialDatePicker<?>) host.getChildFragmentManager().findFragmentByTag("BIRTHDATE_PICKER");
            return picker[0] != null && picker[0].getView() != null;
        });
        return picker[0];
    }
}
