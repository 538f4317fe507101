/*
 * Callback receiving a point's new x and y position.
 */
package app.bodymap;

public interface PointListener {
    void onPointChanged(float xPosition, float yPosition);
}
