/*
 * Shows a drawable fitted to the view and lets the user zoom and pan it through two matrices.
 * baseMatrix fits the picture into the padded view, centred and with its aspect ratio kept.
 * suppMatrix holds the user's zoom and pan. Their product is drawMatrix, which becomes the image
 * matrix. Every touch goes to the scale detector and then to the gesture detector, and both update
 * suppMatrix and reapply the product.
 */
package app.zoomview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is fitted to the view and can be zoomed (pinch, or setScale) and
 * panned while zoomed. The body-map views draw on top of it and map touches through
 * getDisplayRect/getDisplayMatrix. Taps go to the listener set with setOnDoubleTapListener.
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * baseMatrix is rebuilt when the drawable or the size changes, while suppMatrix keeps its zoom
     * across those rebuilds. The values array is a reused buffer for getScale.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    /**
     * These bounds clamp both pinching and setScale, and their setters do not check that minimum
     * stays below maximum.
     */
    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private boolean zoomable = true;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report the scrolls and taps
                // of the same gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed past the minimum. The distances are the movement
                // since the previous scroll event, so negating them moves the picture with the
                // finger.
                if (!zoomable || getScale() <= minimumScale) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Each tap callback is forwarded, and it reports the tap as unhandled when no
                // listener is set.
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) {
                    return false;
                }
                // The target scale is clamped, and only the ratio to the current scale is applied.
                // Example: at 2.5 with a pinch factor of 1.5, the target is 3.75, clamped to 3.0,
                // so the matrix is scaled by 1.2 around the focus.
                float target = Math.max(minimumScale, Math.min(maximumScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Switching zoom off drops the user's zoom and pan, so the fitted picture is shown again.
        if (!zoomable) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /** The current zoom on top of the fitted picture (1 = fitted). */
    public float getScale() {
        // The scale is the length of the matrix's first column. With only scaling and translation
        // this equals MSCALE_X.
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the focal point (view coordinates); animate is accepted, the change is immediate. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        applyMatrix();
    }

    /** The drawable's bounds as shown on screen, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // The returned RectF is the shared field, so the next call overwrites what an earlier
        // caller holds.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /** Copies the matrix the drawable is drawn with into matrix. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        // Concatenating base before supp keeps suppMatrix in view coordinates, which is why pinch
        // focus points can be used directly.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        setImageMatrix(getDrawMatrix());
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Before layout, or for a drawable without an intrinsic size, baseMatrix stays the
        // identity.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base matrix is computed after the super call so that getDrawable returns the new
        // drawable.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The |= assignment still runs the gesture detector when the scale detector has handled
        // the event, so both always see it. The ImageView's own handling is used only when neither
        // detector handled the event.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
