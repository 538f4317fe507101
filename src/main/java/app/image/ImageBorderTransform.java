package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds an image's corners with the given radius (px), inset by margin (px) on every side; with
 * a CornerType only those corners are rounded (TOP: the two upper ones).
 */
public class ImageBorderTransform implements Transformation {

    /** Which corners are rounded. */
    public enum CornerType {
        ALL,
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public ImageBorderTransform(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public ImageBorderTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // Squares off the lower corners again.
            float top = Math.max(margin, source.getHeight() - margin - radius);
            canvas.drawRect(new RectF(margin, top, source.getWidth() - margin, source.getHeight() - margin), paint);
        }
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "border(radius=" + radius + ", margin=" + margin + ", corners=" + cornerType + ")";
    }
}
