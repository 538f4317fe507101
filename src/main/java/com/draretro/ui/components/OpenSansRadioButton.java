/*
 * A radio button that loads the regular and bold Open Sans faces from assets for each instance and
 * applies the regular one when constructed. Style-based typeface requests are mapped onto those
 * two faces.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class OpenSansRadioButton extends AppCompatRadioButton {
    /**
     * These fields are set only after the AppCompatRadioButton constructor returns, which is why
     * each constructor applies the regular face in its body.
     */
    protected Typeface regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
    protected Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");

    public OpenSansRadioButton(Context context) {
        super(context);
        setTypeface(regularTypeface);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The given Typeface is ignored. Style BOLD (1) picks bold, and every other style,
        // including BOLD_ITALIC (3), picks regular.
        if (style == Typeface.BOLD) {
            super.setTypeface(boldTypeface);
        } else {
            super.setTypeface(regularTypeface);
        }
    }

    public OpenSansRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(regularTypeface);
    }

    public OpenSansRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(regularTypeface);
    }
}
