/*
 * Opens the submitted-picture screen with the "parked" state and a picture address on the local
 * server, the extras the assessment navigator passes. The test checks that the body shows the
 * parked text and that pressing OK finishes the activity. A signed-up session is stored first, and
 * Picasso's provider is set up because Robolectric does not start content providers.
 */
package com.draretro.ui.domains.assessment.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draretro.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The submitted-picture screen, opened as the assessment navigator opens it for a parked picture. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentNoAnalysisTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void parkedPictureShowsItsTextAndOkCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessmentNoAnalysisActivity.class);
        intent.putExtra("ASSESSMENT_STATE", "parked");
        // The image is requested from the local server, so loading it never leaves the test
        // machine.
        intent.putExtra("ASSESSMENT_IMAGE_URL", server.url() + "images/analyses/1.png");
        AssessmentNoAnalysisActivity screen = Robolectric.buildActivity(AssessmentNoAnalysisActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The body must match the string resource exactly, not just contain it.
        assertEquals(screen.getString(R.string.assessment_parked_body), ((TextView) screen.findViewById(R.id.body)).getText().toString());
        Ui.tap(screen, R.string.ok);
        // Idle runs any work the tap posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
