/*
 * Drives the account details screen under Robolectric against a local server; each test signs a
 * new account up, stores its session and builds the screen. Before any edit, a test requires the
 * email field to show the signed-up address, so the loaded profile has filled the form. Edits are
 * saved through the save button. Each test requires the screen to be finishing before it reads the
 * stored profile back. The picture tests feed a camera or gallery result into the screen with
 * receiveResult, then download the stored image and compare its bytes. openWithGalleryPicture and
 * saveAndCheckStoredPicture hold that shared path, and openPicker reaches the date picker nested
 * inside a host fragment.
 */
package com.draretro.ui.domains.settings.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import androidx.appcompat.app.AlertDialog;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.onboarding.signup.ConfirmEmailDialogFragment;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.ZoneOffset;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;

/** Account details (AccountDetailsActivity): the profile is shown, edited and saved (POST v4/images, PUT v4/profiles/{id}). */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    /**
     * A fresh server per test instance, so one test's profile edits never reach another test.
     */
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        // The screen shows the profile picture through Picasso, whose provider gives it the app.
        Robolectric.setupContentProvider(PicassoProvider.class);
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
        // The email field showing the signed-up address marks the profile as loaded into the form.
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Annie");
        screen.findViewById(R.id.account_gender_female).performClick();
        screen.findViewById(R.id.account_save).performClick();
        // The save ends by closing the screen, so isFinishing marks the point after which the
        // stored profile can be read.
        Ui.await(screen::isFinishing);
        String profile = Ui.profile(server, session);
        // The profile text is the assertion message, so a failure shows what was stored. The
        // gender is expected as the capitalized word.
        assertTrue(profile, profile.contains("\"first_name\":\"Annie\"") && profile.contains("\"gender\":\"Female\""));
    }

    @Test
    public void birthdateIsPickedAtEighteenOrOlder() {
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Ann");
        MaterialDatePicker<?> picker = openPicker(screen);
        // The limit is computed in UTC, and a UTC day is 86,400,000 ms. So (epochDay + 1) × utcDay
        // is UTC midnight of the day after the eighteenth birthday. For example, epoch day 19,000
        // gives 19,001 × 86,400,000 = 1,641,686,400,000 ms.
        LocalDate eighteen = LocalDate.now(ZoneOffset.UTC).minusYears(18);
        long utcDay = 86400000L;
        // The constraints are read back from the picker's arguments under that key, and their
        // validator decides which days can be chosen.
        DateValidator rule = picker.getArguments().<CalendarConstraints>getParcelable("CALENDAR_CONSTRAINTS_KEY").getDateValidator();
        // The day after the eighteenth birthday must be refused, so no one younger than eighteen
        // can be picked.
        assertFalse(rule.isValid((eighteen.toEpochDay() + 1) * utcDay));

        // Confirming without choosing a day keeps the picker's preselected day. The saved birthday
        // must then equal the date eighteen years ago, which shows that is where the picker
        // opened.
        picker.getView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // Runs the confirm callback queued on the main looper before the save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_save).performClick();
        Ui.await(screen::isFinishing);
        String profile = Ui.profile(server, session);
        // LocalDate prints as year-month-day, and that is the form the stored profile is expected
        // to hold.
        assertTrue(profile, profile.contains("\"birthday\":\"" + eighteen + "\""));
    }

    @Test
    public void aStoredBirthdateOpensThePickerAtIt() {
        // The birthday is written on the server before the screen is built, so it arrives with the
        // loaded profile.
        server.setProfileField("ann@example.org", "birthday", "1980-05-17");
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView birthdate = screen.findViewById(R.id.account_birthdate);
        Ui.await(() -> "17 May 1980".contentEquals(birthdate.getText()));
        // Confirming at once keeps the preselected day. An unchanged field therefore shows the
        // picker opened on the stored date.
        openPicker(screen).getView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("17 May 1980".contentEquals(birthdate.getText()));
    }

    @Test
    public void aPickerOpenWhenTheScreenIsMadeAgainCloses() {
        // The controller is kept so the same screen can be recreated, as on a configuration
        // change.
        ActivityController<AccountDetailsActivity> controller = Robolectric.buildActivity(AccountDetailsActivity.class).setup();
        TextView email = controller.get().findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        openPicker(controller.get());

        // recreate destroys the activity and builds a new one from its saved state. The birthday
        // host fragment must not come back with it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("BIRTHDAY_DATE_FRAGMENT"));
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheProfilePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.forgetFileProviderRoots();
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        screen.findViewById(R.id.account_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo options are shown as the most recent dialog, and its positive button must
        // carry the take-photo label.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.account_take_photo), options.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen starts a chooser, and the camera intent rides inside it as EXTRA_INTENT.
        Intent chooser = Ui.nextStarted(screen);
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT holds the URI the photo is to be written to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes its photo where EXTRA_OUTPUT points and answers without data.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        // The bytes go into the external DCIM directory under the URI's last path segment, which
        // is where that content URI is expected to resolve.
        Files.write(new File(screen.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.getLastPathSegment()).toPath(), photo);
        // The result answers the chooser intent, the one the screen started, with RESULT_OK and no
        // data.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Ann");
        screen.findViewById(R.id.account_save).performClick();
        Ui.await(screen::isFinishing);
        String profile = Ui.profile(server, session);
        // image_url is pulled from the profile's JSON text with a regex. The group takes
        // everything up to the next quote.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"image_url\":\"([^\"]+)\"").matcher(profile);
        assertTrue(profile, url.find());
        // Downloads the stored image and requires exactly the bytes written for the camera, so the
        // upload carried the file unchanged.
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(url.group(1)).build()).execute()) {
            assertArrayEquals(photo, stored.body().bytes());
        }
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePicture() throws Exception {
        // Arbitrary bytes; only their equality with what the server stores is checked.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7};
        AccountDetailsActivity screen = openWithGalleryPicture(picture);

        saveAndCheckStoredPicture(screen, picture);
    }

    @Test
    public void aCancelledCameraKeepsThePictureFromTheGallery() throws Exception {
        // The camera is opened later in this test, so the same permission and provider set-up as
        // the camera test is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.forgetFileProviderRoots();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7};
        AccountDetailsActivity screen = openWithGalleryPicture(picture);

        // The camera is opened, then left without a photo.
        screen.findViewById(R.id.account_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering the camera intent with RESULT_CANCELED and no data must leave the gallery
        // picture chosen earlier as the one saved.
        shadowOf(screen).receiveResult(Ui.nextStarted(screen), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        saveAndCheckStoredPicture(screen, picture);
    }

    @Test
    public void aNewEmailIsSentAndTheStartAsksToConfirmIt() {
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        // Tapping the email opens a dialog fragment for the new address. The fragment is found
        // with its class's simple name as the tag.
        email.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmEmailDialogFragment dialog = (ConfirmEmailDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ConfirmEmailDialogFragment.class.getSimpleName());
        ((TextView) dialog.requireView().findViewById(R.id.name_input)).setText("ann.new@example.org");
        // The save button is clicked only after it is enabled for the entered address.
        Ui.await(() -> dialog.requireView().findViewById(R.id.save_button).isEnabled());
        dialog.requireView().findViewById(R.id.save_button).performClick();

        // A changed email ends up back at the splash start, with a toast saying the verification
        // mail was sent.
        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        assertEquals(screen.getString(R.string.email_verification_sent), ShadowToast.getTextOfLatestToast());
        // The server's request log must hold a PUT to a users email path with a numeric id. The
        // whole log is the failure message.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("PUT v4/users/\\d+/email")));
    }

    /** Opens the account screen and picks the given picture from the gallery through the photo dialog. */
    private static AccountDetailsActivity openWithGalleryPicture(byte[] picture) {
        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView email = screen.findViewById(R.id.account_email);
        Ui.await(() -> "ann@example.org".contentEquals(email.getText()));
        screen.findViewById(R.id.account_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = Ui.nextStarted(screen);
        // Any content URI will do here. The bytes are registered for it on Robolectric's content
        // resolver, so opening that URI yields them.
        Uri picked = Uri.parse("content://media/picker/0/images/7");
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(picture));
        // The picked URI comes back as the result's data, the way a picker returns it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Saves the form and checks that the profile's stored image holds exactly the given bytes. */
    private void saveAndCheckStoredPicture(AccountDetailsActivity screen, byte[] picture) throws Exception {
        ((EditText) screen.findViewById(R.id.account_first_name)).setText("Ann");
        screen.findViewById(R.id.account_save).performClick();
        Ui.await(screen::isFinishing);
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"image_url\":\"([^\"]+)\"").matcher(Ui.profile(server, session));
        assertTrue(url.find());
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(url.group(1)).build()).execute()) {
            assertArrayEquals(picture, stored.body().bytes());
        }
    }

    /**
     * The picker sits in the child fragment manager of the fragment tagged BIRTHDAY_DATE_FRAGMENT,
     * under BIRTHDATE_PICKER. The one-element array lets the lambda pass back what it found, since
     * a lambda cannot assign a local variable. The condition holds only once the picker also has a
     * view, because callers click inside that view.
     */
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
