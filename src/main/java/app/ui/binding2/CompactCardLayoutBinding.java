/*
 * View binding for compact_card_layout that finds five required child views under a root and
 * exposes them as fields. bind checks the compactButton id first and the other ids after it, stops
 * at the first missing view, and throws a NullPointerException naming it; inflate attaches the
 * layout to a required parent and binds the parent, which getRoot then returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.draretro.R;

public final class CompactCardLayoutBinding implements ViewBinding {

    private final View rootView;
    public final MaterialButton button;
    public final ImageView primaryImage;
    public final LinearProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView subtitleText;

    private CompactCardLayoutBinding(View rootView, MaterialButton button, ImageView primaryImage, LinearProgressIndicator progressIndicator, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.primaryImage = primaryImage;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static CompactCardLayoutBinding bind(View rootView) {
        // i always holds the id being checked, so the exception after the nested checks names the
        // view that was not found.
        int i = R.id.compactButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (materialButton != null) {
            i = R.id.primaryImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.progressIndicator;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, i);
                if (linearProgressIndicator != null) {
                    i = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        i = R.id.subtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView2 != null) {
                            return new CompactCardLayoutBinding(rootView, materialButton, imageView, linearProgressIndicator, textView, textView2);
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point; the id is converted to its resource name for
        // the error text.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CompactCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // Passing parent as root attaches the inflated children to it, so bind searches the
            // parent directly.
            inflater.inflate(R.layout.compact_card_layout, parent);
            return bind(parent);
        }
        // A null parent is rejected because the layout is always attached and bound through its
        // parent.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
