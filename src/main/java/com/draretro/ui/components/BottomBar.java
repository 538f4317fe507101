/*
 * A LinearLayout that fills itself from component_bottom_bar and binds its primary and secondary
 * buttons to fields. All three constructors run initView, which inflates the layout, binds the
 * views and then reads the BottomBar styleable attributes.
 */
package com.draretro.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;


public class BottomBar extends LinearLayout {

    @BindView(R.id.secondary_button)
    OpenSansBoldTextView secondaryButton;

    @BindView(R.id.primary_button)
    OpenSansBoldButton submitButton;

    public BottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated views as children of the bar. This has to
        // happen before binding so that the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.component_bottom_bar, this);
        ButterKnife.bind(this);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, and the array holds only default
        // values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BottomBar, 0, 0);

        a.getBoolean(R.styleable.BottomBar_secondaryButtonVisible, false);
        // The TypedArray must be recycled once reading is done.
        a.recycle();
    }
}
