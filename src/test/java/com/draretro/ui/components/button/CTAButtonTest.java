/*
 * Puts a CTAButton in a bare activity, taps it with touch events and counts the clicks its
 * listener gets, first while it is loading and then after loading ends.
 */
package com.draretro.ui.components.button;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The call-to-action button: while it loads it takes no clicks, and afterwards it does again. */
@RunWith(RobolectricTestRunner.class)
public class CTAButtonTest {

    @Test
    public void loadingBlocksClicksUntilItEnds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CTAButton button = new CTAButton(activity);
        activity.setContentView(button);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        // While loading, a full tap must not reach the listener.
        button.setLoading(true);
        tap(button);
        assertEquals(0, clicks[0]);

        button.setLoading(false);
        tap(button);
        assertEquals(1, clicks[0]);
    }

    /**
     * Sends a down and then an up at (1,1), 50 ms apart, so the click goes through the view's
     * touch handling instead of performClick. Android posts the resulting click to the main
     * looper, so the looper is idled afterwards.
     */
    private static void tap(CTAButton button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
