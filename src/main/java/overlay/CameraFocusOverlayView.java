/*
 * Draws a camera focus overlay: a mask with a clear circle in the middle, a bitmap layer filled
 * from pixel arrays, a small centre dot, and a ring with a progress arc. View size, preview
 * resolution and orientation may arrive in any order; each sets its flag and calls updateIfReady,
 * which builds the geometry once all three exist. updateFocusState stores progress, pixels and
 * focus state, then invalidates so onDraw repaints through drawAll.
 */
package overlay;

import com.draretro.R;
import camera.config.CameraConfig;
import display.DensityProvider;
import android.util.Size;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class CameraFocusOverlayView extends View {
    private int arcRadius;
    private int arcProgress;
    private final int arcSweepLimit = 120;
    private RectF arcBounds;
    private int circleRadius;
    private boolean focused;
    private int orientation;
    private boolean orientationReady = false;
    private int previewSideLength;
    private Size previewSize;
    private boolean previewReady = false;
    private int ringRadius;
    private final int ringStrokeWidth = 14;
    private CameraConfig cameraConfig;
    private Bitmap overlayBitmap;
    private int viewHeight = 0;
    private int viewWidth = 0;
    private boolean sizeReady = false;
    private float density;

    /**
     * Canvas of the current onDraw pass; the draw helpers read it, so they only work when called
     * through drawAll.
     */
    private Canvas drawCanvas;

    private void drawCenterCircle() {
        if (focused) {
            // When focused, the centre dot uses the fill colour, otherwise the ring colour; both
            // paints use the FILL style.
            drawCanvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), ringRadius, ringFillPaint);
            return;
        }
        drawCanvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), ringRadius, ringPaint);
    }

    private void drawBitmapLayer() {
        if (overlayBitmap == null) {
            return;
        }
        drawCanvas.drawBitmap(overlayBitmap, bitmapMatrix, bitmapPaint);
    }

    private void drawAll(Canvas canvas) {
        drawCanvas = canvas;
        // Order matters: the mask goes down first, then the bitmap, the dot and the arc are
        // painted over it.
        drawBackground();
        drawBitmapLayer();
        drawCenterCircle();
        drawProgressArc();
    }

    private void drawProgressArc() {
        drawCanvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) arcRadius, arcPaint);
        // Each progress unit sweeps 120 degrees, so a progress of 3 closes the circle; the start
        // angle of 270 is the top.
        float f = 120 * arcProgress;
        drawCanvas.drawArc(arcBounds, 270.0f, f, false, progressPaint);
    }

    private void createOverlayBitmap() {
        overlayBitmap = Bitmap.createBitmap(previewSideLength, previewSideLength, Bitmap.Config.ARGB_4444);
    }

    public void initPaints() {
        setLayerType(2, bitmapPaint);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.camera_overlay_mask, null));
        backgroundPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.camera_overlay_mask, null));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        // The CLEAR mode lets drawBackground punch a transparent circle through the
        // OVERLAY-blended mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        ringPaint.setColor(getResources().getColor(R.color.camera_overlay_ring));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL);
        ringFillPaint.setColor(getResources().getColor(R.color.camera_overlay_ring_fill));
        ringFillPaint.setAntiAlias(true);
        ringFillPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.camera_overlay_arc, null));
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(14.0f);
        progressPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.camera_overlay_progress, null));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(14.0f);
    }

    private void updateRadii() {
        // The radius scales the preview side by getMaxFocusDistance()/200; for example, side 480
        // and distance 50 give 480 × 0.25 = 120 px.
        circleRadius = (int) ((double) previewSideLength * (cameraConfig.getMaxFocusDistance() / 200.0));
        // The arc sits 15 density units outside the clear circle, so density 2 gives 120 + 30 =
        // 150 px.
        arcRadius = ((int) (density * 15.0f)) + circleRadius;
        ringRadius = (int) (density * 6.0f);
        arcBounds = new RectF((float) ((viewWidth / 2) - arcRadius), (float) ((viewHeight / 2) - arcRadius), (float) ((viewWidth / 2) + arcRadius), (float) ((viewHeight / 2) + arcRadius));
    }

    private void updateMatrix() {
        // The scale maps the preview height onto the view width; for example, a width of 1080 over
        // a height of 1440 gives 0.75.
        float fA = ((float) viewWidth) / previewSize.getHeight();
        bitmapMatrix.reset();
        // Post-concatenation applies these in sequence: rotate about the bitmap centre, move that
        // centre to the view centre, then scale about the view centre.
        bitmapMatrix.setRotate((float) orientation, ((float) previewSideLength) / 2.0f, ((float) previewSideLength) / 2.0f);
        bitmapMatrix.postTranslate((float) ((viewWidth - previewSideLength) / 2), (float) ((viewHeight - previewSideLength) / 2));
        bitmapMatrix.postScale(fA, fA, (float) (viewWidth / 2), (float) (viewHeight / 2));
    }

    private void updateIfReady() {
        // Until all three inputs have arrived, the radii, the matrix and arcBounds stay unset and
        // onDraw draws nothing.
        if (orientationReady && previewReady && sizeReady) {
            updateRadii();
            updateMatrix();
        }
    }

    private final Paint bitmapPaint = new Paint(1);
    private final Paint progressPaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final Paint ringFillPaint = new Paint();
    private final Paint ringPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Matrix bitmapMatrix = new Matrix();

    public CameraFocusOverlayView(final Context context, final CameraConfig cameraConfig, final DensityProvider densityProvider) {
        super(context);
        this.cameraConfig = cameraConfig;
        this.density = densityProvider.getDensity(context);
    }

    public void drawBackground() {
        this.drawCanvas.drawPaint(this.backgroundPaint);
        this.drawCanvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight / 2), circleRadius, this.clearPaint);
    }

    protected void setBitmapPixels(int[] pixels) {
        // Rows are read with stride previewSideLength, so the array needs at least side × side
        // values, e.g. 230400 for 480; the bitmap exists only after setCameraPreviewResolution.
        this.overlayBitmap.setPixels(pixels, 0, this.previewSideLength, 0, 0, this.previewSideLength, this.previewSideLength);
    }

    public void updateFocusState(int n, int[] setBitmapPixels, final boolean focused) {
        this.arcProgress = n;
        this.setBitmapPixels(setBitmapPixels);
        this.focused = focused;
        this.invalidate();
    }

    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // arcBounds is set only by updateRadii, so this check also waits for size and orientation.
        if (this.previewSize != null && this.arcBounds != null) {
            this.drawAll(canvas);
        }
    }

    protected void onSizeChanged(final int viewWidth, final int viewHeight, final int n, final int n2) {
        super.onSizeChanged(viewWidth, viewHeight, n, n2);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.sizeReady = true;
        this.updateIfReady();
    }

    public void setCameraPreviewResolution(final Size previewSize) {
        this.previewSize = previewSize;
        // The side length comes from cameraConfig for the preview height, and each call creates a
        // new bitmap of that size.
        this.previewSideLength = this.cameraConfig.getPreviewWidthFor(previewSize.getHeight());
        this.createOverlayBitmap();
        this.previewReady = true;
        this.updateIfReady();
    }

    public void setOrientation(final int orientation) {
        this.orientation = orientation;
        this.orientationReady = true;
        this.updateIfReady();
    }
}
