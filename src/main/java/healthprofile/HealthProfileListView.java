/*
 * View contract extending ProgressListener, with callbacks for loading, retry, showing items or an
 * empty state, and back navigation.
 */
package healthprofile;

import app.base.ProgressListener;
import java.util.List;

public interface HealthProfileListView extends ProgressListener {
    void onItemSelected();

    void loadData();

    void showRetry();

    void hideRetry();

    void showItems(List healthProfileItems);

    void showEmptyState();

    void navigateBack();
}
