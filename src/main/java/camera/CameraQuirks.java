/*
 * Identifies devices that need special camera handling by matching Build.MODEL against regex
 * patterns and Build.BRAND against a brand list.
 */
package camera;

import android.os.Build;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class CameraQuirks {

    private static final List MODEL_PATTERNS = Arrays.asList("SM-.127.*", "SM-.135.*", "SM-.217.*", "SM-.325.*",
            "LM-G9.*", "LM-Q9.*");

    private static final List SPECIAL_BRANDS = Arrays.asList("OnePlus");

    static boolean matchesModel(String model){
        Iterator iterator = MODEL_PATTERNS.iterator();
        while (iterator.hasNext()) {
            // String.matches needs the whole model string to match, so each pattern's trailing .*
            // allows any suffix after the leading characters.
            if (model.matches((String) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    static boolean isListedModel(){
        return matchesModel(Build.MODEL);
    }

    public static boolean isListedBrand() {
        String brand = Build.BRAND;
        // Exact, case-sensitive comparison of the brand.
        return SPECIAL_BRANDS.contains(brand);
    }
}
