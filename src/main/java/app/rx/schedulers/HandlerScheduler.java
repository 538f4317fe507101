package app.rx.schedulers;

import android.os.Handler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Scheduler bound to one Handler; its workers post to that handler's looper, asynchronously when
 * the flag given at construction is set.
 */
final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean z) {
        this.handler = handler;
        this.async = z;
    }

    @Override
    public Worker createWorker() {
        return AndroidSchedulers.from(handler.getLooper(), async).createWorker();
    }
}
