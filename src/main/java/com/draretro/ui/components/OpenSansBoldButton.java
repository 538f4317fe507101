/*
 * A button drawn in Open Sans Bold. Each constructor lets OpenSansButton apply the regular face
 * first, then replaces it with the bold face that the parent has already loaded.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public class OpenSansBoldButton extends OpenSansButton {

    public OpenSansBoldButton(Context context) {
        super(context);
        setTypeface(boldTypeface);
    }

    public OpenSansBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(boldTypeface);
    }

    public OpenSansBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(boldTypeface);
    }
}
