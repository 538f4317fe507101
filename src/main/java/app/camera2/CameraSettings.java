/*
 * Holds the camera screen options that CameraPresenter.applySettings copies into its fields; a
 * rotationDegrees of -1 means no rotation was given.
 */
package app.camera2;

import app.colors.Location2;

import detection.FrameOptions;
import display.DensityProvider;

public class CameraSettings {
    public FrameOptions frameOptions;
    public Location2 previewSettings;
    public int rotationDegrees = -1;
    public boolean autoFocus;
    public boolean flashEnabled;
    public boolean fullAuto;
    public DensityProvider detectionSettings;
    public Double minScore;
    public Double maxScore;
    public Integer quality;
    public boolean extendedCheck;
}
