package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Test helper: runs the main thread's queue while the app's HTTP answers (posted from OkHttp's threads) come in. */
public final class MainThread {

    private MainThread() {
    }

    /** Idles the main looper for about a second, long enough for a few chained calls to the stand-in server. */
    public static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
