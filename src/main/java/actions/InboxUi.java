package actions;

import com.draretro.data.model.ActionItem;

import java.util.List;

/**
 * The inbox: shows every action item allowed there, newest first.
 */
public interface InboxUi extends ActionItemUi {
    void setItems(List<ActionItem> items);
}
