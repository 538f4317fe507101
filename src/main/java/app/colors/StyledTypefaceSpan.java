/*
 * Text span that draws and measures text with a given Typeface object and simulates any bold or
 * italic that the span's surrounding style asks for but the typeface lacks.
 */
package app.colors;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        // Fake the bold/italic styles that the new typeface lacks
        Typeface old = paint.getTypeface();
        // A null current typeface counts as normal style, so nothing is faked.
        int oldStyle = (old == null) ? 0 : old.getStyle();
        // These are the style bits the old paint had that the new typeface does not. Example: old
        // BOLD_ITALIC (3) and new BOLD (1) give 2, which is italic only, so only the skew is
        // applied.
        int fakeStyle = oldStyle & ~tf.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    /**
     * Applying the same change when measuring keeps measured widths equal to the drawn text.
     */
    @Override
    public void updateMeasureState(TextPaint measureState) {
        applyTypeface(measureState, typeface);
    }
}
