/*
 * Builds RxJava schedulers that run work on a given Looper through a new Handler, and prepares a
 * main-thread scheduler.
 */
package app.rx.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public abstract class HandlerSchedulers {
    /**
     * The holder's scheduler goes through the RxAndroidPlugins init hook, which may substitute
     * another; the holder class is only loaded, creating the main-looper Handler, when the
     * callable runs.
     */
    private static final Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return MainThreadHolder.mainScheduler;
        }
    });

    private static abstract class MainThreadHolder {
        static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler from(Looper looper) {
        // In this plain variant, workers post without the async flag.
        return fromWithAsync(looper, false);
    }

    public static Scheduler fromWithAsync(Looper looper, boolean z) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }
        Handler handler = new Handler(looper);
        return z ? new HandlerScheduler(handler, true) : new HandlerScheduler(handler, false);
    }
}
