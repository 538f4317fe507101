/*
 * Concrete configuration that keeps every inherited default from CameraConfigBase unchanged.
 */
package camera.config;

public class DefaultCameraConfig extends CameraConfigBase {
}
