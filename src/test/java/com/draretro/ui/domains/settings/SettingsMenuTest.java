/*
 * Drives the Home screen's settings tab under Robolectric against a local server that each test
 * starts, signs a new account up on, and shuts down afterward. The signed-up session is stored and
 * the server address is put in a system property before any activity is built. openSettings gives
 * each test a Home screen already on its settings tab. The tests then tap entries by their text
 * and check which activity Home starts next. clickButtonLabelled presses a dialog button by its
 * label rather than its position.
 */
package com.draretro.ui.domains.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.components.webView.WebViewActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.settings.privacySettings.PrivacySettingsActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.referral.ReferralCodeActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.Ui;
import backend.StandInServer;

/** The settings menu in Home: its entries open their screens; sign-out ends the session and goes back to the start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server,
     * and no account or request log carries over.
     */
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

    /**
     * Builds Home through its whole lifecycle and switches to the settings tab. The started
     * activity taken and dropped at the end clears whatever the tab switch started, so each test's
     * later check sees only the activity its own tap opens.
     */
    private HomeActivity openSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work queued on Robolectric's paused main looper, so the tab is clicked after
        // Home's posted setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeActivity home = openSettings();
        // Each row pairs a menu label's string resource with the activity its tap must start. The
        // casts in the loop rely on that order: an Integer first, then a Class.
        Object[][] entries = {
                {R.string.settings_menu_my_profile, AccountDetailsActivity.class},
                {R.string.settings_menu_change_password, ChangePasswordInAppActivity.class},
                {R.string.settings_menu_my_plan, WalletActivity.class},
                {R.string.reminders_title, ReminderViewActivity.class},
                {R.string.settings_menu_privacy_settings, PrivacySettingsActivity.class},
                {R.string.settings_menu_promo_code, AddPromoCodeActivity.class},
                {R.string.settings_menu_referral, ReferralCodeActivity.class},
                {R.string.title_terms_and_conditions, WebViewActivity.class},
        };
        for (Object[] entry : entries) {
            Ui.text(home, (Integer) entry[0]).performClick();
            // Compares by class name, so a mismatch shows both screens by name in the failure.
            assertEquals(((Class<?>) entry[1]).getName(), Ui.nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void signOutEndsTheSessionAndGoesBackToTheStart() throws Exception {
        HomeActivity home = openSettings();
        // The flag is set first, so the assertion after sign-out shows it was cleared rather than
        // never set.
        SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", true);
        Ui.text(home, R.string.sign_out_title).performClick();
        AlertDialog dialog = (AlertDialog) Ui.dialog(home.getString(R.string.sign_out_text));
        clickButtonLabelled(dialog, home.getString(R.string.button_sign_out_and_restart));

        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
        assertFalse(SingleTinyDB.tinyDB.getBoolean("termsConditionsAccepted"));
        // The old session's answer must begin with 401, the HTTP unauthorized status, so the
        // sign-out also ended the session on the server.
        assertTrue(Ui.profile(server, session).startsWith("401"));
    }

    /**
     * Looks only at the positive and then the negative button, and clicks the first whose text
     * equals the label. contentEquals compares against the button's CharSequence as it is. If
     * neither matches, the test fails with the missing label in the message.
     */
    static void clickButtonLabelled(AlertDialog dialog, String label) {
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
