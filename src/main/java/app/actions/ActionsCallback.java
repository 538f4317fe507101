/*
 * Receives the action items a provider built when its load completes.
 */
package app.actions;

import com.draretro.data.model.ActionItem;

import java.util.List;

public interface ActionsCallback {
    void onActionsLoaded(List<ActionItem> actionItems);
}
