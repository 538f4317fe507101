package app.rx.schedulers;

import android.os.Handler;

import io.reactivex.Scheduler;

/**
 * Scheduler bound to one Handler; async only stores the flag given at construction.
 */
final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean z) {
        this.handler = handler;
        this.async = z;
    }
}
