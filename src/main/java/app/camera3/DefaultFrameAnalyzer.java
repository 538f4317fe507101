/*
 * Turns each converted frame into a FrameAnalysis that pairs placement state with exposure
 * statistics. analyze first has the Otsu thresholder compute value bounds and stores them in
 * shared fields. The circular-mask segmenter then uses the stored max and step. The lesion feature
 * analyzer adds cleanliness, exposure, gain and focus, but only when the screen is not running.
 * buildResult merges both results with the stored bounds. All three helpers are built once in the
 * constructor from the same camera config and preview size.
 */
package app.camera3;

import frame.AnalysisResult;
import frame.FrameAnalysis;
import frame.FrameState;
import frame.SegmentationResult;
import frame.ValueBounds;
import app.camera.FrameStats;
import camera.config.CameraConfig;
import lesion.analysis.LesionAnalyzer;
import lesion.analysis.LesionFeatureAnalyzer;
import segmentation.CircularMaskSegmenter;
import segmentation.Segmenter;
import threshold.OtsuThresholder;
import threshold.ThresholdStrategy;

public class DefaultFrameAnalyzer implements FrameAnalyzer {

    private Segmenter metricHelper;
    private LesionAnalyzer rangeHelper;
    private ThresholdStrategy exposureHelper;
    private int previewHeight;
    private int previewWidth;
    private CameraConfig processorConfig;
    /**
     * These bounds come from the latest updateRanges call and are overwritten on every frame. Both
     * segment and buildResult read them, so updateRanges must run first in analyze.
     */
    private int minValue;
    private int maxValue;
    private int stepValue;

    public DefaultFrameAnalyzer(CameraConfig captureConfig, int previewWidth, int previewHeight) {
        this.processorConfig = captureConfig;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        initComponents();
    }

    private FrameAnalysis buildResult(AnalysisResult analysisResult, SegmentationResult segmentationResult) {
        boolean focused = segmentationResult.focused;
        boolean centered = segmentationResult.centered;
        int[] sizes = segmentationResult.sizes;
        double brightness = segmentationResult.brightness;
        double contrast = segmentationResult.contrast;
        boolean clean = analysisResult.clean;
        double exposure = analysisResult.exposure;
        double gain = analysisResult.gain;
        double focus = analysisResult.focus;
        // The state takes the booleans and the sizes array. The stats take the stored bounds plus
        // exposure, gain and focus from the analysis result, and brightness and contrast from the
        // segmentation result.
        return new FrameAnalysis(new FrameState(centered, focused, clean, sizes),
                new FrameStats(minValue, maxValue, stepValue, exposure, gain, focus, brightness, contrast));
    }

    private void updateRanges(int[] convertedData) {
        ValueBounds bounds = exposureHelper.computeBounds(convertedData);
        this.minValue = bounds.min;
        this.maxValue = bounds.max;
        this.stepValue = bounds.step;
    }

    /**
     * Builds the LesionAnalyzer kept in rangeHelper. The config's current exposure is read once
     * here, so it is the value at construction time.
     */
    private void createMetricHelper() {
        this.rangeHelper = new LesionFeatureAnalyzer(processorConfig.getCurrentExposure(),
                previewWidth, previewHeight);
    }

    /**
     * Builds the Segmenter kept in metricHelper from the config and the preview size.
     */
    private void createRangeHelper() {
        this.metricHelper =
                new CircularMaskSegmenter(processorConfig, previewWidth, previewHeight);
    }

    private void createExposureHelper() {
        this.exposureHelper = new OtsuThresholder(processorConfig, previewWidth, previewHeight);
    }

    private void initComponents() {
        createMetricHelper();
        createExposureHelper();
        createRangeHelper();
    }

    public FrameAnalysis analyze(int[] pixels, boolean running) {
        updateRanges(pixels);

        SegmentationResult segmentationResult =
                metricHelper.segment(pixels, maxValue, stepValue);

        // While the screen is running, lesion analysis is skipped. A fixed result built from
        // false, Double.MAX_VALUE and two zeros is used instead.
        AnalysisResult analysisResult = running ?
                new AnalysisResult(false, Double.MAX_VALUE, 0, 0) :
                rangeHelper.analyze(pixels);

        return buildResult(analysisResult, segmentationResult);
    }
}
