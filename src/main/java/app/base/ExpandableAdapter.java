/*
 * Adapter for a flat list of headers and child rows, where children (view type 1001) follow their
 * header and are shown only while that header is expanded. allItems holds the full list and
 * visibleItems the rows on screen, while itemPositions maps each visible position to its index in
 * allItems; expandedStates records expanded headers by that allItems index. Tapping a row calls
 * toggleItem through its view holder, which expands or collapses the row and, in selection mode 1,
 * collapses every other expanded header of type 1000.
 */
package app.base;

import com.draretro.R;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter extends RecyclerView.Adapter {
    protected List visibleItems;
    protected List allItems;
    /**
     * Keyed by allItems index rather than visible position, so the state survives rows shifting as
     * others expand; a present key (value 1) means expanded.
     */
    private SparseIntArray expandedStates;
    /**
     * Parallel to visibleItems: entry k is the allItems index of visible row k.
     */
    private List itemPositions;
    private int selectionMode;

    public static void resetRotation(View v) {
        v.animate()
                .setDuration(150)
                .rotation(0);
    }

    public static void rotate(View v, int rotateAngle) {
        v.animate()
                .setDuration(150)
                .rotation(rotateAngle);
    }

    public abstract static class ExpandableItem {
        public int viewType;

        public ExpandableItem(int viewType) {
            this.viewType = viewType;
        }
    }

    public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder {
        int rotationAngle;
        int expandedBackground;
        ImageView arrow;

        public ExpandableViewHolder(View itemView, ImageView arrow) {
            super(itemView);
            rotationAngle = 180;
            expandedBackground = R.color.expanded_row_background;
            this.arrow = arrow;
            // The whole row is the click target; the arrow only shows the state.
            itemView.setOnClickListener(this::onHeaderClicked);
        }

        private void onHeaderClicked(View view) {
            toggleExpanded();
        }

        public ExpandableViewHolder(View itemView, ImageView arrow, int rotationAngle, int expandedBackground) {
            super(itemView);
            this.arrow = arrow;
            this.rotationAngle = rotationAngle;
            this.expandedBackground = expandedBackground;
            itemView.setOnClickListener(this::onArrowClicked);
        }

        private void onArrowClicked(View view) {
            toggleExpanded();
        }

        public void bindArrow(int position) {
            // Sets the state instantly on rebind, without the 150 ms animation used when toggling.
            arrow.setRotation(isExpanded(position) ? rotationAngle : 0);
            itemView.setBackgroundResource(isExpanded(position) ? expandedBackground : R.color.row_background);
        }

        protected void toggleExpanded() {
            // toggleItem returns true when the row has just been expanded. Passing notify false
            // avoids a rebind, so this holder updates its own arrow and background with animation.
            final boolean wasExpanded = toggleItem(getLayoutPosition(), false);
            if (wasExpanded) {
                ExpandableAdapter.rotate(arrow, rotationAngle);
                itemView.setBackgroundResource(expandedBackground);
            } else {
                ExpandableAdapter.resetRotation(arrow);
                itemView.setBackgroundResource(R.color.row_background);
            }
        }

    }

    protected Context context;

    public ExpandableAdapter(Context context) {
        allItems = new ArrayList();
        visibleItems = new ArrayList();
        itemPositions = new ArrayList();
        expandedStates = new SparseIntArray();
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows above it expand or collapse.
        return position;
    }

    public void clearAll() {
        allItems.clear();
        visibleItems.clear();
        expandedStates.clear();
        itemPositions.clear();
        notifyDataSetChanged();
    }

    public void collapseOthers(int position) {
        // Walks from the end so that collapsing a row only shifts rows below it, and the remaining
        // smaller indices i stay valid.
        for (int i = visibleItems.size() - 1; i >= 0; i--) {
            final int viewType = getItemViewType(i);
            final boolean expanded = isExpanded(i);
            if (i == position || viewType != 1000 || !expanded) {
                continue;
            }
            collapseItem(i, true);
        }
    }

    /**
     * Precondition: the row at ayPosition is expanded, because each consecutive child in allItems
     * removes the row just below it. With allItems [H0, C1, C2, H3] and visible [H0, C1, C2, H3],
     * collapseItem(0) removes at index 1 twice and stops at H3.
     */
    public void collapseItem(int ayPosition, boolean notify) {
        int count = 0;
        for (int i = (Integer) itemPositions.get(ayPosition) + 1; i < allItems.size(); i++) {
            if (((ExpandableItem) allItems.get(i)).viewType != 1001) {
                break;
            }
            count++;
            visibleItems.remove(ayPosition + 1);
            itemPositions.remove(ayPosition + 1);
        }

        notifyItemRangeRemoved(ayPosition + 1, count);
        expandedStates.delete((Integer) itemPositions.get(ayPosition));
        if (notify) {
            notifyItemChanged(ayPosition);
        }
    }


    public void expandItem(int dayPosition, boolean notify) {
        int count = 0;
        // j tracks the insert point so children keep their order: from visible [H0, H3] with
        // itemPositions [0, 3], C1 goes to 1 and C2 to 2, giving itemPositions [0, 1, 2, 3].
        for (int i = (Integer) itemPositions.get(dayPosition) + 1, j = dayPosition; i < allItems.size(); i++, j++) {
            ExpandableItem expandableItem = (ExpandableItem) allItems.get(i);

            if (expandableItem.viewType != 1001) {
                break;
            }
            count++;
            visibleItems.add(j + 1, (ExpandableItem) allItems.get(i));
            itemPositions.add(j + 1, i);
        }

        notifyItemRangeInserted(dayPosition + 1, count);
        expandedStates.put((Integer) itemPositions.get(dayPosition), 1);
        if (notify) {
            notifyItemChanged(dayPosition);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ExpandableItem) visibleItems.get(position)).viewType;
    }

    protected View inflate2(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    protected boolean isExpanded(int position) {
        // Absent keys yield the default -1, so headers never expanded report false.
        return expandedStates.get((Integer) itemPositions.get(position), -1) >= 0;
    }

    public void setData(List items) {
        // Keeps the caller's list rather than a copy, so changing it afterwards without another
        // setData puts it out of step with itemPositions. Every header starts collapsed.
        allItems = items;
        List vi = new ArrayList();

        expandedStates.clear();
        itemPositions.clear();

        for (int i = 0; i < items.size(); i++) {
            if (((ExpandableItem) items.get(i)).viewType != 1001) {
                itemPositions.add(i);
                vi.add((ExpandableItem) items.get(i));
            }
        }
        visibleItems = vi;
        notifyDataSetChanged();
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean toggleItem(int position, boolean notify) {
        if (isExpanded(position)) {
            collapseItem(position, notify);
            return false;
        } else {
            expandItem(position, notify);

            if (selectionMode == 1) {
                collapseOthers(position);
            }
        }
        return true;
    }


}
