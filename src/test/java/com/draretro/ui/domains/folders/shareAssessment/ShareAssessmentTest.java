/*
 * Opens the report-sharing screen for one smart check made in setup, with the session stored so
 * that requests carry it. Tapping the share action downloads the report and starts a chooser. The
 * test opens the send intent inside the chooser, follows its content Uri to a file in the app's
 * cache, and reads the file's start. Tapping cancel must finish the screen.
 */
package com.draretro.ui.domains.folders.shareAssessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.draretro.R;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Accounts;
import backend.Folders;
import backend.MainThread;
import backend.StandInServer;
import backend.Ui;

/** A check's report: the PDF fetched from the health-report host and handed to the share chooser; cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareAssessmentTest {

    private final StandInServer server = new StandInServer();
    private int checkId;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        checkId = Folders.check(server, session, "Mole");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void sharesTheDownloadedReport() throws Exception {
        ShareAssessmentInterstitialActivity share = open();
        Ui.text(share, R.string.share_interstitial_activity_action).performClick();
        // Lets the download complete and the chooser start before the started intent is read.
        MainThread.idle();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and stream are read
        // from the wrapped intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF is shared as a content Uri under the app's provider authority, not as a plain
        // file path.
        assertEquals("com.draretro.provider", stream.getAuthority());
        // The file is found by the Uri's last segment directly under the cache directory, so this
        // holds only while the download is saved there under that name.
        File pdf = new File(share.getCacheDir(), stream.getLastPathSegment());
        // Every PDF file begins with the bytes "%PDF", so this shows a real document was saved,
        // not an error body.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    @Test
    public void cancelCloses() {
        ShareAssessmentInterstitialActivity share = open();
        Ui.text(share, R.string.cancel).performClick();
        MainThread.idle();
        assertTrue(share.isFinishing());
    }

    /**
     * Uses the extras a single-report share needs: share type, assessment id and assessment type.
     */
    private ShareAssessmentInterstitialActivity open() {
        // The intent a check's share button starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAssessmentInterstitialActivity.class)
                .putExtra("shareType", ShareAssessmentInterstitialActivity.ShareType.SINGLE_REPORT)
                .putExtra("assessmentId", checkId).putExtra("assessmentType", Analysis.AssessmentType.SMART_CHECK);
        return Robolectric.buildActivity(ShareAssessmentInterstitialActivity.class, intent).setup().get();
    }
}
