/*
 * A text view drawn in Open Sans Bold. Each constructor lets OpenSansTextView apply the regular
 * face first, then switches to the bold face that the parent has already loaded.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public class OpenSansBoldTextView extends OpenSansTextView {

    public OpenSansBoldTextView(Context context) {
        super(context);
        setTypeface(boldTypeface);
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(boldTypeface);
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(boldTypeface);
    }
}
