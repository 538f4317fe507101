/*
 * Runs Home's inbox tab against a local server. It checks that a medical feedback and a Braze
 * content card each appear as a single list row, that clicking the row starts InboxDetailActivity
 * with that item's id, and that the detail shows the item's texts. Braze keeps state across tests,
 * so stopServer clears its endpoint provider and wipes its data. The card test also wipes and
 * configures it again before pointing its endpoint at the local server.
 */
package com.draretro.ui.domains.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.braze.Braze;
import com.squareup.picasso.PicassoProvider;
import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.inbox.detail.InboxDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import ui.ActionItemViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;

/** Home's inbox tab: the medical feedbacks and Braze content cards listed, and an item's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
        // The Braze SDK outlives a test: back to its own host, and its stored cards gone.
        Braze.clearEndpointProvider();
        Braze.wipeData(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void aListedFeedbackOpensItsDetail() throws Exception {
        // Picasso's content provider is registered by hand before Home starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        // The first name is set on the server before Home starts, so Home's profile refresh can
        // pick it up.
        server.setProfileField("ann@example.org", "first_name", "Ann");
        // addFeedback returns the feedback's id, which is compared later with the detail intent's
        // extra.
        int feedback = server.addFeedback(Folders.check(server, session, "arm"), "ER0002", "HIGH_RISK");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_inbox);
        shadowOf(Looper.getMainLooper()).idle();
        // No content-card server here: once the inbox has subscribed, the SDK's own update path hands it the (empty) stored cards.
        Braze.getInstance(home).requestContentCardsRefreshFromCache();
        // Exactly one row is expected: the feedback, since the card cache is empty.
        Ui.await(() -> {
            RecyclerView list = home.findViewById(R.id.cases_rv_list);
            return list != null && list.getChildCount() == 1;
        });
        // The detail greets the user by the first name Home's profile refresh stored.
        Ui.await(() -> "Ann".equals(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getUser().getFirstName()));
        ((RecyclerView) home.findViewById(R.id.cases_rv_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = Ui.nextStarted(home);
        // Home is torn down before the detail screen is built from the captured intent.
        controller.pause().stop().destroy();

        assertEquals(InboxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(feedback, detail.getIntExtra(InboxDetailActivity.Companion.getEXTRA_FEEDBACK_ID(), -1));
        InboxDetailActivity screen = Robolectric.buildActivity(InboxDetailActivity.class, detail).setup().get();
        // The expected greeting is the string resource with its [NAME] placeholder replaced by the
        // stored first name.
        String greeting = screen.getString(R.string.onboarding_survey_assessment_ready_subtitle).replace("[NAME]", "Ann");
        Ui.await(() -> Ui.text(screen.getWindow().getDecorView(), greeting) != null);
        // The detail screen fetches the feedback itself, by id.
        assertTrue(server.requests().contains("GET v5/feedbacks/" + feedback));
        assertTrue(Ui.text(screen.getWindow().getDecorView(), screen.getString(R.string.case_feedback)) != null);
    }

    @Test
    public void aBrazeCardIsListedAndOpensItsMessage() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // The card's extras are a string map; MessageContent is the body the detail must show,
        // beside the title and description.
        server.addContentCard("card-1", "Your plan", "Renewed for a year", Map.of("ClassId", "4", "Priority", "1", "daysValid", "7", "MessageContent", "Thanks for staying"));
        // A fresh Braze SDK (it outlives a test), configured as the app does; its server, in this test only, is the
        // stand-in: set once the SDK's start has set its own endpoint.
        Braze.wipeData(org.robolectric.RuntimeEnvironment.getApplication());
        Braze.clearEndpointProvider();
        Braze.configure(org.robolectric.RuntimeEnvironment.getApplication(), di.BrazeConfigProvider.INSTANCE.createConfig());
        Braze braze = Braze.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The host of the probe URI stays "x" until Braze applies its own endpoint, which marks
        // its start as done.
        Ui.await(() -> !"x".equals(Braze.getApiEndpoint(Uri.parse("https://x/")).getHost()));
        String host = Uri.parse(server.url()).getEncodedAuthority();
        // Every Braze request URI is rewritten to http with the local server's host and port,
        // keeping its path and query.
        Braze.setEndpointProvider(uri -> uri.buildUpon().scheme("http").encodedAuthority(host).build());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Braze syncs content cards once its server config (the answer to its first data sync) turns them on.
        Ui.await(() -> {
            // The refresh is asked for again on each poll, because early requests come before
            // content cards are turned on.
            braze.requestContentCardsRefresh();
            return server.requests().contains("POST v3/content_cards/sync");
        });
        // Back on Home, the unread card tops the action bar.
        controller.pause().stop().restart().resume();
        // ViewModelProvider scoped to Home returns the same ActionItemViewModel instance that Home
        // uses.
        ActionItemViewModel bar = new ViewModelProvider(home).get(ActionItemViewModel.class);
        // The rich title must be set and contain the card's title.
        Ui.await(() -> bar.getRichTitle().getValue() != null && bar.getRichTitle().getValue().toString().contains("Your plan"));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_inbox);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.await(() -> Ui.text(home.getWindow().getDecorView(), "Your plan") != null);
        ((RecyclerView) home.findViewById(R.id.cases_rv_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = Ui.nextStarted(home);
        controller.pause().stop().destroy();

        // The card's id travels as the Braze message extra, not as a feedback id.
        assertEquals("card-1", detail.getStringExtra(InboxDetailActivity.Companion.getEXTRA_BRAZE_MESSAGE_ID()));
        InboxDetailActivity screen = Robolectric.buildActivity(InboxDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail must show the title, the description and the MessageContent extra.
        assertTrue(Ui.text(screen.getWindow().getDecorView(), "Your plan") != null);
        assertTrue(Ui.text(screen.getWindow().getDecorView(), "Renewed for a year") != null);
        assertTrue(Ui.text(screen.getWindow().getDecorView(), "Thanks for staying") != null);
    }
}
