/*
 * Buffers analytics in memory. logEvent, logScreenEvent and logAction each format a record stamped
 * with the current user id, profile id and screen identifier, and queue it. flush writes each
 * queued record to the Android log together with the user properties held at flush time, not at
 * record time, then empties the queue. Consent is looked up in persistence afresh on every record
 * and property set.
 */
package di;

import android.util.Log;

import analytics.AnalyticsEvent;
import analytics.ScreenCode;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics sink: keeps the user ids, user properties, current screen and the events it
 * is given until flush writes them out, and drops them while the stored user has no tracking
 * consent.
 */
public class CacheManager {

    private final PersistenceProviderInterface persistence;
    /**
     * Insertion-ordered, so flushed properties print in the order first set; setting an existing
     * name again replaces its value in place.
     */
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final List<String> pendingEvents = new ArrayList<>();
    private ScreenCode screen;
    private String userId;
    private String profileId;

    public CacheManager(PersistenceProviderInterface persistence) {
        this.persistence = persistence;
    }

    public synchronized void setUser(User user) {
        userId = String.valueOf(user.getUserId());
        profileId = String.valueOf(user.getProfileId());
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public synchronized void setScreen(ScreenCode screen) {
        this.screen = screen;
    }

    public synchronized void setUserProperty(String name, Object value) {
        // Without consent the property is dropped, not held for later; a value set before consent
        // was withdrawn stays until reset.
        if (isTrackingAllowed()) {
            userProperties.put(name, value);
        }
    }

    public void logEvent(AnalyticsEvent event) {
        logEvent(event, null);
    }

    public synchronized void logEvent(AnalyticsEvent event, Map<String, ?> attributes) {
        record(event.getEventName(), attributes);
    }

    public synchronized void logScreenEvent(ScreenCode screen, Map<String, ?> attributes) {
        // The screen is stored before recording, so this record and every later one carry it; here
        // the identifier appears twice, as the screen and as the name.
        this.screen = screen;
        record(screen.getScreenIdentifier(), attributes);
    }

    /**
     * An event with no AnalyticsEvent constant, recorded under its name on the current screen.
     */
    public synchronized void logAction(String name, Map<String, ?> attributes) {
        record(name, attributes);
    }

    /**
     * Screen and queued events survive a reset, so records already queued still flush with the ids
     * they were stamped with.
     */
    public synchronized void reset() {
        userId = null;
        profileId = null;
        userProperties.clear();
    }

    public synchronized void flush() {
        for (String event : pendingEvents) {
            Log.i("CacheManager", event + " " + userProperties);
        }
        pendingEvents.clear();
    }

    private void record(String name, Map<String, ?> attributes) {
        if (isTrackingAllowed()) {
            // Example: ids 12 and 3, screen identifier S, name N and attributes {a=1} give "12/3 S
            // N {a=1}". With no screen and null attributes the record is "12/3  N", with an empty
            // screen slot; ids never set print as "null".
            pendingEvents.add(userId + "/" + profileId + " " + (screen == null ? "" : screen.getScreenIdentifier())
                    + " " + name + (attributes == null ? "" : " " + attributes));
        }
    }

    private boolean isTrackingAllowed() {
        User user = persistence.getUser();
        // No stored user counts as consent, so events before sign-in are queued.
        return user == null || user.getTrackingConsent();
    }
}
