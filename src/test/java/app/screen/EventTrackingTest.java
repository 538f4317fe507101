/*
 * Checks that trackEvent on a PermissionEventScreen, with its dependencies injected through the
 * app component, posts one button event to the server. The test polls the server's recorded events
 * while idling the main looper. It then checks the event text for the event type, the screen
 * identifier and the button id.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draretro.infrastructure.DrareTroApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsEventType;
import analytics.ButtonMetaData;
import analytics.ScreenCode;
import backend.StandInServer;

/** A screen's button event, as the app's view models log it, reaches the events endpoint. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {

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
    public void buttonEventIsPostedWithItsScreenAndButton() throws Exception {
        PermissionEventScreen screen = new PermissionEventScreen();
        DrareTroApp.getInstance().getAppComponent().injectReviewStore(screen);
        // Any code would do, since the assertion reads the identifier from this same code.
        ScreenCode code = ScreenCode.values()[0];

        screen.trackEvent(code, AnalyticsEventType.BUTTON_CLICKED, 2, new ButtonMetaData("b1", "Next", null, null));

        // Up to 400 rounds of 25 ms, about 10 seconds, ending as soon as an event is recorded.
        // Each round idles the main looper so work posted to it can run.
        for (int i = 0; i < 400 && server.trackedEvents().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Exactly one event is expected, so a duplicate post fails here.
        assertEquals(1, server.trackedEvents().size());
        String event = server.trackedEvents().get(0);
        // Quoting b1 makes it match only as a JSON string value, not inside a longer string.
        assertTrue(event, event.contains("BUTTON_CLICKED") && event.contains(code.getScreenIdentifier())
                && event.contains("\"b1\""));
    }
}
