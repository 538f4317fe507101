package storage.events;

import reporting.Report;
import reporting.ReportState;

/**
 * Results are reported per user id and report type.
 */
public interface SyncCallback {

    void report(long user_id, Report.Type type, String response);

    ReportState current();

    void flush();
}
