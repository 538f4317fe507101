/*
 * Holds a single generated resource id for a theme style.
 */
package app.res.ids;

public abstract class StyleIds {
    public static final int themeStyle = 2131558514;
}
