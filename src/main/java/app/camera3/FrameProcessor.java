/*
 * Drives a capture session from camera frames. Outside busy mode, each picture frame is cropped to
 * a square, converted and analyzed. Rejected frames (unfocused, off-center or unclean) are only
 * counted. An accepted frame is copied into a slot, but only once the auto controller reports
 * stable. The first three stored frames each record an ImageSample of rejection percentages in
 * ServiceHolder and keep the uncropped picture. The third starts the runner, and the fourth hands
 * ImageItems to the callback and closes the camera. After six preview frames are skipped, later
 * ones bypass analysis and feed the same slots. In busy mode, picture frames are stored whole in
 * slot 0.
 */
package app.camera3;

import frame.FrameAnalysis;
import frame.FrameState;
import app.capture.ImageItem;
import preview.FrameListener;
import android.util.Size;
import app.camera.CaptureResult;
import app.camera.FrameStats;
import app.camera.ImageSample;
import app.camera.QualityMetrics;
import app.media.SystemTimeSource;
import app.shared.ServiceHolder;
import camera.CameraController;
import camera.config.CameraConfig;
import imaging.CropConfig;
import imaging.ImageTransform;
import imaging.YuvCropTransform;
import sync.throttle.Runner;
import auto.AutoController;
import auto.DefaultAutoController;
import convert.Converter;
import convert.DefaultConverter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameProcessor implements FrameProcessorCallbacks {
    private final ImagesCallback callback;
    private final Runner runner;
    private final CameraConfig regionHelper;
    private FrameListener listener;
    private Converter converter;
    private ImageTransform processor;
    private boolean started = false;
    private int height;
    private int width;
    private int bufferSize;
    /**
     * These count rejections since the last resetCounters: stat1 counts unclean frames, stat2
     * unfocused ones and stat3 off-center ones. frameCount counts every rejected frame, and one
     * frame can raise several stats.
     */
    private double stat1;
    private double stat3;
    private double stat2;
    private double frameCount;
    /**
     * Holds the latest frame bytes, either the square crop or the raw picture in busy mode.
     * copyResult and analyzeFrame both read it.
     */
    private byte[] resultBuffer;
    /**
     * frameBuffers has four cropped slots: 0 to 2 for stored frames and 3 for the frame that ends
     * the capture. outputBuffers keeps references to the uncropped pictures for slots 0 to 2.
     */
    private byte[][] frameBuffers;
    private byte[][] outputBuffers;
    private long startTime;
    private int[] sizes;
    private FrameAnalyzer analyzer;
    /**
     * When true, picture frames skip analysis and are stored whole. It is set only through reset.
     */
    private boolean busy;
    private byte[] lastFrame;
    private AutoController autoController;
    /**
     * The number of stored frames that each record a sample; the next stored frame finishes the
     * capture.
     */
    private final int warmupFrames = 3;
    /**
     * skipped counts stored frames in the current capture, from 1 to 4, and picks the buffer slot.
     * skipCount is the number of preview frames still to be ignored.
     */
    private int skipped = 0;
    private int skipCount = 6;
    private final QualityMetrics params = new QualityMetrics();

    public FrameProcessor(final ImagesCallback callback, final Runner runner,
                   final CameraConfig regionHelper, final FrameListener listener, final CameraController camera) {
        this.callback = callback;
        this.runner = runner;
        this.regionHelper = regionHelper;
        setListener(listener);
        resetCounters();
        initialize(camera);
    }

    private void notifyStats() {
        if (listener != null) {
            listener.onDetectionResult(params, sizes);
        }
    }

    private void resetCounters() {
        frameCount = 0;
        stat1 = 0;
        stat3 = 0;
        stat2 = 0;
        // startTime starts the interval that the next sample reports as metricsTime.
        startTime = System.currentTimeMillis();
    }

    private FrameAnalysis analyzeFrame() {
        // This is only called when busy is false, so resultBuffer holds the square crop and
        // bufferSize serves as both dimensions.
        int[] convertedData = converter.convert(resultBuffer, bufferSize, bufferSize);
        return analyzer.analyze(convertedData, runner.isRunning());
    }

    private void processFrame(CameraController camera) {
        // skipped runs 1, 2, 3 for the sampled frames and 4 for the closing frame. Each sampled
        // frame snapshots the rejection stats gathered since the previous one, then clears them.
        if (++skipped <= warmupFrames) {
            ImageSample imageSample = buildMetrics();
            ServiceHolder.instance.images[skipped - 1] = imageSample;
            resetCounters();
        }
        // Copies resultBuffer into slot skipped - 1; on the fourth call that is slot 3.
        copyResult(frameBuffers[skipped - 1]);
        if (skipped <= warmupFrames) {
            // Stores a reference to the most recent picture frame rather than a copy.
            outputBuffers[skipped - 1] = lastFrame;
        }
        // After the third sample, the camera starts image callbacks and the runner starts. While
        // it runs, preview frames are ignored and analysis receives the running flag.
        if (skipped == warmupFrames) {
            camera.enableImageCallback();
            if (runner != null) {
                runner.start(true);
            }
        }
        if (skipped == warmupFrames + 1) {
            finishCapture(camera);
        }
    }

    private void finishCapture(CameraController camera) {
        // With no callback, nothing is delivered and the camera stays open, but skipped still
        // returns to 0 so a new capture can begin.
        if (callback != null) {
            List<ImageItem> items = buildImageFiles();
            callback.onImagesReady(items);
            camera.close();
        }
        skipped = 0;
    }

    private void setProgress(int progress) {
        if (listener != null) {
            listener.setRetryCount(progress);
        }
    }

    private ImageSample buildMetrics() {
        Map<String, Double> metricMap = computeMetrics();
        // Unboxing these values relies on computeMetrics always filling all three keys.
        double noisyPercentage = metricMap.get("noisy");
        double notFocusedMetric = metricMap.get("notFocused");
        double notCenteredMetric = metricMap.get("notCentered");
        long metricsTime = System.currentTimeMillis() - startTime;
        return new ImageSample(params.exposure, params.gain, params.focus,
                params.brightness, noisyPercentage, notCenteredMetric, params.contrast, notFocusedMetric, frameCount, metricsTime,
                regionHelper);
    }

    private void copyResult(byte[] frameBuffer) {
        autoController.prepare();
        System.arraycopy(resultBuffer, 0, frameBuffer, 0, resultBuffer.length);
        setProgress(skipped);
    }

    private Map<String, Double> computeMetrics() {
        // Only the local count is clamped; the stored frame count stays untouched.
        double count = frameCount;
        if (count == 0) {
            count = 1;
        }
        // Each value is a percentage of rejected frames: 2 unclean out of 8 rejected gives 25.0.
        // With no rejected frames every stat is also 0, so all results are 0.
        double badBrightness = stat1 / count * 100.0;
        double notFocusedMetric = stat2 / count * 100.0;
        double notCenteredMetric = stat3 / count * 100.0;
        Map<String, Double> metrics = new HashMap<>();
        metrics.put("noisy", badBrightness);
        metrics.put("notFocused", notFocusedMetric);
        metrics.put("notCentered", notCenteredMetric);
        return metrics;
    }

    private void readCaptureParams(CameraController camera) {
        Size frameSize = camera.getPreviewSize();
        height = frameSize.getHeight();
        width = frameSize.getWidth();
        // The side of the square crop is looked up from the config for the preview height. It
        // sizes the crop, the analyzer and the sizes array.
        bufferSize = regionHelper.getPreviewWidthFor(height);
        params.frameHeight = height;
        params.frameWidth = width;
    }

    private void stopRunning() {
        if (runner != null) {
            runner.start(false);
        }
    }

    /**
     * Fills the shared params before the state is handled, so notifyStats reports both. The
     * percentages cover counts up to the previous frame, because accumulateStats runs afterwards.
     */
    private void applyParams(FrameStats stats) {
        params.analyzedHeight = stats.height;
        params.analyzedFrames = stats.frameCount;
        params.exposure = (float) stats.exposure;
        params.gain = stats.gain;
        params.focus = stats.focus;
        params.brightness = stats.brightness;
        params.contrast = stats.contrast;
        params.readMetrics(computeMetrics());
    }

    private void handleFrameState(FrameState args, CameraController camera) {
        sizes = args.sizes;
        params.focusedFlag = args.focused;
        params.centeredFlag = args.centered;
        params.noisyFlag = !args.clean;

        // Unfocused frames also stop the runner while the camera is open. Unfocused, off-center
        // and unclean frames are only counted and never stored.
        if (!args.focused) {
            if (camera.isOpen()) {
                stopRunning();
            }
            accumulateStats(args);
        } else if (!args.centered || !args.clean) {
            accumulateStats(args);
        } else {
            // A good frame is stored only when the auto controller is stable. Otherwise the
            // controller is reset, and the frame is neither stored nor counted.
            if (autoController.isStable()) {
                processFrame(camera);
            } else {
                autoController.reset();
            }
        }
    }

    private void onFrameAnalyzed(FrameAnalysis analysis, CameraController camera) {
        applyParams(analysis.stats);
        handleFrameState(analysis.state, camera);
        notifyStats();
    }

    private void initialize(CameraController camera) {
        // The started flag makes any later call return at once.
        if (started) {
            return;
        }
        readCaptureParams(camera);
        allocateBuffers();
        notifyBufferSize();
        createComponents();
        // Clears the shared ServiceHolder state that processFrame and buildImageFiles later fill.
        ServiceHolder.resetInstance();
        started = true;
    }

    private void createComponents() {
        // These components depend on bufferSize, width and height, so readCaptureParams must run
        // before this.
        analyzer = new DefaultFrameAnalyzer(regionHelper, bufferSize, bufferSize);
        processor = new YuvCropTransform(new CropConfig(width, height, bufferSize, bufferSize));
        converter = new DefaultConverter();
        autoController =
                new DefaultAutoController(regionHelper.getMaxPreviewWidth(),
                        new SystemTimeSource(), regionHelper.getFrameTimeMillis());
    }

    private void allocateBuffers() {
        allocateOutput();
        // Computes a YUV 4:2:0 size: the full luma plane plus two quarter-size chroma planes. A
        // side of 100 gives 10000 + 5000 = 15000 bytes. Integer division runs left to right, so a
        // side of 101 gives 10201 + 5100 = 15301.
        int fullBufferSize = bufferSize * bufferSize + 2 * bufferSize / 2 * bufferSize / 2;
        // Uses the same formula for the uncropped frame: 640 by 480 gives 307200 + 153600 = 460800
        // bytes.
        int capturedBufferSize = width * height + 2 * width / 2 * height / 2;
        frameBuffers = new byte[4][fullBufferSize];
        outputBuffers = new byte[3][capturedBufferSize];
        sizes = new int[bufferSize * bufferSize];
    }

    private void allocateOutput() {
        // Busy mode keeps whole frames, so the buffer matches the full preview; otherwise it
        // matches the square crop.
        int fullWidth = busy ? width : bufferSize;
        int fullHeight = busy ? height : bufferSize;
        int fullBufferSize = fullWidth * fullHeight + 2 * fullWidth / 2 * fullHeight / 2;
        resultBuffer = new byte[fullBufferSize];
    }

    private void notifyBufferSize() {
        if (this.listener != null) {
            this.listener.onSettingsReady(new Size(width, height));
        }
    }

    private void accumulateStats(FrameState args) {
        frameCount++;
        if (!args.clean) {
            stat1++;
        }
        if (!args.focused) {
            stat2++;
        }
        if (!args.centered) {
            stat3++;
        }
    }

    private List<ImageItem> buildImageFiles() {
        List<ImageItem> list = new ArrayList<>();
        // The index must be 0 to 2, because it also indexes the three-entry outputBuffers.
        int sharpestImageIndex = ServiceHolder.instance.sharpestImageIndex();
        String sharpest =
                MessageFormat.format("image_{0}_{1}",
                        regionHelper.getConfigVersion(),
                        sharpestImageIndex);
        list.add(new ImageItem(frameBuffers[sharpestImageIndex], false, sharpest));

        // Slot 2 is added separately unless it is already the sharpest. That gives four items, or
        // three when index 2 is the sharpest.
        if (sharpestImageIndex != 2) {
            list.add(new ImageItem(frameBuffers[2], false, "image_2"));
        }

        // Only the uncropped picture is passed true.
        list.add(new ImageItem(outputBuffers[sharpestImageIndex], true,
                "full_image_" + sharpestImageIndex));

        // Slot 3 holds the frame that finished the capture.
        list.add(new ImageItem(frameBuffers[3], false, "image_wb_auto"));
        return list;
    }

    private void processRaw(CameraController camera) {
        if (!busy) {
            onFrameAnalyzed(analyzeFrame(), camera);
        } else {
            // A busy frame replaces slot 0 by reference and the runner stops; requestResult later
            // returns this slot.
            autoController.prepare();
            frameBuffers[0] = resultBuffer;
            stopRunning();
        }
    }

    public void onPreviewFrame(byte[] frame, CameraController camera) {
        // The first six preview frames are dropped. Later ones bypass analysis and go straight to
        // processFrame, but only while the runner is idle.
        if (skipCount == 0) {
            if (!runner.isRunning()) {
                resultBuffer = processor.apply(frame);
                processFrame(camera);
            }
        } else {
            skipCount--;
        }
    }

    public void onPictureFrame(byte[] pictureFrame, CameraController camera) {
        lastFrame = pictureFrame;
        if (busy) {
            resultBuffer = pictureFrame;
        } else {
            resultBuffer = processor.apply(pictureFrame);
        }
        // Records API1 and the camera's field of view in ServiceHolder before the frame is
        // processed.
        ServiceHolder.instance.apiVersion = CaptureResult.ApiVersion.API1;
        ServiceHolder.instance.horizontalFovDeg = camera.getHorizontalViewAngle2();
        ServiceHolder.instance.verticalFovDeg = camera.getVerticalViewAngle2();
        processRaw(camera);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Starts a new capture: clears the counters and the slot position, switches mode, and
     * reallocates resultBuffer at that mode's size.
     */
    public void reset(boolean busy) {
        resetCounters();
        skipped = 0;
        this.busy = busy;
        allocateOutput();
    }

    public void requestResult(final ResultCallback callback) {
        byte[] result = new byte[0];
        long captureTime = 0;
        // While the runner is running, the callback gets 0 and an empty array; otherwise it gets
        // the elapsed time and slot 0.
        if (!runner.isRunning()) {
            captureTime = getCaptureTime();
            result = getResultBytes();
        }
        callback.onResult(captureTime, result);
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public void setProgressValue(int i) {
        if (listener != null) {
            listener.setFlashMode(i);
        }
    }

    public long getCaptureTime() {
        return autoController.getElapsedMillis();
    }

    public byte[] getResultBytes() {
        return frameBuffers[0];
    }
}
