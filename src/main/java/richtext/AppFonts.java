/*
 * Loads four OpenSans faces from the app's assets once, in the constructor, and serves the regular
 * and bold ones through TypefaceProvider.
 */
package richtext;

import android.content.Context;
import android.graphics.Typeface;

public class AppFonts implements TypefaceProvider {

    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private Typeface italicTypeface;
    private Typeface boldItalicTypeface;

    public AppFonts(Context context) {
        // createFromAsset throws if a named file is missing, so construction fails rather than
        // using a default face.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        italicTypeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Italic.ttf");
        boldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-BoldItalic.ttf");
    }

    @Override
    public Typeface getRegular() {
        return regularTypeface;
    }

    @Override
    public Typeface getBold() {
        return boldTypeface;
    }
}
