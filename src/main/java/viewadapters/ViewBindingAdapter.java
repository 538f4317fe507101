package viewadapters;

import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The app's own binding adapters, which the data-binding classes call for the attributes the
 * library adapters don't cover: shown or gone, enabled, tints and text colours, images, and text
 * whose links can be tapped. A null flag counts as false.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** VISIBLE when true, GONE otherwise. */
    @BindingAdapter("visible")
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("visibility")
    public static void setVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }

    /** A progress view is shown while its work runs. */
    @BindingAdapter("showProgress")
    public static void setShowProgress(View progress, Boolean show) {
        setVisible(progress, show);
    }

    @BindingAdapter("enabled")
    public static void setEnabled(View view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /** Tints an image's drawable, or any other view's background, with one colour. */
    @BindingAdapter("tint")
    public static void setTint(View view, int color) {
        setTintList(view, ColorStateList.valueOf(color));
    }

    @BindingAdapter("tintColor")
    public static void setTintColor(View view, int color) {
        setTint(view, color);
    }

    @BindingAdapter("tintList")
    public static void setTintList(View view, ColorStateList colors) {
        if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, colors);
        } else {
            ViewCompat.setBackgroundTintList(view, colors);
        }
    }

    @BindingAdapter("backgroundTint")
    public static void setBackgroundTint(View view, ColorStateList colors) {
        ViewCompat.setBackgroundTintList(view, colors);
    }

    @BindingAdapter("colorStateList")
    public static void setColorStateList(View view, ColorStateList colors) {
        setBackgroundTint(view, colors);
    }

    @BindingAdapter("textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    @BindingAdapter("color")
    public static void setColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** A null or 0 resource leaves the image as it is. */
    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView view, Integer resource) {
        if (resource != null && resource != 0) {
            view.setImageResource(resource);
        }
    }

    /**
     * Loads the image at url into the view; the shimmer runs until the load ends, either way. A
     * null or empty url only stops the shimmer.
     */
    @BindingAdapter({"imageUrl", "shimmer"})
    public static void loadImage(ImageView view, String url, ShimmerFrameLayout shimmer) {
        if (url == null || url.isEmpty()) {
            if (shimmer != null) {
                shimmer.stopShimmer();
            }
            return;
        }
        if (shimmer != null) {
            shimmer.startShimmer();
        }
        Picasso.get().load(url).into(view, new Callback() {
            @Override
            public void onSuccess() {
                if (shimmer != null) {
                    shimmer.stopShimmer();
                }
            }

            @Override
            public void onError(Exception e) {
                if (shimmer != null) {
                    shimmer.stopShimmer();
                }
            }
        });
    }

    /** When true, links (clickable spans) in the text can be tapped. */
    @BindingAdapter("enableLinks")
    public static void enableLinks(TextView view, Boolean enable) {
        if (Boolean.TRUE.equals(enable)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @BindingAdapter("clickableLinks")
    public static void setClickableLinks(TextView view, Boolean enable) {
        enableLinks(view, enable);
    }

    @BindingAdapter("textOption")
    public static void setTextOption(TextView view, Boolean enable) {
        enableLinks(view, enable);
    }

    @BindingAdapter("booleanAttribute")
    public static void bindBooleanAttribute(TextView view, Boolean enable) {
        enableLinks(view, enable);
    }

    @BindingAdapter("booleanAttr")
    public static void setBooleanAttribute(TextView view, Boolean enable) {
        enableLinks(view, enable);
    }

    @BindingAdapter("focusableLinks")
    public static void setFocusable(TextView view, Boolean enable) {
        enableLinks(view, enable);
    }
}
