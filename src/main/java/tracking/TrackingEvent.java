/*
 * Builds a Braze custom event. put adds a string property and returns the same event, so calls can
 * be chained. send logs the name with every property added so far.
 */
package tracking;

import android.content.Context;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

/**
 * A named custom event with string properties, sent to Braze.
 */
public class TrackingEvent {

    private final String name;
    private final BrazeProperties properties = new BrazeProperties();

    public TrackingEvent(String name) {
        this.name = name;
    }

    public TrackingEvent put(String key, String value) {
        properties.addProperty(key, value);
        return this;
    }

    public void send(Context context) {
        Braze.getInstance(context).logCustomEvent(name, properties);
    }
}
