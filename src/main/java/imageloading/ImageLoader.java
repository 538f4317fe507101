package imageloading;

import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import image.ImageLoader2;

/**
 * Loads a remote image into an ImageView (Picasso, through ImageLoader2), shimmering the loading
 * layout, if any, until the load ends; circle crops it to a circle (avatars).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ShimmerFrameLayout loadingView, boolean circle, ImageView target) {
        ImageLoader2.loadImage(target.getContext(), target, circle, url, loadingView, null, null, null);
    }
}
