/*
 * Declares two no-argument callbacks, onReady and onDone, for implementers.
 */
package callbacks;

public interface StepCallbacks {
    void onReady();
    void onDone();
}
