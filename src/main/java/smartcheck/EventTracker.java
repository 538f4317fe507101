package smartcheck;

/**
 * Sends one tracked event (screen, event name, value; -1 when there is none) to the server.
 */
public interface EventTracker {
    void trackEvent(String screenName, String eventName, int value);
}
