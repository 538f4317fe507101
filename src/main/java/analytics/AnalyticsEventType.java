/*
 * Names the two event kinds; each event name equals its constant's name(), for example
 * BUTTON_CLICKED.
 */
package analytics;

public enum AnalyticsEventType {
    SCREEN_OPENED("SCREEN_OPENED"),
    BUTTON_CLICKED("BUTTON_CLICKED");

    private final String eventName;

    AnalyticsEventType(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
