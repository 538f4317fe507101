package network;

/**
 * Tells whether the device has a connected network right now.
 */
public interface NetworkChecker {

    boolean isOnline();
}
