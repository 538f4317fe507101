/*
 * Builds CheckSpotActivity on the automatic review, with a capture written to the cache directory
 * and a test server holding a signed-up account. Each test triggers one action on the review and
 * checks the next screen it starts. Confirming uploads the capture and opens the symptom questions
 * with the new analysis id. Retaking counts a retry and opens the camera in automatic mode. An
 * upload made after the session was deleted on the server sends the user back to the splash
 * screen.
 */
package com.draretro.ui.domains.assessment.flow.review.automatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Ui;
import backend.StandInServer;

/** Review of an automatic capture, opened in CheckSpotActivity as the capture handler opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAutomaticPictureTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        // The server's address is set as a system property before any screen is built.
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // Creates PicassoProvider by hand, since Picasso's shared instance takes its context from
        // it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void confirmUploadsTheCaptureAndOpensTheQuestions() throws Exception {
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture()).setup().get();
        // Runs the work the review posted while starting, before its buttons are used.
        shadowOf(Looper.getMainLooper()).idle();

        review.findViewById(R.id.startAssessmentButton).performClick();

        Intent next = Ui.nextStarted(review);
        assertNotNull(next);
        assertEquals(AssessmentQuestionFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        // The intent carries no AnalysisId of its own, so a positive id must have come from the
        // upload.
        assertTrue(next.getIntExtra("AnalysisId", 0) > 0);
    }

    @Test
    public void retakeCountsTheRetryAndReopensTheCamera() throws Exception {
        // Granted first, as retake is expected to start the camera directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserPropertiesTracker tracker = DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker();
        // The count before the tap; the assertion wants it exactly one higher afterwards.
        int retries = tracker.getSessionRetries();

        Ui.tap(review, R.string.automatic_review_retake);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(retries + 1, tracker.getSessionRetries());
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so the extra must be present and false: an automatic capture
        // reopens the camera in automatic mode.
        assertFalse(next.getBooleanExtra("kManual", true));
    }

    @Test
    public void aSessionEndedElsewhereLogsOutToTheStart() throws Exception {
        // The session token the app stored at sign-in in signIn.
        String token = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth().getToken();
        // Ends that session on the server directly, so the app still holds a token the server no
        // longer has.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v4/sessions").header("authToken", token)
                .delete().build()).execute().close();
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        review.findViewById(R.id.startAssessmentButton).performClick();

        assertEquals(SplashActivity.class.getName(), Ui.nextStarted(review).getComponent().getClassName());
        // The request log holds the upload, so the return to the start came after the upload was
        // tried; entries read "METHOD path" with the api/ prefix dropped.
        assertTrue(server.requests().contains("POST v4/analyses/automatic"));
    }

    /** A capture as the camera leaves it: the preview JPEG and the zip of the files, named in the intent. */
    private static Intent capture() throws Exception {
        // Both files go to the app's cache directory and are rewritten on every call.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File jpeg = new File(dir, "image_1.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // Four bytes, named in the intent as the preview.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        File zip = new File(dir, "Archive.zip");
        // The zip holds one entry named like the preview, with the same four bytes.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(jpeg.getName()));
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            out.closeEntry();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        // Extras naming the preview, the zip and the review fragment to show.
        intent.putExtra("kPicturePath", jpeg.getAbsolutePath());
        intent.putExtra("kZipPath", zip.getAbsolutePath());
        intent.putExtra("extra_fragment_name", ReviewAutomaticPictureFragment.class.getSimpleName());
        return intent;
    }
}
