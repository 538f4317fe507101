package actions;

import com.draretro.data.model.ActionItem;

/**
 * The home action bar: shows the single top action item.
 */
public interface ActionBarUi extends ActionItemUi {
    void setItem(ActionItem item);
}
