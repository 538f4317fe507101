package com.draretro.ui.domains.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;
import backend.Folders;
import backend.StandInServer;
import backend.Ui;
import ui.ActionItemViewModel;

/** Home's action bar: the top item from the medical feedbacks, its tap, and the inbox tab's unread dot. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionBarTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void urgentFeedbackTopsTheBarAndItsTapOpensTheCase() throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        int feedback = server.addFeedback(Folders.check(server, session, "arm"), "ER0001", "HIGH_RISK");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ActionItemViewModel bar = new ViewModelProvider(home).get(ActionItemViewModel.class);
        Ui.await(() -> bar.getRichTitle().getValue() != null);

        assertTrue(bar.getRichTitle().getValue().toString().startsWith(home.getString(R.string.action_bar_medical_urgent)));
        assertEquals(View.VISIBLE, unreadDot(home).getVisibility());
        bar.onActionClicked();
        Intent next = Ui.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("exampleapp://case_detail/" + feedback, next.getDataString());
        controller.pause().stop().destroy();
    }

    private static View unreadDot(HomeActivity home) {
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        ViewGroup inboxTab = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        return inboxTab.getChildAt(inboxTab.getChildCount() - 1);
    }
}
