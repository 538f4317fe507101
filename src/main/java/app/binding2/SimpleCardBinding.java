/*
 * Holds four views of a simple card (text, image, frame and a plain divider view). A concrete
 * subclass such as SimpleImageBinding supplies them, and the constructor stores them by position.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

public abstract class SimpleCardBinding extends ViewDataBinding {

    @NonNull
    public final OpenSansTextView textView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameView;

    /**
     * Typed only as View, so any view class that the subclass passes fits here.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments are stored in the same order they are declared.
     */
    protected SimpleCardBinding(Object bindingComponent, View view, int localFieldCount, OpenSansTextView openSansTextView, ImageView imageView2, FrameLayout frameLayout, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.textView = openSansTextView;
        this.imageView = imageView2;
        this.frameView = frameLayout;
        this.dividerView = view2;
    }
}
