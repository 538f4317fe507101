package actions;

/**
 * A screen that shows action items from ActionItemManager; it is told whether any is unread.
 */
public interface ActionItemUi {
    void setUnread(boolean hasUnread);
}
