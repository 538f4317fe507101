/*
 * Takes the analytics tracker from the app component and reads back what its sink logs under the
 * "CacheManager" tag through ShadowLog. One test expects a screen change, a promo code and a
 * partner attribution to come out as a single line. That line holds the screen identifier, the
 * event name with its attributes, and, at its end, the user property. The other test first saves a
 * user without tracking consent and expects nothing to be logged.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draretro.data.model.User;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The app's analytics tracker hands its events to the analytics sink (CacheManager), which writes them out on flush while the user consents. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private final AnalyticsTracker tracker = DrareTroApp.getInstance().getAppComponent().getPersistenceRepository();

    /**
     * Collects, in order, the messages the sink logged under its tag.
     */
    private static List<String> sunk() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CacheManager")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eventsReachTheSinkWithTheirAttributesAndUserProperties() {
        tracker.setScreen(ScreenCode.values()[0]);
        tracker.applyPromoCode("SPRING");
        tracker.trackPartnerAttribution("acme");

        List<String> lines = sunk();
        // Passing the list as the message shows what was logged when the count is not one.
        assertEquals(lines.toString(), 1, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains(ScreenCode.values()[0].getScreenIdentifier() + " userDidApplyPromoCode {promoCode=SPRING}")
                && lines.get(0).endsWith("{partnerAttribution=acme}"));
    }

    @Test
    public void withoutTrackingConsentNothingIsKept() {
        User user = new User();
        user.setProfileId(7);
        user.setTrackingConsent(false);
        // The user is saved before any tracking call, so the consent flag is already in place for
        // them.
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveUser(user);

        tracker.applyPromoCode("SPRING");
        tracker.trackPartnerAttribution("acme");

        assertEquals(List.of(), sunk());
    }
}
