package auto;

import app.media.TimeSource;

/**
 * A run of good frames counts as stable once it holds requiredFrames frames, each arriving within
 * maxGapMillis of the previous one; a longer gap (frames that failed the checks) starts a new run.
 */
public class DefaultAutoController implements AutoController {

    private final int requiredFrames;
    private final TimeSource timeSource;
    private final long maxGapMillis;
    private int run;
    private long lastGoodFrame;
    private long lastCapture;

    public DefaultAutoController(int requiredFrames, TimeSource timeSource, long maxGapMillis) {
        this.requiredFrames = requiredFrames;
        this.timeSource = timeSource;
        this.maxGapMillis = maxGapMillis;
    }

    private boolean runBroken(long now) {
        return lastGoodFrame == 0 || now - lastGoodFrame > maxGapMillis;
    }

    @Override
    public void prepare() {
        lastCapture = timeSource.getTimeMillis();
        run = 0;
        lastGoodFrame = 0;
    }

    @Override
    public boolean isStable() {
        long now = timeSource.getTimeMillis();
        return !runBroken(now) && run >= requiredFrames;
    }

    @Override
    public void reset() {
        long now = timeSource.getTimeMillis();
        if (runBroken(now)) {
            run = 0;
        }
        run++;
        lastGoodFrame = now;
    }

    @Override
    public long getElapsedMillis() {
        return lastCapture;
    }
}
