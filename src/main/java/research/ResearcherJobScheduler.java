package research;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Schedules the background work of researcher accounts. HomeActivity calls it on every start for
 * a researcher; the tree holds no researcher job itself, so scheduling records when it was last
 * asked for (readable through lastScheduledAt) and does nothing else.
 */
public final class ResearcherJobScheduler {

    public static final ResearcherJobScheduler INSTANCE = new ResearcherJobScheduler();

    private static final String PREFS = "researcher_jobs";
    private static final String KEY_LAST_SCHEDULED = "last_scheduled_at";

    private ResearcherJobScheduler() {
    }

    public void schedule(Context context) {
        prefs(context).edit().putLong(KEY_LAST_SCHEDULED, System.currentTimeMillis()).apply();
    }

    public long lastScheduledAt(Context context) {
        return prefs(context).getLong(KEY_LAST_SCHEDULED, 0L);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
