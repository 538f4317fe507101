/*
 * View binding for a shimmer list item whose root is a LinearLayout. inflate builds the layout and
 * hands it to bind. bind looks up seven required child views by ID in a fixed order, stops at the
 * first that is absent and reports it by name in an exception. Otherwise it wraps the views and
 * the root in an immutable holder that getRoot exposes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding implements
        ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    private ShimmerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
            @NonNull ImageView iconView, @NonNull ShimmerFrameLayout shimmerContainer,
            @NonNull ImageView secondaryIcon, @NonNull TextView descriptionText,
            @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.iconView = iconView;
        this.shimmerContainer = shimmerContainer;
        this.secondaryIcon = secondaryIcon;
        this.descriptionText = descriptionText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
     * parameters, then adds the view itself; attachToParent true therefore requires a non-null
     * parent.
     */
    @NonNull
    public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_velvazo_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view. If every child is found but the
     * root is not a LinearLayout, it throws ClassCastException at the final cast.
     */
    @NonNull
    public static ShimmerItemBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so after a break it identifies the absent view.
        int id;
        missingId: {
            id = R.id.report_folder_action_text;
            // Lookups search the descendants of rootView, not rootView itself. Example: if
            // report_folder_shimmer_container is absent, the first two lookups succeed, id holds
            // that container's ID, and the four later lookups never run.
            TextView actionText = ViewBindings.findChildViewById(rootView, R.id.report_folder_action_text);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.report_folder_icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.report_folder_icon_view);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.report_folder_shimmer_container;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, R.id.report_folder_shimmer_container);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.report_folder_secondary_icon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, R.id.report_folder_secondary_icon);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.report_folder_description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.report_folder_description_text);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.report_folder_subtitle_text;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, R.id.report_folder_subtitle_text);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.report_folder_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.report_folder_title_text);
            if (titleText == null) {
                break missingId;
            }

            return new ShimmerItemBinding((LinearLayout) rootView, actionText, iconView,
                    shimmerContainer, secondaryIcon, descriptionText, subTitleText, titleText);
        }
        // Reached only by a break. The resource name is appended to the message, and an ID unknown
        // to the resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
