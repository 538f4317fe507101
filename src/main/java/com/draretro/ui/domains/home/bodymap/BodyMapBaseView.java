/*
 * Provides the shared base for zoomable body-map images. It turns single and double taps into
 * positions given as fractions of the displayed image, and converts between three coordinate
 * spaces. Folder positions use a normalized space of [-1, 1] with y pointing up, the body bitmap
 * uses pixel coordinates, and the drawable can have an intrinsic size different from that bitmap.
 * Subclasses must assign side and bodyMapBitmap before the conversion helpers run, and must
 * implement onPointTapped.
 */
package com.draretro.ui.domains.home.bodymap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import app.bodymap.BodySide;
import app.bodymap.PointListener;

import app.zoomview.ZoomableImageView;

import com.draretro.data.model.Folder;

import java.util.ArrayList;
import java.util.List;

public abstract class BodyMapBaseView extends ZoomableImageView
{
    protected Bitmap bodyMapBitmap;
    protected List folders;
    protected LayoutInflater inflater;
    protected BodySide side;
    protected PointListener pointListener;

    /**
     * Each constructor runs the same setup after the superclass constructor, so folders is
     * non-null and both tap callbacks and the inflater are ready before any subclass init runs.
     */
    public BodyMapBaseView(final Context context) {
        super(context);
        this.folders = new ArrayList();
        this.initGestureListener();
        this.initInflater(context);
    }

    public BodyMapBaseView(final Context context, final AttributeSet set) {
        super(context, set);
        this.folders = new ArrayList();
        this.initGestureListener();
        this.initInflater(context);
    }

    public BodyMapBaseView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.folders = new ArrayList();
        this.initGestureListener();
        this.initInflater(context);
    }

    // Maps a horizontal coordinate from the range [-1, 1] to [0, 1].
    public static float normalizeX(final float n) {
        return (n + 1.0f) / 2.0f;
    }

    // Maps a vertical coordinate from the range [-1, 1] to [0, 1], flipping the axis.
    public static float normalizeY(final float n) {
        return (1.0f - n) / 2.0f;
    }

    private void initInflater(final Context context) {
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    private void initGestureListener() {
        // Double taps and confirmed single taps go to the same handler, so either gesture selects
        // a point. onDoubleTapEvent returns false, so the intermediate events of a double tap are
        // not consumed here.
        this.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(final MotionEvent motionEvent) {
                return BodyMapBaseView.this.onTapEvent(motionEvent);
            }

            @Override
            public boolean onDoubleTapEvent(final MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
                return BodyMapBaseView.this.onTapEvent(motionEvent);
            }
        });
    }

    public BodySide getBodyMapSide() {
        return this.side;
    }

    protected boolean onTapEvent(final MotionEvent motionEvent) {
        final RectF displayRect = this.getDisplayRect();
        final float x = motionEvent.getX();
        // The y coordinate is shifted by the top padding before the bounds test, which matches the
        // padding subclasses add when they draw.
        final float n = motionEvent.getY() - this.getPaddingTop();
        // A tap outside the image area, or a tap made while no display rect exists, returns false.
        if (displayRect != null && displayRect.contains(x, n)) {
            // For example, a display rect from left 100 to 500 with a tap at x 300 gives 200 / 400
            // = 0.5, which is the horizontal centre of the image.
            this.onPointTapped((x - displayRect.left) / displayRect.width(), (n - displayRect.top) / displayRect.height());
            return true;
        }
        return false;
    }

    protected boolean matchesSide(final Folder folder) {
        final Integer z = folder.getZ();
        final boolean b = false;
        // A folder with no z is on neither side.
        if (z == null) {
            return false;
        }
        BodySide bodySide;
        // A z of 1 means the front, and any other non-null value is treated as the back.
        if (folder.getZ() == 1) {
            bodySide = BodySide.FRONT;
        }
        else {
            bodySide = BodySide.BACK;
        }
        return bodySide == this.side || b;
    }

    protected float scaleToDrawableX(final float n) {
        // Converts a bitmap x into drawable units. For example, a 2000-pixel-wide bitmap and a
        // 1000-unit intrinsic width map x 500 to 250.
        return this.getDrawable().getIntrinsicWidth() * n / this.bodyMapBitmap.getWidth();
    }

    protected float scaleToDrawableY(final float n) {
        return this.getDrawable().getIntrinsicHeight() * n / this.bodyMapBitmap.getHeight();
    }

    protected float toBitmapX(final float n) {
        // Normalized x 0 maps to the bitmap's horizontal midpoint, and -1 maps to its left edge.
        return normalizeX(n) * this.bodyMapBitmap.getWidth();
    }

    // Maps a value from [0, 1] to [-1, 1].
    protected float toNormalizedX(final float n) {
        return n * 2.0f - 1.0f;
    }

    protected float toBitmapY(final float n) {
        // Normalized y 1 maps to row 0 at the top, and -1 maps to the bottom edge, because
        // normalizeY flips the axis.
        return normalizeY(n) * this.bodyMapBitmap.getHeight();
    }

    // Maps a value from [0, 1] to [-1, 1], flipping the axis.
    protected float toNormalizedY(final float n) {
        // For example, 0.25 becomes (0.5 - 1) * -1 = 0.5.
        return (n * 2.0f - 1.0f) * -1.0f;
    }

    /**
     * Receives the tap as fractions in [0, 1] of the displayed image's width and height.
     */
    protected abstract void onPointTapped(final float p0, final float p1);

    public void setOnPointSelectedListener(final PointListener pointListener) {
        this.pointListener = pointListener;
    }
}
