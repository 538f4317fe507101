// Stand-in for ML Kit's GmsDocumentScanning (com.google.mlkit.vision.documentscanner), which is not
// served here: the scan is a device camera feature. The client's start intent opens no camera and
// nothing on this machine answers it, so a scan ends with no pages, as a cancelled one does. A
// test hands a scan back by delivering its own activity result built with
// GmsDocumentScanningResult.toResultIntent (pages and/or a PDF) to the launcher that started it.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanning {

    /** The action of the (unanswered) scan intent the client hands out. */
    public static final String ACTION_SCAN = "com.google.mlkit.vision.documentscanner.action.SCAN";

    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return activity -> {
            Intent scan = new Intent(ACTION_SCAN).setPackage(activity.getPackageName());
            scan.putExtra("pageLimit", options.getPageLimit());
            PendingIntent pending = PendingIntent.getActivity(
                    activity, 0, scan, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            IntentSender sender = pending.getIntentSender();
            Task<IntentSender> task = Tasks.forResult(sender);
            return task;
        };
    }
}
