/*
 * Forces an image view to be square, copying either its measured width or its measured height to
 * both sides.
 */
package com.draretro.ui.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


public class SquareImageView extends AppCompatImageView {

    private boolean useWidth;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The useWidth attribute picks the side; it defaults to false, so the height wins when the
        // layout omits it, and the TypedArray is recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, com.draretro.R.styleable.SquareImageView);
        useWidth = a.getBoolean(com.draretro.R.styleable.SquareImageView_useWidth, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so the measured width and height hold real values to copy.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int dimension;
        if (useWidth) {
            dimension = getMeasuredWidth();
        }
        else {
            dimension = getMeasuredHeight();
        }

        setMeasuredDimension(dimension, dimension);
    }
}
