package app.media;

/**
 * A source of the current time in milliseconds, so callers can be given another clock.
 */
public interface TimeSource {

    long getTimeMillis();
}
