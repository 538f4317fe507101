/*
 * A ViewPager whose swiping can be switched off at runtime through setPagingEnabled; it starts
 * enabled.
 */
package com.draretro.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public LockableViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits while paging is off, here and in onTouchEvent, so ViewPager neither
        // intercepts touches from its children nor consumes them as swipes.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
