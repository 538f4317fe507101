/*
 * Holds two compile-time integer ids for primary and secondary dialog text.
 */
package resources;

public abstract class DialogTextIds {

    public static final int primaryTextId = 2131951653;
    public static final int secondaryTextId = 2131951654;
}
