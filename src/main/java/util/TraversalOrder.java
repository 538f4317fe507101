/*
 * Two-value choice between top-down and bottom-up order, with no attached behavior.
 */
package util;

public enum TraversalOrder {
    TOP_DOWN,
    BOTTOM_UP
}
