/*
 * Public abstract subclass of ManagedBase that adds no members of its own.
 */
package util;

public abstract class ManagedBaseImpl extends ManagedBase {
}
