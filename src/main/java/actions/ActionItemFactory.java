package actions;

import com.draretro.R;
import com.draretro.data.model.ActionClass;
import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;

/**
 * Builds the action items the app shows on its own, without a provider.
 */
public final class ActionItemFactory {

    private ActionItemFactory() {
    }

    /**
     * The info item the action bar shows when no loaded item is allowed there.
     */
    public static ActionItem createDefaultInfoActionItem() {
        return new ActionItem(ActionClass.INFO, 0, new ActionData(R.string.action_bar_default_info), null, null,
                null, false, null, null);
    }
}
