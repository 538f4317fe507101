package styleable;

import com.draretro.R;

/**
 * Attribute arrays of the app's own views, each read by position in the order listed here.
 */
public final class Styleables {

    /**
     * CTAButton: 0 icon, 1 iconGravity, 2 iconTint, 3 destructive, 4 loading, 5 style,
     * 6 whiteTertiary. The icon attributes are MaterialButton's, so their ids come before the
     * app's own; the array is sorted by id, as obtainStyledAttributes requires.
     */
    public static final int[] CTA_BUTTON = {
        R.attr.icon,
        R.attr.iconGravity,
        R.attr.iconTint,
        R.attr.destructive,
        R.attr.loading,
        R.attr.style,
        R.attr.whiteTertiary,
    };

    private Styleables() {
    }
}
