/*
 * Opens the changing-duration question inside CheckSpotActivity for an automatic analysis uploaded
 * to a local server. The answer options arrive from the server after the screen is set up, so the
 * test polls until the list holds at least two of them, lays the list out, picks the second answer
 * and confirms. The screen started next must be the purchase fragment carrying the same analysis
 * id. Picasso's content provider is set up in signIn because Robolectric does not start providers.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.payment.PurchaseProductFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Captures;
import backend.Ui;
import backend.StandInServer;

/** The changing-duration question, opened as the symptom questions open it for a changing spot. */
@RunWith(RobolectricTestRunner.class)
public class MoleChangingQuestionsTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void anAnswerFromTheServersOptionsGoesOnToThePurchaseOnAnExpiredPlan() throws Exception {
        int analysisId = Captures.uploadAutomatic(server, session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", MoleChangingQuestionsFragment.class.getSimpleName());
        intent.putExtra("AnalysisId", analysisId);
        CheckSpotActivity question = Robolectric.buildActivity(CheckSpotActivity.class, intent).setup().get();
        RecyclerView answers = question.findViewById(R.id.answersList);
        // Polls at most 400 times at 25 ms, about ten seconds, until the adapter exists with at
        // least two options; sleeping gives the request time to finish off the main thread, and
        // idle then runs its posted callbacks.
        for (int i = 0; i < 400 && (answers.getAdapter() == null || answers.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        answers.measure(0, 0);
        // A RecyclerView makes no view holders until it is measured and laid out; without this the
        // lookup below returns null. The 1080 by 4000 size is large enough to hold the rows.
        answers.layout(0, 0, 1080, 4000);

        // Position 1 is the second option the server sent.
        answers.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK is pressed only after the idle, so the selection has been handled first.
        question.findViewById(R.id.okButton).performClick();

        Intent next = Ui.nextStarted(question);
        assertNotNull(next);
        assertEquals(PurchaseProductFragment.class.getSimpleName(), next.getStringExtra("extra_fragment_name"));
        assertEquals(analysisId, next.getIntExtra("AnalysisId", 0));
    }
}
