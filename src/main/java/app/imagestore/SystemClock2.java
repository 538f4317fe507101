/*
 * Supplies current wall-clock time in epoch milliseconds wherever a TimeSource is needed.
 */
package app.imagestore;

import app.media.TimeSource;

public class SystemClock2 implements TimeSource {

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

}
