/*
 * Starts HomeActivity for a stored, signed-up account against a local server and checks what it
 * shows or starts. With accepted terms it shows HomeFragment, and choosing the settings tab shows
 * SettingsFragment. Without accepted terms it starts the terms screen. Back opens an exit dialog
 * whose positive button alone finishes the activity, and a first run walks through three
 * coach-mark steps that are gone on the next start. Most tests idle the main looper after setup,
 * so queued work has run before anything is checked.
 */
package com.draretro.ui.domains.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Home, as a start opens it: the terms check, the spots list, the settings tab, the exit dialog and the first run's coach marks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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
    public void showsTheSpotsList() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home's fragments are searched by type rather than by tag or id.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    }

    @Test
    public void settingsTabShowsTheSettings() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom navigation is found by walking the decor view's tree, not by looking it up by
        // id.
        BottomNavigationView tabs = find(home.getWindow().getDecorView());
        // setSelectedItemId goes through the view's own item selection, as a tap on the tab would.
        tabs.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingsFragment));
    }

    @Test
    public void termsNotAcceptedOpenTheTermsScreen() throws Exception {
        Accounts.store(Accounts.signUpWithoutTerms(server, "bob@example.org"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // There is no idle here: the terms screen must already be queued as started by the time
        // setup returns.
        assertEquals(TermsAndConditionsUpdatedActivity.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back on its own must only raise the dialog; the activity keeps running until the
        // positive button is clicked.
        assertFalse(home.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstRunShowsTheCoachMarksOnce() throws Exception {
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // visible() attaches the window so the overlay is laid out with a real width and height;
        // createBitmap below throws on a zero size.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = first.get();
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = home.findViewById(R.id.onboarding_view);
        // Each row pairs a step's message with the button that moves past it, in the order the
        // overlay shows them. Three rows mean three draw-and-click rounds.
        int[][] steps = {{R.string.onboarding_step1_message, R.string.onboarding_step1_button},
                {R.string.onboarding_step2_message, R.string.onboarding_step2_button},
                {R.string.onboarding_step3_message, R.string.onboarding_step3_button}};
        for (int[] step : steps) {
            // A frame is drawn, as on a device: the overlay shows its step's popup as it draws.
            overlay.draw(new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();
            // The popup for the current step is the latest popup window the application opened;
            // its content view is searched for both texts.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(Ui.text(popup, home.getString(step[0])) != null);
            Ui.text(popup, home.getString(step[1])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the third step's button, the overlay must be hidden, not just empty.
        assertEquals(View.GONE, overlay.getVisibility());
        first.pause().stop().destroy();

        // A second start of the same account is no longer a first run, so the onboarding view must
        // not exist at all.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(again.findViewById(R.id.onboarding_view));
    }

    /**
     * Depth-first search: it returns the view itself when that view is a BottomNavigationView,
     * otherwise the first match among its children in order, and null when no branch has one.
     */
    private static BottomNavigationView find(View view) {
        if (view instanceof BottomNavigationView) return (BottomNavigationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
