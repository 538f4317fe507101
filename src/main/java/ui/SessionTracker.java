package ui;

/**
 * Tracks the app session shown by the home screen: HomeActivity turns tracking on or off (on
 * only while coarse location is granted) and starts a session on each resume with a valid login.
 * A start while tracking is off is ignored.
 */
public class SessionTracker {

    private boolean trackingEnabled;
    private long sessionStartedAt;
    private int sessionCount;

    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void start() {
        if (!trackingEnabled) {
            return;
        }
        sessionStartedAt = System.currentTimeMillis();
        sessionCount++;
    }

    public long getSessionStartedAt() {
        return sessionStartedAt;
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
