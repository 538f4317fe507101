/*
 * Holds one shared, mutable CaptureResult; resetInstance() replaces it with a fresh one.
 */
package app.shared;

import app.camera.CaptureResult;

public abstract class ServiceHolder {
    public static CaptureResult instance = new CaptureResult();

    public static void resetInstance() {
        instance = new CaptureResult();
    }
}
