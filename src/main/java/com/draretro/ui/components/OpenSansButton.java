/*
 * A button that loads the regular and bold Open Sans faces from assets for each instance and
 * applies the regular one when constructed. Style-based typeface requests are redirected to those
 * two faces.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class OpenSansButton extends AppCompatButton {
    /**
     * Field initialisers run only after the AppCompatButton constructor returns, so each
     * constructor applies the regular face in its own body.
     */
    protected Typeface regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
    protected Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");

    public OpenSansButton(Context context) {
        super(context);
        setTypeface(regularTypeface);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed Typeface is ignored. Only style BOLD (1) selects bold, so ITALIC (2) or
        // BOLD_ITALIC (3) fall through to regular.
        if (style == Typeface.BOLD) {
            super.setTypeface(boldTypeface);
        } else {
            super.setTypeface(regularTypeface);
        }
    }

    public OpenSansButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(regularTypeface);
    }

    public OpenSansButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(regularTypeface);
    }
}
