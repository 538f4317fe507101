package app.imagestore;

/**
 * Wall-clock time, so it jumps if the device clock is changed.
 */
public class SystemClock2 implements Clock {

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

}
