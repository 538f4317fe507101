/*
 * View binding for card_layout that finds seven required child views by id under a root view and
 * exposes them as public final fields. bind checks the ids in a fixed order, stops at the first
 * one it cannot find, and throws a NullPointerException that names that resource, so a binding it
 * returns has no null fields. inflate attaches the layout to a non-null parent and binds against
 * that parent, so getRoot returns the parent.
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

public final class CardLayoutBinding implements ViewBinding {

    /**
     * Root view the children were found under; getRoot returns it.
     */
    private final View rootView;
    public final MaterialButton button;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final LinearProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    private CardLayoutBinding(View rootView, MaterialButton button, ImageView primaryImage, ImageView secondaryImage, LinearProgressIndicator progressIndicator, TextView titleText, TextView subtitleText, TextView detailText) {
        this.rootView = rootView;
        this.button = button;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public static CardLayoutBinding bind(View rootView) {
        // i is set to each id just before its lookup, so after the nested checks it holds the id
        // of the first view that was not found.
        int i = R.id.button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (materialButton != null) {
            i = R.id.primaryImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.secondaryImage;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.progressIndicator;
                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, i);
                    if (linearProgressIndicator != null) {
                        i = R.id.titleText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            i = R.id.subtitleText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView2 != null) {
                                i = R.id.detailText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView3 != null) {
                                    return new CardLayoutBinding(rootView, materialButton, imageView, imageView2, linearProgressIndicator, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // With a non-null root, LayoutInflater attaches the inflated views to parent, so the
            // children are looked up under parent itself.
            inflater.inflate(R.layout.card_layout, parent);
            return bind(parent);
        }
        // The layout is always attached to a parent, so without one there would be no view to bind
        // against.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
