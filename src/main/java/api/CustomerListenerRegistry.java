/*
 * Declares how StepCallbacks listeners are added to and removed from a registry.
 */
package api;

import callbacks.StepCallbacks;

public interface CustomerListenerRegistry {

    void addListener(StepCallbacks listener);
    void removeListener(StepCallbacks listener);
}
