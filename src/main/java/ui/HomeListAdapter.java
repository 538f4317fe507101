/*
 * Adapts an expandable home list with three row kinds: folder rows, spot-group rows with an expand
 * arrow, and plain text rows. onCreateViewHolder maps the view type number to a layout and holder.
 * onBindViewHolder reads the type again and binds the item found in visibleItems at the same
 * position. Each item kind is an abstract ExpandableItem carrying public data fields that the
 * holders read.
 */
package ui;

import com.draretro.R;
import app.base.BaseRecyclerAdapter;
import app.base.ExpandableAdapter;

import app.bodymap.BodyRegion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretro.data.model.Folder;
import com.draretro.ui.domains.home.HomeListItemViewHolder;

import java.util.List;

public class HomeListAdapter extends ExpandableAdapter {

    /**
     * Holds the folder that the folder row's holder binds.
     */
    public static abstract class FolderItem extends ExpandableItem {
        public Folder folder;

        protected FolderItem() {
            super(0);
        }
    }

    /**
     * Holds a region, its spots, an optional icon and a highlight flag for one spot-group row.
     */
    public static abstract class SpotListItem extends ExpandableItem {
        public BodyRegion spotInfo;
        public List spots;
        public Integer iconRes;
        public boolean highlighted;

        protected SpotListItem() {
            super(0);
        }
    }

    public static abstract class TextItem extends ExpandableItem {
        public String text;

        protected TextItem() {
            super(0);
        }
    }

    /**
     * Passes the arrow view to the expandable base. bindArrow runs the base arrow logic first and
     * then fills the labels.
     */
    public class SpotViewHolder extends ExpandableViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;
        private ImageView statusView;

        public SpotViewHolder(View itemView) {
            super(itemView, itemView.findViewById(R.id.home_spot_arrow));
            titleView = itemView.findViewById(R.id.home_spot_title);
            subtitleView = itemView.findViewById(R.id.body_map_region_label);
            iconView = itemView.findViewById(R.id.home_spot_icon);
            statusView = itemView.findViewById(R.id.home_spot_status);
        }

        @Override
        public void bindArrow(int position) {
            super.bindArrow(position);
            // A non-spot item at this position leaves the recycled views showing their old
            // content.
            ExpandableItem item = (ExpandableItem) visibleItems.get(position);
            if (item instanceof SpotListItem) {
                SpotListItem spotItem = (SpotListItem)item;
                titleView.setText(spotItem.spotInfo.getLabel(context));
                // spots must be non-null. A count of exactly one uses body_map_region_no_spots.
                // Any other count, zero included, replaces [SPOTS], so 3 spots put "3" into the
                // template.
                int spotCount = spotItem.spots.size();
                if (spotCount == 1) {
                    subtitleView.setText(itemView.getContext().getString(R.string.body_map_region_no_spots));
                } else {
                    subtitleView.setText(itemView.getContext().getString(R.string.body_map_region_spots).replace("[SPOTS]", String.valueOf(spotCount)));
                }

                // Both branches set visibility because holders are reused. A null icon uses GONE,
                // so it takes no space.
                if (spotItem.iconRes != null) {
                    iconView.setImageResource(spotItem.iconRes);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // The status view is shown only for highlighted items.
                statusView.setVisibility(spotItem.highlighted ? View.VISIBLE : View.GONE);
            }
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The text row looks up the home_spot_title id inside its own layout.
            textView = itemView.findViewById(R.id.home_spot_title);
        }

        public void bindText(int position) {
            ExpandableItem item = (ExpandableItem) visibleItems.get(position);
            // A non-text item leaves the previous text in place.
            if (item instanceof TextItem) {
                TextItem textItem = (TextItem)item;
                textView.setText(textItem.text);
            }

        }
    }

    private final BaseRecyclerAdapter.OnItemSelectedListener listener;
    /**
     * listener and compact are handed to each folder holder when it is created.
     */
    private final boolean compact;

    public HomeListAdapter(Context context, BaseRecyclerAdapter.OnItemSelectedListener listener, boolean compact) {
        super(context);
        this.listener = listener;
        this.compact = compact;
    }

    // View type 1000 is a spot row, 1002 a text row, any other type a folder row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1000:
                holder = new SpotViewHolder(inflate2(R.layout.item_home_spots, parent));
                break;
            case 1002:
                holder = new TextViewHolder(inflate2(R.layout.item_home_text, parent));
                break;
            default:
                holder = new HomeListItemViewHolder(inflate2(R.layout.item_home_folder, parent), listener, compact);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again so each cast matches the holder that onCreateViewHolder built for
        // the same type. A mismatch would throw ClassCastException.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1000:
                ((SpotViewHolder)holder).bindArrow(position);
                break;

            case 1002:
                ((TextViewHolder)holder).bindText(position);
                break;

            default:
                ExpandableItem item = (ExpandableItem) visibleItems.get(position);
                // Only a FolderItem is bound. Any other item in a folder-type slot keeps its old
                // content.
                if (item instanceof FolderItem) {
                    ((HomeListItemViewHolder)holder).bind(((FolderItem)item).folder);
                }
                break;
        }
    }
}
