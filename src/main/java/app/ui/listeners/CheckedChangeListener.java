/*
 * Adapts checked-state changes of a compound button into calls on a callback tagged with a fixed
 * position. This lets one callback serve many rows; for example, position 3 forwards
 * onItemChecked(3, button, isChecked).
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckedCallback callback;

    /**
     * Fixed at construction; create a new listener if the item moves.
     */
    final int position;

    public CheckedChangeListener(CheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.onItemChecked(position, buttonView, isChecked);
    }

    public interface CheckedCallback {

        void onItemChecked(int position, CompoundButton buttonView, boolean isChecked);
    }
}
