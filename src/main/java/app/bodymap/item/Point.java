package app.bodymap.item;

/**
 * A point on the body-map bitmap, in bitmap pixels.
 */
public class Point {

    /** Points closer than this (bitmap pixels) on both axes are the same point. */
    private static final float SAME_POINT_TOLERANCE = 0.5f;

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isSamePoint(Point other) {
        return other != null && Math.abs(x - other.x) < SAME_POINT_TOLERANCE && Math.abs(y - other.y) < SAME_POINT_TOLERANCE;
    }
}
