/*
 * Empty package-private abstract subclass of RootBase that adds no members.
 */
package util;

abstract class InternalBase
        extends RootBase {
}
