/*
 * Robolectric tests for the insurance partners settings activity, with Play Services shadowed as
 * available and a StandInServer serving the insurer list. Each test starts from a signed-up,
 * stored account. choosePartner starts the screen, waits for the list and taps the first partner;
 * enterDetails then taps the details button and returns the linking activity's intent. Tests feed
 * a result back through receiveResult for that intent to drive the screen's reaction. One test
 * runs the linking page for real and reuses InsurancePartnersLinkTest's bridge helper to produce
 * RESULT_OK.
 */
package com.draretro.ui.domains.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draretro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.PlayServicesAvailable;
import backend.StandInServer;
import backend.Ui;

/**
 * The insurance partners screen (InsurancePartnersSettingsActivity), signed in against the stand-in
 * server: its partners and the choice of one, the insurer's linking page and the success dialog
 * after it, and the FAQ link with the partner list's retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesAvailable.class)
public class InsurancePartnersSettingsTest {

    /**
     * Shared by sign-up and setSubscription, so the server changes the subscription of the account
     * the app is signed in as.
     */
    private static final String EMAIL = "ann@example.org";

    private final StandInServer server = new StandInServer();
    /**
     * Assigned by choosePartner or directly in a test; shown reads its window, so it must be set
     * first.
     */
    private InsurancePartnersSettingsActivity screen;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Picasso's provider, as the device's merged manifest installs it (the partners' logos)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Accounts.store(Accounts.signUp(server, EMAIL));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    private View shown(String text) {
        // Returns the view Ui.findText finds with this text under the screen's decor view, or
        // null, which the tests use to check absence.
        return Ui.findText(screen.getWindow().getDecorView(), text);
    }

    /** Starts the screen and waits for the stand-in's partners, then chooses the first. */
    private void choosePartner() {
        screen = Robolectric.buildActivity(InsurancePartnersSettingsActivity.class).setup().get();
        // The partner list loads asynchronously from the server, so the test waits for the first
        // partner's name.
        Ui.await(() -> shown("Example Health") != null);
        assertNotNull(shown("Sample Insurance"));
        // The details button is absent before a partner is chosen, so its later appearance proves
        // that the choice took effect.
        assertNull(shown(screen.getString(R.string.insuranceEnterDetailsButton)));

        ((View) shown("Example Health").getParent()).performClick();
    }

    /** Taps "Enter details" and returns the linking page's intent. */
    private Intent enterDetails() {
        shown(screen.getString(R.string.insuranceEnterDetailsButton)).performClick();
        // Ui.nextStarted returns the next activity intent the screen started, which must target
        // the linking activity.
        Intent started = Ui.nextStarted(screen);
        assertEquals(InsurancePartnersLinkActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void thePartnersAreShownAndChoosingOneLeadsToEnteringDetails() {
        choosePartner();

        assertNotNull(shown(screen.getString(R.string.insuranceEnterDetailsButton)));
        // The partners came from the server's insurers endpoint, as its request log records.
        assertTrue(server.requests().contains("GET B2B/insurers.json"));
    }

    @Test
    public void aLinkMadeOnThePageShowsTheNewExpiryUntilContinued() throws Exception {
        choosePartner();
        Intent started = enterDetails();
        // Built from the exact intent the screen started, so the page gets whatever extras the
        // screen passed.
        InsurancePartnersLinkActivity page = Robolectric.buildActivity(InsurancePartnersLinkActivity.class, started).setup().get();
        // Set before the success callback so the profile refresh it triggers returns this expiry.
        server.setSubscription(EMAIL, "2027-03-31T00:00:00.000Z");
        InsurancePartnersLinkTest.reportLinkSuccess(page.findViewById(R.id.insurance_webview));
        Ui.await(page::isFinishing);

        // Delivers the page's result code to the screen for the intent it started.
        shadowOf(screen).receiveResult(started, shadowOf(page).getResultCode(), null);
        // The dialog appears after asynchronous work, so the test waits for one that is actually
        // showing.
        Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(Ui.findText(content, screen.getString(R.string.insuranceLinkedConfirmationPopUpTitle)));
        // The instant 2027-03-31T00:00:00.000Z is shown as day, short month and year: 31 Mar 2027.
        assertNotNull(Ui.findText(content, "31 Mar 2027"));

        Ui.text(content, screen.getString(R.string.generalContinue)).performClick();
        // Runs the main-thread work queued by the click, so the dismissal and the finish are
        // visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageLeftWithoutLinkingLeavesTheScreenAsItWas() {
        choosePartner();
        Intent started = enterDetails();

        // A canceled result is what leaving the page without linking returns.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog at all, and the screen stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theFaqOpensItsAddressAndAFailedLoadIsRetried() {
        // The insurer endpoint fails from the first load, so the screen shows its load-failed text
        // instead of partners.
        server.setInsurersUnavailable(true);
        screen = Robolectric.buildActivity(InsurancePartnersSettingsActivity.class).setup().get();
        Ui.await(() -> shown(screen.getString(R.string.insurancePartnersLoadFailed)) != null);
        assertNull(shown("Example Health"));

        server.setInsurersUnavailable(false);
        // Retry sends a second request now that the endpoint works again.
        shown(screen.getString(R.string.action_retry)).performClick();
        Ui.await(() -> shown("Example Health") != null);
        assertNull(shown(screen.getString(R.string.insurancePartnersLoadFailed)));
        // Exactly two insurer requests: the failed first load and the retry, with no extra fetch
        // between them.
        assertEquals(2, server.requests().stream().filter("GET B2B/insurers.json"::equals).count());

        shown(screen.getString(R.string.insurancePartnersFaq)).performClick();
        Intent faq = Ui.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The FAQ opens as an ACTION_VIEW intent whose data is the address held in the string
        // resource.
        assertEquals(screen.getString(R.string.insurancePartnerInfoFAQLink), faq.getDataString());
    }
}
