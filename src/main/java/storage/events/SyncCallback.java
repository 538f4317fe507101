package storage.events;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

/**
 * Callback that reports dropped log events with a reason, returns the current client metrics and
 * flushes.
 */
public interface SyncCallback {

    void report(long user_id, LogEventDropped.Reason type, String response);

    ClientMetrics current();

    void flush();
}
