/*
 * Holds the root of an inflated fragment_info_bottom_sheet and its three text views, which the
 * private constructor looks up by id once. inflate is the only way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.draretro.R;

/** View binding of fragment_info_bottom_sheet: title, description and the action text. */
public final class ListItemLayoutWithEndImageView2 {
    private final View root;
    public final TextView listItemTitleView;
    public final TextView listItemDescriptionView;
    public final TextView listItemTitleTextView;

    private ListItemLayoutWithEndImageView2(View root) {
        this.root = root;
        listItemTitleView = root.findViewById(R.id.list_item_title_view);
        listItemDescriptionView = root.findViewById(R.id.list_item_description_view);
        listItemTitleTextView = root.findViewById(R.id.list_item_title_text_view);
    }

    public View getRoot() {
        return root;
    }

    public static ListItemLayoutWithEndImageView2 inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's parent and attach flag pass straight through, and the returned view
        // becomes the root that every lookup searches.
        return new ListItemLayoutWithEndImageView2(inflater.inflate(R.layout.fragment_info_bottom_sheet, parent, attachToParent));
    }
}
