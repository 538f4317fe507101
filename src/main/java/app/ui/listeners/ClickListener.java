/*
 * Forwards clicks to ClickCallback together with the position given at construction, so one
 * callback can tell list items apart.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;

    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClicked(position, v);
    }

    public interface ClickCallback {

        void onItemClicked(int position, View view);
    }
}
