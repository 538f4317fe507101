/*
 * Supplies a regular and a bold Typeface to callers.
 */
package richtext;

import android.graphics.Typeface;

public interface TypefaceProvider {
    Typeface getRegular();
    Typeface getBold();
}
