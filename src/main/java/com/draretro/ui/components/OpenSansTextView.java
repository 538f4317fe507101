/*
 * A text view that loads the regular, bold and italic Open Sans faces from assets for each
 * instance and applies the regular face when constructed. Style-based typeface requests are mapped
 * onto those three faces, and setUnderline switches the underline paint flag on or off.
 * OpenSansBoldTextView and OpenSansItalicTextView reuse the loaded faces through the protected
 * fields.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansTextView extends AppCompatTextView {
    /**
     * Initialised after the AppCompatTextView constructor returns, so each constructor applies the
     * regular face in its body.
     */
    protected Typeface regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
    protected Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
    protected Typeface italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Italic.ttf");

    public OpenSansTextView(Context context) {
        super(context);
        setTypeface(regularTypeface);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The given Typeface is ignored. For example, style 3 (BOLD_ITALIC) matches neither 1 nor
        // 2, so it yields regular.
        if (style == android.graphics.Typeface.BOLD) {
            super.setTypeface(boldTypeface);
        } else if (style == Typeface.ITALIC) {
            super.setTypeface(italicTypeface);
        } else {
            super.setTypeface(regularTypeface);
        }
    }

    public void setUnderline(boolean enabled) {
        // OR sets the underline bit and AND with its complement clears it, leaving other flags
        // intact. For example, flags 1 become 9, and 9 becomes 1 again.
        if (enabled) {
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }
    }

    public OpenSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(regularTypeface);
    }

    public OpenSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(regularTypeface);
    }
}
