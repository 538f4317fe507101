package device;

/**
 * Told the outcome of a camera-flow check: whether this device can take the small valid images an
 * assessment needs, or whether the permission asked for is granted. A caller overrides the one it
 * asked for.
 */
public interface ImageSupportListener {

    default void onImageSupportChecked(boolean isSmallValidImageSupported) {
    }

    default void onPermissionResult(boolean granted) {
    }
}
