/*
 * Builds CheckSpotActivity on the manual review or on the parked-photo review, with a capture
 * written to the cache directory and a test server holding a signed-up account. The standard-check
 * flag on the user properties tracker decides which controls the manual review shows. With the
 * flag, a purchase path uploads the picture, opens the health profile and, after the questions,
 * sends a payment request. Without it, a save parks the picture in a folder. The parked review's
 * save creates a folder at the capture's coordinates, and retake on either review reopens the
 * manual camera at the same point. Results are checked in the started intents, in the server's
 * request log and in the server's data.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.assessment.results.AssessmentNoAnalysisActivity;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Folders;
import backend.Spots;
import com.draretro.data.model.AuthenticationResponse;
import backend.StandInServer;
import backend.Ui;

/**
 * Review of a manual capture, and the parked-photo review of a manual-only one, opened in CheckSpotActivity as the
 * folder screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewManualPictureTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // The server's address is set as a system property before any screen is built, and an
        // account is signed up.
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A device has an id; the upload sends its hash.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0cafe");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void buyUploadsTheManualPictureAndOpensTheHealthProfile() throws Exception {
        // Set before the activity is built, so the review offers the purchase button.
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setHasStandardCheck(true);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture(ReviewManualPictureFragment.class, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        review.findViewById(R.id.purchase_button).performClick();

        Intent next = Ui.nextStarted(review);
        assertNotNull(next);
        assertEquals(HealthProfileFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        assertTrue(next.getIntExtra("AnalysisId", 0) > 0);
        // The request list is the failure message; any request naming v4/analyses/manual passes.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("v4/analyses/manual")));
    }

    @Test
    public void withNoStandardCheckLeftTheAnsweredCheckAsksPaymentForTheCataloguesStandardCheck() throws Exception {
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setHasStandardCheck(true);
        // A second session for the same account, used only to create the folder through the API.
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        // A folder named Left arm inside a check named First; its returned id goes into the
        // capture's folder_id extra.
        int folder = Folders.folder(server, session, "Left arm", Folders.check(server, session, "First"));
        Intent capture = capture(ReviewManualPictureFragment.class, false).putExtra("folder_id", folder);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        review.findViewById(R.id.purchase_button).performClick();

        // The health profile comes first; once it is complete the review opens the questions with the same extras.
        Intent next = Ui.nextStarted(review).putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());
        // The questions screen is built from the review's intent, so it keeps the review's extras,
        // folder and analysis included.
        CheckSpotActivity questions = Robolectric.buildActivity(CheckSpotActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first symptom card, then asks for the result.
        questions.findViewById(R.id.card_mole_symptom_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.get_result_button).performClick();

        // Waits until the server has logged a payment request.
        Ui.await(() -> !server.paymentRequests().isEmpty());
        // The first payment request's body must contain "value":1299, and that body is the failure
        // message.
        assertTrue(server.paymentRequests().get(0), server.paymentRequests().get(0).contains("\"value\":1299"));
    }

    @Test
    public void saveParksThePictureInItsFolder() throws Exception {
        // Without the standard check the review is expected to show Save and the plan's text.
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setHasStandardCheck(false);
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        int folder = Folders.folder(server, session, "Left arm", Folders.check(server, session, "First"));
        Intent capture = capture(ReviewManualPictureFragment.class, false).putExtra("folder_id", folder);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // with no standard check on offer: one Retake, one Save and the plan's description
        assertOnePair(review);
        // findText matches a shown text view that contains these words anywhere.
        assertNotNull(Ui.findText(review.getWindow().getDecorView(), "not part of your plan"));

        Ui.tap(review, R.string.manual_review_save);

        Intent next = Ui.nextStarted(review);
        assertNotNull(next);
        assertEquals(AssessmentNoAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("parked", next.getStringExtra("ASSESSMENT_STATE"));
        // The request logged right after the park upload is expected to be "PUT v5/analyses/{id}".
        // For "PUT v5/analyses/12", the id 12 is parsed and that analysis's study_id must equal
        // the folder id as a string. If another request comes first, parseInt throws.
        String parked = server.requests().get(server.requests().indexOf("POST v4/analyses/park") + 1);
        assertEquals(String.valueOf(folder), Folders.get(server, session, Integer.parseInt(parked.replace("PUT v5/analyses/", "")))
                .get("study_id").getAsString());
    }

    @Test
    public void savingANewSpotParksThePictureInANewFolderAtItsPoint() throws Exception {
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        // x and y are doubles and z is an int; only_manual_photo is true, as the parked review
        // needs.
        Intent capture = capture(ReviewParkedPhotoFragment.class, true).putExtra("coordinate_x", 0.25).putExtra("coordinate_y", -0.5).putExtra("coordinate_z", 1);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Ui.tap(review, R.string.manual_review_save);

        Intent next = Ui.nextStarted(review);
        assertNotNull(next);
        assertEquals(AssessmentNoAnalysisActivity.class.getName(), next.getComponent().getClassName());
        // Spots.get answers "200 [...]", and substring(4) drops the three-digit code and the
        // space.
        JsonArray folders = JsonParser.parseString(Spots.get(server, session, "api/v5/studies").substring(4)).getAsJsonArray();
        // The account starts with no folders here, so exactly one means the save created it.
        assertEquals(1, folders.size());
        JsonObject folder = folders.get(0).getAsJsonObject();
        // The new folder's x must be the capture's 0.25, within 1e-9; the folder JSON is the
        // failure message.
        assertEquals(folder.toString(), 0.25, folder.get("x").getAsDouble(), 1e-9);
    }

    @Test
    public void retakeOnTheParkedReviewReopensTheManualCameraAtItsPoint() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = capture(ReviewParkedPhotoFragment.class, true).putExtra("coordinate_x", 0.25).putExtra("coordinate_y", -0.5).putExtra("coordinate_z", 1);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Ui.tap(review, R.string.manual_review_retake);

        Intent camera = Ui.nextStarted(review);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The default passed is false, so a true extra must be present.
        assertTrue(camera.getBooleanExtra("kManual", false));
        // z was put as an int and is read as one; 0 would mean it was not carried over.
        assertEquals(1, camera.getIntExtra("coordinate_z", 0));
        // The review closes once the camera is started.
        assertTrue(review.isFinishing());
    }

    @Test
    public void withAStandardCheckOnOfferRetakeReopensTheManualCameraAtItsPoint() throws Exception {
        DrareTroApp.getInstance().getAppComponent().getUserPropertiesTracker().setHasStandardCheck(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = capture(ReviewManualPictureFragment.class, false).putExtra("coordinate_x", 0.25).putExtra("coordinate_y", -0.5).putExtra("coordinate_z", 1);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Even with the offer shown, only one Retake and one Save appear, plus exactly one
        // purchase title.
        assertOnePair(review);
        assertEquals(1, Ui.shown(review.getWindow().getDecorView(), review.getString(R.string.manual_review_purchase_title)).size());

        Ui.tap(review, R.string.manual_review_retake);

        Intent camera = Ui.nextStarted(review);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("kManual", false));
        assertEquals(1, camera.getIntExtra("coordinate_z", 0));
    }

    /** The manual review shows one Retake and one Save, whichever container the standard check's offer shows. */
    private static void assertOnePair(CheckSpotActivity review) {
        // Counts only views that are shown with a size, so a hidden container with the same words
        // adds nothing.
        assertEquals(1, Ui.shown(review.getWindow().getDecorView(), review.getString(R.string.manual_review_retake)).size());
        assertEquals(1, Ui.shown(review.getWindow().getDecorView(), review.getString(R.string.manual_review_save)).size());
    }

    /** A manual (or manual-only) capture as the folder screen saves it, with the review screen named in the intent. */
    private static Intent capture(Class<?> review, boolean onlyManual) throws Exception {
        // Always the same file, rewritten with four bytes on each call.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("kPicturePath", jpeg.getAbsolutePath());
        // showAnalyze is always true; only_manual_photo marks the manual-only case that the parked
        // review is opened for.
        intent.putExtra("showAnalyze", true);
        intent.putExtra("only_manual_photo", onlyManual);
        intent.putExtra("extra_fragment_name", review.getSimpleName());
        return intent;
    }
}
