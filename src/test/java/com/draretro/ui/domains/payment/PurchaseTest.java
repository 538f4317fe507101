package com.draretro.ui.domains.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInResult;
import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.StandInServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import backend.Ui;

/** Buying a check or a plan for an analysis, as the question screens open it in CheckSpotActivity. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static final String EMAIL = "ann@example.org";
    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;
    private int analysisId;

    @Before
    public void signedInWithAnAnalysis() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Only ids 13 and 14 are put in the available list; product 11 exists on the server but is
        // not offered.
        server.addProduct("13", "Smart check", "smart_check", 0, "2.50", "EUR");
        server.addProduct("11", "Plan 90", "plan", 90, "9.9", "EUR");
        server.addProduct("14", "Plan 365", "plan", 365, "29.99", "EUR");
        server.setProductConfig("check_flow_products_available", List.of(13, 14));
        Accounts.confirm(server, Accounts.signUp(server, EMAIL));
        // Set before login, so the profile returned at login already carries the consent.
        server.setProfileField(EMAIL, "tracking_consent", true);
        session = Accounts.logIn(server, EMAIL);
        Accounts.store(session);
        // The analysis is created directly over HTTP with the session token, outside the app, so
        // the screen has an id to buy for.
        String analysis = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v4/analyses/automatic")
                .header("authToken", session.getToken()).post(new FormBody.Builder().add("image", "x").build())
                .build()).execute().body().string();
        analysisId = new JSONObject(analysis).getInt("id");
    }

    @After
    public void stopServer() {
        // The DropIn result is set through a static call, so it is cleared here before the next
        // test runs.
        DropIn.setNextResult(null);
        server.shutdown();
    }

    @Test
    public void listsTheConfiguredProductsWithTheYearChosen() throws Exception {
        CheckSpotActivity screen = openPurchase(analysisId);
        // With products 13 and 14 offered, the year plan starts selected, the single check is
        // shown and the months option is gone.
        assertTrue(((android.widget.Checkable) screen.findViewById(R.id.purchase_product_year)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.purchase_product_single).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.purchase_product_months).getVisibility());
    }

    @Test
    public void noProductToChooseDisablesBuy() throws Exception {
        // Only product 12 is offered; the wait lets the products load before buy must be disabled.
        server.addProduct("12", "Plan 30", "plan", 30, "4.99", "EUR");
        server.setProductConfig("check_flow_products_available", List.of(12));
        CheckSpotActivity screen = startTo(intent(analysisId));
        Ui.await(() -> !screen.findViewById(R.id.buy_button).isEnabled());
    }

    @Test
    public void unpaidKeepsTheAnalysisLockedAndShowsTheCancelledPopup() throws Exception {
        // A Refused result counts as unpaid: the study is still created, but the analysis must
        // stay locked.
        DropIn.setNextResult(new DropInResult.Finished("Refused"));
        CheckSpotActivity screen = openPurchase(analysisId);
        screen.findViewById(R.id.buy_button).performClick();
        Ui.await(() -> popup(screen) == R.layout.payment_cancelled_popup);

        // The charge goes to the server in minor units for the selected year plan: 29.99 EUR
        // becomes 2999.
        assertTrue(server.paymentRequests().get(0).contains("\"value\":2999"));
        assertTrue(server.requests().contains("POST v5/studies"));
        assertFalse(server.requests().contains("PUT v5/analyses/" + analysisId));
    }

    @Test
    public void pendingPaymentShowsThePendingPopup() throws Exception {
        DropIn.setNextResult(new DropInResult.Finished("Pending"));
        CheckSpotActivity screen = openPurchase(analysisId);
        screen.findViewById(R.id.buy_button).performClick();
        Ui.await(() -> popup(screen) == R.layout.layout_pending_purchase_popup);
    }

    @Test
    public void failedDropInShowsTheErrorPopup() throws Exception {
        // A drop-in error shows the error popup instead of the cancelled one, and the analysis
        // must not be unlocked.
        DropIn.setNextResult(new DropInResult.Error("payment_error"));
        CheckSpotActivity screen = openPurchase(analysisId);
        screen.findViewById(R.id.buy_button).performClick();
        Ui.await(() -> popup(screen) == R.layout.layout_error_purchase_popup);
        assertFalse(server.requests().contains("PUT v5/analyses/" + analysisId));
    }

    @Test
    public void authorisedPaymentUnlocksTheAnalysis() throws Exception {
        DropIn.setNextResult(new DropInResult.Finished("Authorised"));
        CheckSpotActivity screen = openPurchase(analysisId);
        screen.findViewById(R.id.buy_button).performClick();
        // After unlocking, the screen starts a new activity whose fragment-name extra names the
        // smart-check outcome.
        Intent result = awaitStarted(screen);

        assertTrue(server.requests().contains("PUT v5/analyses/" + analysisId));
        assertEquals(SmartCheckResultOutcomeFragment.class.getSimpleName(), result.getStringExtra("extra_fragment_name"));
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        // The app first starts normally; the session is then deleted on the server, so the
        // purchase screen meets an expired token and must lead back to the splash screen.
        start();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v4/sessions")
                .header("authToken", session.getToken()).delete().build()).execute().close();
        CheckSpotActivity screen = open(intent(analysisId));
        assertEquals(SplashActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }

    @Test
    public void noAnalysisShowsTheNoProductError() throws Exception {
        // An analysis id of -1 means there is none: an error popup must appear, and products are
        // never requested.
        CheckSpotActivity screen = startTo(intent(-1));
        Ui.await(() -> popup(screen) == 2131558612);
        assertFalse(server.requests().contains("GET v5/products"));
    }

    /** The question screens' openPurchaseCheck: a first check of a spot (no folder yet) with its place. */
    private Intent intent(int analysis) {
        Intent intent = new Intent();
        intent.putExtra("folder_id", -1);
        intent.putExtra("AnalysisId", analysis);
        // Tells CheckSpotActivity which fragment to open on; the class of the intent is set later
        // in open.
        intent.putExtra("extra_fragment_name", PurchaseProductFragment.class.getSimpleName());
        intent.putExtra("coordinate_x", 0.4);
        intent.putExtra("coordinate_y", 0.3);
        intent.putExtra("coordinate_z", 1);
        return intent;
    }

    private CheckSpotActivity openPurchase(int analysis) throws Exception {
        CheckSpotActivity screen = startTo(intent(analysis));
        // Checks both that the view exists and that it is visible, because the year option only
        // becomes visible once the products have loaded.
        Ui.await(() -> screen.findViewById(R.id.purchase_product_year) != null
                && screen.findViewById(R.id.purchase_product_year).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The signed-in start (which loads the configuration), then the purchase screen. */
    private CheckSpotActivity startTo(Intent intent) throws Exception {
        start();
        return open(intent);
    }

    private void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash must reach Home, which shows the stored session was accepted and start-up has
        // finished.
        assertEquals(HomeActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    private CheckSpotActivity open(Intent intent) {
        // The class is set only here, so intent stays a bundle of extras until it is opened.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        // Drains the main-looper work from the screen's set-up before the caller inspects it.
        idle();
        return screen;
    }

    /** The layout of the popup shown last; 0 for none. */
    private static int popup(CheckSpotActivity screen) {
        // Keeps only GeneralPopup fragments, reduce keeps the last one in manager order, and its
        // useThis argument gives the layout; a refused payment, for example, leaves
        // payment_cancelled_popup.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GeneralPopup)
                .reduce((a, b) -> b).map(f -> f.requireArguments().getInt("useThis")).orElse(0);
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda pass the intent out, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        // Each poll takes a recorded intent off the queue, so the first non-null one is kept and
        // returned.
        Ui.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }


    private static void idle() {
        // Runs every task now due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
