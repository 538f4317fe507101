/*
 * Which side of the body map is shown: front or back.
 */
package app.bodymap;

public enum BodySide {
    FRONT,
    BACK,
}
