/*
 * Holds compile-time integer ids for title, subtitle and icon views.
 */
package resources;

public abstract class ViewIds {

    public static final int titleId = 2131362515;
    public static final int subtitleId = 2131363632;
    public static final int iconId = 2131363673;
}
