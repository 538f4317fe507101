/*
 * Generated integer resource ids for four theme styles, used as compile-time constants.
 */
package app.res.ids;

public abstract class ThemeStyleIds {
    public static final int accentStyle = 2131886593;
    public static final int defaultStyle = 2131886595;
    public static final int primaryStyle = 2131886590;
    public static final int secondaryStyle = 2131886592;
}
