/*
 * Walks the first-start journey on a 360 × 740 dp screen with native drawing, checking each screen
 * with Screens.faults; an empty list is the expected result. Touches go through Screens.touch on
 * the topmost shown view carrying a word, and opened() builds each screen an activity starts from
 * its intent. The sign-up route stops at the insurer choice. A second splash then logs in to Home,
 * goes through the three-step tour, every tab, the body view and the body map.
 */
package com.draretro.ui.domains.generic.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Accounts;
import backend.PlayServicesAvailable;
import backend.Screens;
import backend.StandInServer;
import backend.Ui;

/**
 * A first start on a phone of 360 x 740 dp, drawn with native graphics, followed by touch: sign-up's pages to their
 * last step, sign-in to Home, Home's tour, each of Home's tabs and its body map. On every screen each shown control and text has a size, lies
 * on the screen, and a touch on a control reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = PlayServicesAvailable.class)
public class WalkFromTheStartTest {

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
    public void everyScreenOnTheWayInIsUsable() throws Exception {
        // Confirmed in advance so that the later log-in reaches Home and not sign-up.
        Accounts.confirm(server, Accounts.signUp(server, "ann@example.org"));

        // No session is stored, so the splash opens the first-start screen offering "Sign up" and
        // "Log in".
        Activity start = opened(Robolectric.buildActivity(SplashActivity.class).setup().get());
        usable(start, "start");
        touch(start, "Sign up");
        usable(start, "sign-up pages");
        Screens.prepareClip(start.findViewById(R.id.video_view));
        View pages = start.findViewById(R.id.view_pager);
        // Two swipes from the first page reach the last sign-up page with "Get started".
        Screens.swipeLeft(pages);
        Screens.swipeLeft(pages);
        usable(start, "last sign-up page");
        touch(start, start.getString(R.string.ONB_01_Get_started));
        usable(start, "insurer choice");

        // A fresh splash starts the sign-in route, since the sign-up route ended at the insurer
        // choice.
        Activity signIn = opened(Robolectric.buildActivity(SplashActivity.class).setup().get());
        touch(signIn, "Log in");
        usable(signIn, "sign-in");
        List<EditText> fields = new ArrayList<>();
        // The shown EditTexts of the topmost fragment, in depth-first order; the first is taken as
        // the e-mail field and the second as the password.
        editTexts(top(signIn).requireView(), fields);
        fields.get(0).setText("ann@example.org");
        fields.get(1).setText("Secret123");
        touch(signIn, "Log in");
        // The screen started after logging in must be Home.
        Activity home = opened(signIn);
        assertEquals(HomeActivity.class, home.getClass());
        Ui.await(() -> Ui.text(home.getWindow().getDecorView(), "My spots") != null);
        usable(home, "home");
        // Home's tour goes with its drawing: three popups, each left by its button.
        for (String step : new String[] {"Next", "Next", "Got it"}) {
            View window = home.getWindow().getDecorView();
            // Each round draws the window into a new ARGB_8888 bitmap of its size. The latest
            // popup window's root is then checked and its button touched.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            View popup = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().getRootView();
            Ui.await(() -> !Ui.shown(popup, step).isEmpty());
            assertEquals(step, new ArrayList<String>(), Screens.faults(popup));
            Screens.touch(Ui.shown(popup, step).get(0));
        }
        for (String tab : new String[] {"Inbox", "UV index", "Settings", "Services"}) {
            touch(home, tab);
            usable(home, tab);
        }
        Screens.touch(home.findViewById(R.id.body_view_button));
        usable(home, "my spots on the body");
        touch(home, "Body map");
        usable(opened(home), "body map");
    }

    /** Touches the topmost shown control with that word; the touch must reach it. */
    private static void touch(Activity screen, String word) {
        Ui.await(() -> !Ui.shown(screen.getWindow().getDecorView(), word).isEmpty());
        List<View> found = Ui.shown(screen.getWindow().getDecorView(), word);
        // The last match is touched as the one on top, in the order Ui.shown returns them.
        Screens.touch(found.get(found.size() - 1));
        // An always-true condition, used here only to let the touch's queued work run before the
        // next check.
        Ui.await(() -> true);
    }

    private static void usable(Activity screen, String name) {
        // The name labels the failure; equal to an empty list means no faults were found.
        assertEquals(name, new ArrayList<String>(), Screens.faults(screen.getWindow().getDecorView()));
    }

    /** The screen that the given one opened, started from its intent. */
    private static Activity opened(Activity from) throws Exception {
        Intent next = Ui.nextStarted(from);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Same single wait, so the new screen's startup work runs before it is checked.
        Ui.await(() -> true);
        return screen;
    }

    private static Fragment top(Activity screen) {
        List<Fragment> fragments = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on top, so the screen must
        // hold at least one fragment.
        return fragments.get(fragments.size() - 1);
    }

    private static void editTexts(View view, List<EditText> found) {
        // Hidden groups are still descended into, but their children are not shown, so none of
        // them are added.
        if (view instanceof EditText && view.isShown()) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
