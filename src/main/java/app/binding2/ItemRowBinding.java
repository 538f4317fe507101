/*
 * Looks up the icon, body and title views inside a row layout whose root is a LinearLayout, and
 * holds them for direct access. inflate creates the layout and hands it to bind. bind finds each
 * child by id and builds the binding only when all three exist; otherwise it throws, naming the
 * missing resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public final class ItemRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final OpenSansTextView bodyText;

    @NonNull
    public final OpenSansBoldTextView titleText;

    private ItemRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull OpenSansTextView bodyText, @NonNull OpenSansBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false, so the root gets layout params generated from
        // the parent. The root is then added to the parent only when attachToParent is true.
        View root = inflater.inflate(2131558639, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so on a miss it still holds the id of the view
            // that was not found. For example, if the icon and body are found but the title is
            // not, the message names the third id's resource.
            id = 2131362145;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362146;
            OpenSansTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131362147;
            OpenSansBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemRowBinding((LinearLayout) rootView, iconImage, bodyText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
