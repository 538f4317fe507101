/*
 * Empty package-private abstract root class with no fields or methods.
 */
package util;

abstract class RootBase {
}
