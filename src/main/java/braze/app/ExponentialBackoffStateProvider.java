/*
 * Holds the settings and last-sleep state for an exponential backoff: maximum, minimum and normal
 * flush intervals, a scale factor and a random generator seeded from uptime. lastSleepDurationMs
 * starts at zero, and toString reports backing off whenever it is non-zero.
 */
package braze.app;

import android.os.SystemClock;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import java.util.concurrent.TimeUnit;

public final class ExponentialBackoffStateProvider {
    /**
     * Default normal flush interval for the three-argument constructor: 45 seconds, i.e. 45000 ms.
     */
    public static final int g = ((int) TimeUnit.SECONDS.toMillis(45));
    public final int defaultNormalFlushIntervalMs;
    public final int maxSleepDurationMs;
    public final int minSleepDurationMs;
    public final Random randomSleepDurationGenerator;
    public final int scaleFactor;

    public int lastSleepDurationMs;

    /**
     * Arguments are max sleep, min sleep and scale factor in that order; the normal flush interval
     * falls back to g.
     */
    public ExponentialBackoffStateProvider(int i, int i2, int i3) {
        this(i, g, i2, i3);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ExponentialBackoffStateProvider(maxSleepDurationMs=");
        sb.append(this.maxSleepDurationMs);
        sb.append(", defaultNormalFlushIntervalMs=");
        sb.append(this.defaultNormalFlushIntervalMs);
        sb.append(", minSleepDurationMs=");
        sb.append(this.minSleepDurationMs);
        sb.append(", scaleFactor=");
        sb.append(this.scaleFactor);
        sb.append(", randomSleepDurationGenerator=");
        sb.append(this.randomSleepDurationGenerator);
        sb.append(", lastSleepDurationMs=");
        sb.append(this.lastSleepDurationMs);
        sb.append(", isBackingOff=");
        boolean z = false;
        if (this.lastSleepDurationMs != 0) {
            z = true;
        }
        sb.append(z);
        sb.append(')');
        return sb.toString();
    }

    public ExponentialBackoffStateProvider(int i, int i2, int i3, int i4) {
        this.maxSleepDurationMs = i;
        this.defaultNormalFlushIntervalMs = i2;
        this.minSleepDurationMs = i3;
        this.scaleFactor = i4;
        // A seeded Kotlin Random is deterministic, so two providers built in the same uptime
        // millisecond produce the same sequence.
        this.randomSleepDurationGenerator = RandomKt.Random(SystemClock.uptimeMillis());
    }
}
