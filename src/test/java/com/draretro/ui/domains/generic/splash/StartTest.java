/*
 * Boots the app and follows SplashActivity to the first screen it opens, for each kind of stored
 * session and server setting. One server serves the whole class, so each test signs up its own
 * address, and tests that change the minimum versions put them back in finally. landing() polls
 * for the started intent, builds that screen, and prints its visible texts. The biometric tests
 * set the stored preference and the shadowed BiometricManager, then drive Robolectric's prompt
 * shadow.
 */
package com.draretro.ui.domains.generic.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.compliance.forceUpdate.ForceUpdateAppActivity;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/**
 * The start: DrareTroApp boots, SplashActivity asks the stand-in server and opens the screen
 * the session calls for. The README's start command runs this class and prints where it lands.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = new StandInServer();
        server.start();
        System.setProperty("draretro.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Test
    public void firstStartLandsOnOnboarding() throws Exception {
        assertEquals(OnBoardingMainActivity.class.getName(), landing());
    }

    @Test
    public void confirmedSessionLandsOnHome() throws Exception {
        Accounts.confirm(server, Accounts.signUp(server, "ann@example.org"));
        Accounts.store(Accounts.logIn(server, "ann@example.org"));
        assertEquals(HomeActivity.class.getName(), landing());
    }

    @Test
    public void outdatedAppLandsOnForceUpdate() throws Exception {
        // The first value is checked against the app's version and the second against the Android
        // version: "99.0.0" forces an update here, and "99" makes the popup in the next test. The
        // finally restores the values that the other tests run with.
        server.setMinimumVersions("99.0.0", "5.0");
        try {
            assertEquals(ForceUpdateAppActivity.class.getName(), landing());
        } finally {
            server.setMinimumVersions("6.36.0", "5.0");
        }
    }

    @Test
    public void unsupportedAndroidIsToldBeforeGoingOn() throws Exception {
        server.setMinimumVersions("6.36.0", "99");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog popup = null;
            // Polls at most 400 times with 25 ms sleeps, about 10 s. Each round idles the main
            // looper so a reply that has arrived can be posted and shown.
            for (int i = 0; i < 400 && popup == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    TextView message = shown.findViewById(android.R.id.message);
                    if (message != null && message.getText().toString().contains("Android 99")) popup = shown;
                }
                if (popup == null) Thread.sleep(25);
            }
            assertNotNull("no popup naming the supported Android", popup);
            // While the popup is open, routing waits: no screen has been started yet.
            assertNull(shadowOf(splash).getNextStartedActivity());

            ((AlertDialog) popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = null;
            for (int i = 0; i < 400 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
                if (next == null) Thread.sleep(25);
            }
            assertEquals(OnBoardingMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.setMinimumVersions("6.36.0", "5.0");
        }
    }

    @Test
    public void biometricSignInPromptsBeforeRouting() throws Exception {
        Accounts.confirm(server, Accounts.signUp(server, "cy@example.org"));
        Accounts.store(Accounts.logIn(server, "cy@example.org"));
        // Both switches are needed for the prompt: the stored preference and a device that reports
        // it can authenticate. The test without biometrics below flips only the second.
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setBiometricAuthEnabled(true);
        biometrics().setCanAuthenticate(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Routing waits until the prompt succeeds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void anUnrecognisedFingerLeavesThePromptOpenForAnotherTry() throws Exception {
        Accounts.confirm(server, Accounts.signUp(server, "fy@example.org"));
        Accounts.store(Accounts.logIn(server, "fy@example.org"));
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setBiometricAuthEnabled(true);
        biometrics().setCanAuthenticate(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A single failed attempt must neither finish the splash screen nor route anywhere; the
        // same prompt then succeeds.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(HomeActivity.class.getName(), Ui.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void biometricSignInWithoutBiometricsGoesStraightOn() throws Exception {
        Accounts.confirm(server, Accounts.signUp(server, "di@example.org"));
        Accounts.store(Accounts.logIn(server, "di@example.org"));
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setBiometricAuthEnabled(true);
        biometrics().setCanAuthenticate(false);

        assertEquals(HomeActivity.class.getName(), landing());
    }

    @Test
    public void termsWithdrawnOnTheServerAreAskedForAgainAtStart() throws Exception {
        Accounts.confirm(server, Accounts.signUp(server, "ed@example.org"));
        Accounts.store(Accounts.logIn(server, "ed@example.org"));
        // The server now reports the terms as not accepted for this profile.
        server.setProfileField("ed@example.org", "accepted_terms", false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start still routes to Home and sends a PUT to the profile. Home, built from that
        // intent, then opens the terms screen.
        Intent home = Ui.nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(server.requests().stream().anyMatch(r -> r.matches("PUT v4/profiles/\\d+")));
        HomeActivity landed = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(TermsAndConditionsUpdatedActivity.class.getName(), Ui.nextStarted(landed).getComponent().getClassName());
    }

    @Test
    public void unconfirmedAccountLandsOnSignUp() throws Exception {
        Accounts.store(Accounts.signUp(server, "bo@example.org"));

        assertEquals(SignUpMainActivity.class.getName(), landing());
    }

    /**
     * Robolectric's shadow of the app's BiometricManager, used to set what the device reports.
     */
    private static ShadowBiometricManager biometrics() {
        return Shadow.extract(DrareTroApp.getInstance().getSystemService(BiometricManager.class));
    }

    /**
     * Starts SplashActivity, waits for the screen it opens, opens that screen too and prints its
     * name and visible texts; returns its class name.
     */
    private static String landing() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Same bound as above: at most 400 rounds of 25 ms.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(25);
        }
        assertNotNull("the splash screen opened no screen", next);
        String screen = next.getComponent().getClassName();
        // Building the landed screen from the same intent runs its own startup, so a crash there
        // fails the test as well.
        Activity landed = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        visibleTexts(landed.getWindow().getDecorView(), texts);
        System.out.println("The start landed on " + screen + ", showing " + texts);
        return screen;
    }

    private static void visibleTexts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is hidden, so a hidden view's subtree is
        // skipped. The collected texts are in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
