package datetime;

/**
 * A point in time given in epoch seconds (as Braze card dates are).
 */
public final class Timestamp {

    private final long epochSeconds;

    private Timestamp(long epochSeconds) {
        this.epochSeconds = epochSeconds;
    }

    public static Timestamp of(long epochSeconds) {
        return new Timestamp(epochSeconds);
    }

    public long toMillis() {
        return epochSeconds * 1000L;
    }
}
