package com.draretro.ui.domains.assessment.flow.review.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.assessment.results.AssessmentNoAnalysisActivity;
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
import backend.Spots;
import backend.StandInServer;
import backend.Ui;

/** The parked-photo review (a manual-only capture), opened in CheckSpotActivity as the folder screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewParkedPhotoTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0cafe");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void savingANewSpotParksThePictureInANewFolderAtItsPoint() throws Exception {
        AuthenticationResponse session = Accounts.logIn(server, "ann@example.org");
        Intent capture = capture().putExtra("coordinate_x", 0.25).putExtra("coordinate_y", -0.5).putExtra("coordinate_z", 1);
        CheckSpotActivity review = Robolectric.buildActivity(CheckSpotActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        review.findViewById(R.id.save_button).performClick();

        Intent next = Ui.nextStarted(review);
        assertNotNull(next);
        assertEquals(AssessmentNoAnalysisActivity.class.getName(), next.getComponent().getClassName());
        JsonArray folders = JsonParser.parseString(Spots.get(server, session, "api/v5/studies").substring(4)).getAsJsonArray();
        assertEquals(1, folders.size());
        JsonObject folder = folders.get(0).getAsJsonObject();
        assertEquals(folder.toString(), 0.25, folder.get("x").getAsDouble(), 1e-9);
    }

    /** A manual-only capture as the folder screen saves it, named in the intent. */
    private static Intent capture() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("kPicturePath", jpeg.getAbsolutePath());
        intent.putExtra("showAnalyze", true);
        intent.putExtra("only_manual_photo", true);
        intent.putExtra("extra_fragment_name", ReviewParkedPhotoFragment.class.getSimpleName());
        return intent;
    }
}
