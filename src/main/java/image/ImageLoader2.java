/*
 * loadImage builds one Picasso request per call and wraps the caller's Callback, so either outcome
 * stops the shimmer before the caller hears of it. A blank url stops the shimmer without sending
 * any request. CircleTransformation is added only when circle is set, and its constant key keeps
 * circular results apart from uncropped ones in Picasso's cache.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads a remote image into an ImageView with Picasso, shimmering the given loading layout until
 * the image (or the error drawable) is shown. circle crops the image to a circle (avatars, scan
 * icons). A blank url shows the placeholder and stops the shimmer. The callback, if any, is told
 * the outcome.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadImage(Context context, ImageView target, boolean circle, String url,
                                 ShimmerFrameLayout loadingView, Drawable placeholder, Drawable error,
                                 Callback callback) {
        // Cancelling first keeps an earlier load still pending for this view from replacing the
        // placeholder later. The caller's onError gets an IllegalArgumentException, so a blank url
        // reads as a failure.
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(target);
            target.setImageDrawable(placeholder);
            stopShimmer(loadingView);
            if (callback != null) {
                callback.onError(new IllegalArgumentException("no image url"));
            }
            return;
        }
        // The shimmer starts only after the blank-url check, so that branch never starts a shimmer
        // it would then have to stop.
        if (loadingView != null) {
            loadingView.startShimmer();
        }
        RequestCreator request = Picasso.get().load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        if (circle) {
            request.transform(new CircleTransformation());
        }
        // Both outcomes stop the shimmer before forwarding, so the caller's callback runs with the
        // shimmer already hidden.
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
                stopShimmer(loadingView);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                stopShimmer(loadingView);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    private static void stopShimmer(ShimmerFrameLayout loadingView) {
        if (loadingView != null) {
            loadingView.stopShimmer();
            // Stopping halts the animation, and hiding also removes the shimmer overlay so the
            // loaded image shows plainly.
            loadingView.hideShimmer();
        }
    }

    private static final class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The crop is a centred square of the shorter side. A 300x200 source gives size 200
            // and a shift of -50 in x and 0 in y, so source columns 50 to 249 fill the output.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            // Picasso expects a transformation that returns a new bitmap to recycle its input.
            if (output != source) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
