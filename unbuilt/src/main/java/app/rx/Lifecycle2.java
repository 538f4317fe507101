/*
 * Start/stop lifecycle contract that also exposes a shared Launcher singleton; launch wraps a
 * runnable and a mapper in a RunnableDisposable, or returns an EmptyDisposable when either of them
 * is null.
 */
package app.rx;

import app.functions.Mapper;

public interface Lifecycle2 {
    Launcher launcher = Launcher.INSTANCE;

    void onStart();

    void onStop();

    final class Launcher {
        static final Launcher INSTANCE = new Launcher();

        private Launcher() {
        }

        public final EmptyDisposable launch(Runnable runnable, Mapper mapper) {
            if (runnable == null || mapper == null) {
                return new EmptyDisposable(null, 1, null);
            }
            return new RunnableDisposable(runnable, mapper);
        }
    }
}
