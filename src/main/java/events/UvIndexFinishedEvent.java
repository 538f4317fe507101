package events;

/**
 * Posted on the app event bus when UVIndexService has finished, whether or not a UV index was
 * stored.
 */
public class UvIndexFinishedEvent {
}
