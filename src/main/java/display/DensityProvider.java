package display;

import android.content.Context;

/**
 * The screen density of a context (1 on mdpi, 2 on xhdpi, ...), used to size the camera overlay in
 * dp.
 */
public class DensityProvider {

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
