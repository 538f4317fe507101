/*
 * Triggers camera autofocus no more than once every 3 seconds unless forced, and tracks whether a
 * call is still awaiting its result. The running flag is set before autoFocus runs. It is cleared
 * by the result listener, or after a runtime exception has been reported to the Completion. start
 * skips while running unless CameraQuirks lists the device brand.
 */
package sync.throttle;

import camera.CameraController;
import camera.CameraQuirks;

public class ThrottledRunner implements Runner {

    private final CameraController task;
    private final Completion callback;
    private boolean running = false;
    private long lastRunTime;

    public ThrottledRunner(CameraController task, Completion callback) {
        this.task = task;
        this.callback = callback;
        // The clock starts at construction, so an unforced start within the first 3 seconds does
        // nothing.
        lastRunTime = System.currentTimeMillis();
    }

    private void execute(boolean force) {
        if (task == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long interval = 3000;

        // Example: last run at 10000 ms and a call at 12500 gives 2500 < 3000, which is skipped
        // unless forced, while a call at 13000 runs.
        if (currentTime - lastRunTime >= interval || force) {
            lastRunTime = System.currentTimeMillis();
            running = true;
            try {
                task.autoFocus(new StatusListener() {
                    @Override
                    public void onResult(boolean success, CameraController task) {
                        running = false;
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                    running = false;
                }
            }
        }
    }

    @Override
    public void start(boolean force) {
        if (!isRunning() || CameraQuirks.isListedBrand()) {
            execute(force);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
