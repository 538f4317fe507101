package sync.throttle;

/**
 * Contract for starting a job, checking whether it is running, and reporting errors.
 */
public interface Runner {
    void start(boolean wait);

    boolean isRunning();

    interface Completion {
        void onError();
    }
}
