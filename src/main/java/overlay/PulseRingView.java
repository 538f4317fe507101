/*
 * Draws two circles at the view centre: a small white filled dot and a larger, partly transparent
 * stroked ring. The sizes are fixed once in the constructor from the display metrics, and
 * onSizeChanged only moves the centre.
 */
package overlay;

import com.draretro.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class PulseRingView extends View {
    private float centerX = 0.0f;
    private final int innerRadius;
    private final Paint fillPaint;
    private final Paint ringPaint;
    private float centerY = (float) 0.0;
    private final int outerRadius;

    public PulseRingView(Context context) {
        super(context);
        this.ringPaint = new Paint();
        this.fillPaint = new Paint();
        // Converts one unit to pixels, and the radii and stroke width are multiples of it; for
        // example, a factor of 3 gives an 18 px dot, a 225 px ring and a 9 px stroke.
        float applyDimension = TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
        this.innerRadius = (int) (6.0f * applyDimension);
        this.outerRadius = (int) (75.0f * applyDimension);
        this.ringPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.camera_overlay_arc, null));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(3.0f * applyDimension);
        // An alpha of 190 out of 255 leaves the ring partly transparent.
        this.ringPaint.setAlpha(190);
        this.ringPaint.setAntiAlias(true);
        // As an int colour, -1 is 0xFFFFFFFF, which is opaque white.
        this.fillPaint.setColor(-1);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        canvas.drawCircle(centerX, centerY, (float) this.innerRadius, this.fillPaint);
        canvas.drawCircle(centerX, centerY, (float) this.outerRadius, this.ringPaint);
    }

    protected void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        // Integer division truncates, so a width of 1081 puts the centre at 540.
        this.centerX = n / 2;
        this.centerY = n2 / 2;
    }
}
