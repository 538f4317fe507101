/*
 * Builds ripple color state lists from a source ColorStateList and tests state arrays.
 * createRippleColorStateList samples the source for three state sets and doubles each sampled
 * alpha, and ensureNonTransparentDefault returns its input or a transparent list.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleUtils {
    private static final int[] STATE_ENABLED_PRESSED_SET = {16842910, 16842919};
    private static final int[] STATE_FOCUSED_SET;
    private static final int[] STATE_PRESSED_SET;
    private static final int[] STATE_SELECTED_PRESSED_SET;
    private static final int[] STATE_SELECTED_SET;
    static final String TAG = RippleUtils.class.getSimpleName();

    static {
        STATE_PRESSED_SET = new int[] {16842919};
        STATE_FOCUSED_SET = new int[] {16842908};
        STATE_SELECTED_PRESSED_SET = new int[] {16842913, 16842919};
        STATE_SELECTED_SET = new int[] {16842913};
    }

    public static ColorStateList createRippleColorStateList(ColorStateList colorStateList) {
        // The output keys differ from the sampled inputs: the selected entry takes the
        // selected-and-pressed colour, and the catch-all entry takes the pressed colour.
        return new ColorStateList(new int[][] {STATE_SELECTED_SET, STATE_FOCUSED_SET, StateSet.NOTHING}, new int[] {getColorForStateOrDefault(colorStateList, STATE_SELECTED_PRESSED_SET), getColorForStateOrDefault(colorStateList, STATE_FOCUSED_SET), getColorForStateOrDefault(colorStateList, STATE_PRESSED_SET)});
    }

    private static int doubleAlpha(int i) {
        // Alpha is doubled and capped, so 100 becomes 200 and 150 becomes 255 rather than 300.
        int iMin = Math.min(Color.alpha(i) * 2, 255);
        return ColorUtils.setAlphaComponent(i, iMin);
    }

    private static int getColorForStateOrDefault(ColorStateList colorStateList, int[] iArr) {
        // A null source yields 0, which is fully transparent and stays so after doubling.
        return doubleAlpha(colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0);
    }

    public static ColorStateList ensureNonTransparentDefault(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on SDK 27 or lower, when the default is fully transparent but the colour for
        // STATE_ENABLED_PRESSED_SET is not.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED_SET, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    public static boolean isEnabledAndActive(int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        for (int i : iArr) {
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z2 = true;
            }
        }
        // True only when the array holds the first id and at least one of the other three, in any
        // order.
        return z && z2;
    }
}
