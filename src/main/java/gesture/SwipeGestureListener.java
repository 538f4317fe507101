package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A touch listener that turns the gestures on its view into calls: a tap, a double tap, a long
 * press, a pinch and a fling in one of four directions. Each call returns whether it consumed the
 * gesture; all return false unless overridden. An upward fling calls onSwipeUp, which by default
 * asks onSwipeTop (the name some screens use); a downward fling likewise onSwipeDown, then
 * onSwipeBottom.
 */
public abstract class SwipeGestureListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return onPinch();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean scaled = scaleDetector.onTouchEvent(event) && scaleDetector.isInProgress();
        return gestureDetector.onTouchEvent(event) || scaled;
    }

    public boolean onTap() {
        return false;
    }

    public boolean onDoubleTap() {
        return false;
    }

    public boolean onLongPress() {
        return false;
    }

    public boolean onPinch() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeUp() {
        return onSwipeTop();
    }

    public boolean onSwipeDown() {
        return onSwipeBottom();
    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Must be true, or the detector sees none of the gesture's later events.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return onTap();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return SwipeGestureListener.this.onDoubleTap();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            SwipeGestureListener.this.onLongPress();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    return diffX > 0 ? onSwipeRight() : onSwipeLeft();
                }
            } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                return diffY > 0 ? onSwipeDown() : onSwipeUp();
            }
            return false;
        }
    }
}
