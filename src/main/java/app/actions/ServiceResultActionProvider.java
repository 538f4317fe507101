/*
 * Offers a single UV information action item once isResultStale holds, reading its inputs from the
 * shared TinyDB store. start checks at once. If the check fails, start registers a preference
 * listener that checks again whenever the end time stamp key changes. Both paths lead to
 * emitUvIndexAction, which decides from the analyzed level whether the callback gets the item.
 */
package app.actions;

import com.draretro.R;
import app.actions.ActionsCallback;

import android.content.SharedPreferences;

import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.ActionClass;
import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServiceResultActionProvider extends ActionProvider {

    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    public ServiceResultActionProvider(ActionsCallback listener) {
        super(listener);
        // Kept in a field so that stop passes the very object that start registered.
        this.prefsListener =
                (sharedPreferences, key) -> ServiceResultActionProvider.this.onPrefChanged(sharedPreferences, key);
    }

    private ActionItem buildInfoItem() {
        Calendar calendar = Calendar.getInstance();
        // The item's date is now plus one day, since adding to DAY_OF_WEEK moves the date forward
        // the same way as DAY_OF_MONTH.
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        return new ActionItem(
                ActionClass.INFO,
                80,
                new ActionData(R.string.action_uv_title),
                new ActionData(R.string.action_uv_cta),
                new ActionData(R.string.action_uv_link),
                null,
                false,
                new ActionData(R.drawable.ic_action_uv),
                calendar.getTime()
        );

    }

    // True when the stored end time stamp is later than the start time stamp
    private boolean isResultStale() {
        // Example: start 100 and end 150 give -50, so true; with neither key stored both read 0,
        // the difference is 0 and the result is false.
        return SingleTinyDB.tinyDB.getLong("serviceResultStartTimeStamp", 0)
                - SingleTinyDB.tinyDB.getLong("serviceResultEndTimeStamp", 0)
                < 0L;
    }

    private void onPrefChanged(SharedPreferences preferences, String key) {
        if ("serviceResultEndTimeStamp".equals(key) && isResultStale()) {
            emitUvIndexAction();
        }
    }

    // Only analyzed UV index levels 3 to 5 produce an action item
    private void emitUvIndexAction() {
        final int uvIndexLevel = SingleTinyDB.tinyDB.getInt("uvIndexAnalyzed");
        // Other levels still set loaded but report nothing to the callback.
        if (uvIndexLevel != 3 && uvIndexLevel != 4 && uvIndexLevel != 5) {
            loaded = true;
            return;
        }
        List<ActionItem> actions = new ArrayList<>();
        actions.add(buildInfoItem());
        loaded = true;
        listener.onActionsLoaded(actions);
    }

    @Override
    public void start() {
        if (isResultStale()) {
            emitUvIndexAction();
        } else {
            // Marked loaded at once although no item was reported; a later change of the end time
            // stamp may still emit one through the listener.
            SingleTinyDB.tinyDB.addOnChangeListener(prefsListener);
           loaded = true;
        }
    }

    @Override
    public void stop() {
        SingleTinyDB.tinyDB.removeOnChangeListener(prefsListener);
    }
}
