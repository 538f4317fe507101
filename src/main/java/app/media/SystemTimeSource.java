/*
 * TimeSource backed by the wall clock, in epoch milliseconds.
 */
package app.media;

public class SystemTimeSource implements TimeSource {

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
