/*
 * A text view drawn in Open Sans Italic. After OpenSansTextView applies its regular face, each
 * constructor switches to the italic face that the parent has loaded.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public class OpenSansItalicTextView extends OpenSansTextView {

    public OpenSansItalicTextView(Context context) {
        super(context);
        setTypeface(italicTypeface);
    }

    public OpenSansItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(italicTypeface);
    }

    public OpenSansItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(italicTypeface);
    }
}
