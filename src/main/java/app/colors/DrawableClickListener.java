/*
 * Touch listener that detects taps on a TextView's right-hand compound drawable, with a widened
 * hit area, and hands them to the subclass through onDrawableClicked.
 */
package app.colors;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DrawableClickListener implements View.OnTouchListener {

    private Drawable drawable;

    public DrawableClickListener(TextView view) {
        // getCompoundDrawables returns left, top, right and bottom. Index 2 is the right drawable,
        // which stays null if none is set, and that disables the listener.
        Drawable[] drawables = view.getCompoundDrawables();
        if (drawables.length == 4)
            this.drawable = drawables[2];
    }

    public abstract boolean onDrawableClicked();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press is tested, so moves and releases always fall through and return
        // false.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = drawable.getBounds();
            // extra touch area around the right drawable, in pixels
            int extraPadding = 100;
            // Example: a view 500 px wide with paddingRight 20 and a 40 px drawable accepts x from
            // 360 to 580, so touches slightly outside the view still count.
            if (x >= (view.getWidth() - bounds.width() - extraPadding) && x <= (view.getWidth() - view.getPaddingRight() + extraPadding)
                    && y >= (view.getPaddingTop() - extraPadding) && y <= (view.getHeight() - view.getPaddingBottom() + extraPadding)) {
                // The subclass's return value decides whether the touch event is consumed.
                return onDrawableClicked();
            }
        }
        return false;
    }
}
