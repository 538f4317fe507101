// Stand-in for ML Kit's document scanner client (com.google.mlkit.vision.documentscanner), which is
// not served here: the scan is a device camera feature. Only the member the app calls.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public interface GmsDocumentScanner {

    /** The IntentSender that opens the scan screen; its answer comes back as an activity result. */
    Task<IntentSender> getStartScanIntent(Activity activity);
}
