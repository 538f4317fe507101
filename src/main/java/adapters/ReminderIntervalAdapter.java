/*
 * Fills a spinner with reminder frequency choices and shows each one by its string resource rather
 * than by its toString. The constructor adds the given intervals in their order and drops those of
 * 0 days when isJourney is set. Both the closed spinner and its drop-down rows go through
 * bindName.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draretro.data.model.ReminderInterval;

import java.util.List;

/**
 * The reminder frequency choices (ReminderInterval: a string resource and a number of days) for
 * the reminders spinner. In the reminder journey the "never" choice (0 days) is left out.
 */
public class ReminderIntervalAdapter extends ArrayAdapter<ReminderInterval> {

    public ReminderIntervalAdapter(Context context, List<ReminderInterval> intervals, boolean isJourney) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (ReminderInterval interval : intervals) {
            // Example: with intervals of 0, 7 and 30 days and isJourney true, only 7 and 30 are
            // added, so position 0 is the 7-day choice.
            if (isJourney && interval.getValue() == 0) continue;
            add(interval);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The row layouts are TextViews, so the text set by the superclass is replaced with the
     * interval's name resource; any other view is returned unchanged.
     */
    private View bindName(View view, int position) {
        ReminderInterval interval = getItem(position);
        if (view instanceof TextView && interval != null) {
            ((TextView) view).setText(interval.getNameId());
        }
        return view;
    }
}
