/*
 * Tests the wallet reached the way a user reaches it: a signed-in start from SplashActivity to
 * HomeActivity, then the settings tab and its My plan button. catalogue adds three products to the
 * StandInServer, with a product config that lists only product 11 as available, then signs up the
 * account with tracking consent. Each test calls openWallet, which confirms the account and logs
 * in again before building any screen, so profile fields set earlier in a test are set before that
 * login. Purchases go through DropIn, whose next result a test may set and stopServer clears.
 */
package com.draretro.ui.domains.settings.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInResult;
import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.draretro.ui.domains.settings.wallet.cards.PlanCard;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.format.DateFormats;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The wallet, opened from Settings' "My plan" after a signed-in start: plan state, plans, buying through the drop-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String EMAIL = "ann@example.org";
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void catalogue() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Plan 90 costs 9.9 EUR for 90 days and is the only product listed as available below.
        // Plan 30 and the smart check are in the catalogue but not listed.
        server.addProduct("11", "Plan 90", "plan", 90, "9.9", "EUR");
        server.addProduct("12", "Plan 30", "plan", 30, "4.99", "EUR");
        server.addProduct("13", "Smart check", "smart_check", 0, "2.50", "EUR");
        server.setProductConfig("wallet_purchase_enabled", true);
        // Only product 11 is listed, so the wallet is expected to show exactly one plan card.
        server.setProductConfig("wallet_products_available", List.of(11));
        session = Accounts.signUp(server, EMAIL);
        server.setProfileField(EMAIL, "tracking_consent", true);
    }

    @After
    public void stopServer() {
        // Clearing the next result keeps a result set in one test from reaching the next.
        DropIn.setNextResult(null);
        server.shutdown();
    }

    @Test
    public void withoutPlanShowsThePromptAndTheConfiguredPlans() throws Exception {
        WalletActivity wallet = openWallet();
        assertEquals(wallet.getString(R.string.wallet_subscription_title), text(wallet, R.id.wallet_del_ac_title_tv));
        assertEquals(1, planCount(wallet));
    }

    @Test
    public void planCardExtendsTheActivePlanByItsDays() throws Exception {
        // The plan expires ten days from now, written as an ISO timestamp in UTC.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_YEAR, 10);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        server.setProfileField(EMAIL, "subscription_expire_at", iso.format(expiry.getTime()));

        WalletActivity wallet = openWallet();
        assertEquals(wallet.getString(R.string.wallet_active_title), text(wallet, R.id.wallet_del_ac_title_tv));
        // Buying Plan 90 is expected to add its 90 days to the current expiry, so ten days ahead
        // plus 90 gives a date 100 days from now, formatted with DateFormats.dateFormat.
        expiry.add(Calendar.DAY_OF_YEAR, 90);
        String extended = DateFormats.dateFormat.format(expiry.getTime());
        assertEquals("Valid until " + extended, text(plan(wallet), R.id.secondBulletItemTv));
    }

    @Test
    public void unpaidPurchaseAsksForTheMethodsInMinorUnitsAndEndsCancelled() throws Exception {
        WalletActivity wallet = openWallet();
        plan(wallet).findViewById(R.id.planClickView).performClick();
        Ui.await(() -> server.trackedEvents().stream().anyMatch(e -> e.contains("PAY02")));

        // The 9.9 EUR price is sent in minor units, and 9.9 times 100 gives 990.
        assertTrue(server.paymentRequests().get(0).contains("\"value\":990"));
        assertNotNull(DropIn.getLastStartedPayment());
        assertTrue(server.trackedEvents().stream().anyMatch(e -> e.contains("PAY02") && e.contains("\"screen_substate\":6")));
        // With no next result set, the purchase ends without a plan, so the title stays the
        // no-plan prompt.
        assertEquals(wallet.getString(R.string.wallet_subscription_title), text(wallet, R.id.wallet_del_ac_title_tv));
    }

    @Test
    public void authorisedPaymentReloadsThePlans() throws Exception {
        WalletActivity wallet = openWallet();
        // Counts profile fetches before buying, so a reload after the authorised payment shows up
        // as a larger count.
        long profileFetches = profileFetches();
        DropIn.setNextResult(new DropInResult.Finished("Authorised"));
        plan(wallet).findViewById(R.id.planClickView).performClick();
        // The wallet's own first profile fetch may still be counted after the count above: wait for the toast too.
        Ui.await(() -> wallet.getString(R.string.wallet_plan_purchased).equals(ShadowToast.getTextOfLatestToast()));
        Ui.await(() -> profileFetches() > profileFetches);
    }

    @Test
    public void refusedPaymentShowsTheDeclinedPopup() throws Exception {
        WalletActivity wallet = openWallet();
        DropIn.setNextResult(new DropInResult.Finished("Refused"));
        plan(wallet).findViewById(R.id.planClickView).performClick();
        // The declined popup is a GeneralPopup whose useThis argument names the
        // payment_cancelled_popup layout.
        Ui.await(() -> wallet.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GeneralPopup
                && f.requireArguments().getInt("useThis") == R.layout.payment_cancelled_popup));
    }

    /** Signed-in start to Home, the settings tab, "My plan". */
    private WalletActivity openWallet() throws Exception {
        // The account is confirmed and logged in again here, and the test expects the splash to
        // lead to HomeActivity.
        Accounts.confirm(server, session);
        Accounts.store(Accounts.logIn(server, EMAIL));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash may start its next screen only after background work, so the started intent
        // is polled for instead of read once.
        Intent next = awaitStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        ((BottomNavigationView) find(home.getWindow().getDecorView(), BottomNavigationView.class))
                .setSelectedItemId(R.id.navigation_settings);
        // After the settings item is selected on the BottomNavigationView found in the window,
        // idling lets SettingsFragment be added.
        idle();
        SettingsFragment settings = (SettingsFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).findFirst().get();
        // The settings binding's "My plan" button.
        settings.requireView().findViewById(R.id.dysplastic_nevis_txt1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), opened.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, opened).setup().get();
        // Waits for at least one plan card, so every test starts with the plans loaded.
        Ui.await(() -> ((LinearLayout) wallet.findViewById(R.id.plansContainer)).getChildCount() > 0);
        return wallet;
    }

    private long profileFetches() {
        // Counts every GET request for a profile in the server's request log.
        return server.requests().stream().filter(r -> r.startsWith("GET v4/profiles/")).count();
    }

    private static int planCount(Activity wallet) {
        return ((LinearLayout) wallet.findViewById(R.id.plansContainer)).getChildCount();
    }

    private static PlanCard plan(Activity wallet) {
        // The first child of plansContainer, which with one configured product is the only card.
        return (PlanCard) ((LinearLayout) wallet.findViewById(R.id.plansContainer)).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array lets the lambda store the intent it found, since a lambda may only
     * capture effectively final locals.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        Ui.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
