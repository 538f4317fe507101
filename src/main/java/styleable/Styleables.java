package styleable;

import com.draretro.R;

/**
 * Attribute arrays of the app's own views, each read by position in the order listed here.
 */
public final class Styleables {

    /**
     * CTAButton: 0 destructive, 1 icon, 2 iconGravity, 3 iconTint, 4 loading, 5 style,
     * 6 whiteTertiary. The icon attributes are MaterialButton's, so their ids come before the
     * app's own and the array is kept in this reading order rather than sorted by id.
     */
    public static final int[] CTA_BUTTON = {
        R.attr.destructive,
        R.attr.icon,
        R.attr.iconGravity,
        R.attr.iconTint,
        R.attr.loading,
        R.attr.style,
        R.attr.whiteTertiary,
    };

    private Styleables() {
    }
}
