package com.draretro.ui.domains.assessment.results.smartCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding2.SmartCheckResultsBinding;

import com.draretro.R;
import com.draretro.data.model.Analysis;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.feedback.ZoomedInPictureActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The smart-check result, opened in CheckSpotActivity as the analysis screen opens it once a result is in; the result's "What should I do?" and the next steps it opens. */
@RunWith(RobolectricTestRunner.class)
public class SmartCheckResultTest {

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
    public void resultShowsItsRecommendationAndDoneSavesTheReminders() {
        // Analysis 41 is stored with the recommendation code AR0001.
        CheckSpotActivity result = Robolectric.buildActivity(CheckSpotActivity.class, result(41, "AR0001")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Ui.text(result, R.string.free_scan_recommendation_cancer));
        assertNotNull(Ui.text(result, R.string.disclaimer_2));

        Ui.tap(result, R.string.smart_check_result_done);
        Ui.await(result::isFinishing);
        // The server records each request as its method and path, so this checks that Done sent a
        // PUT to the reminders endpoint before the screen finished.
        assertTrue(server.requests().contains("PUT v5/users/reminders"));
    }

    @Test
    public void aResultStoredWithNoRecommendationShowsTheDisclaimer() {
        // "NULL" is stored as a literal string; the disclaimer must still show with that value.
        CheckSpotActivity result = Robolectric.buildActivity(CheckSpotActivity.class, result(45, "NULL")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Ui.text(result, R.string.disclaimer_2));
    }

    /**
     * Native graphics mode makes bitmap drawing produce real pixels, which the color check depends
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePictureIsShownAsItWasTaken() {
        CheckSpotActivity result = Robolectric.buildActivity(CheckSpotActivity.class, result(42, "AR0002")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The outcome fragment is the only one added, so index 0 is it, and its binding comes from
        // its root view.
        SmartCheckResultsBinding binding = DataBindingUtil.getBinding(result.getSupportFragmentManager().getFragments().get(0).getView());
        Bitmap taken = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);

        binding.iconFour.setImageBitmap(taken);

        Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The drawable has no bounds until layout; without setBounds it would draw nothing into
        // the 4 by 4 bitmap.
        binding.iconFour.getDrawable().setBounds(0, 0, 4, 4);
        binding.iconFour.getDrawable().draw(new Canvas(shown));
        // A red center pixel shows that the view draws the bitmap with its colors unchanged.
        assertEquals(Color.RED, shown.getPixel(2, 2));
    }

    @Test
    public void thePictureOpensOnceAndNotAgainWhenTheResultsViewIsRebuilt() {
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class, result(44, "AR0001")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment outcome = screen.getSupportFragmentManager().getFragments().get(0);
        SmartCheckResultsBinding binding = DataBindingUtil.getBinding(outcome.getView());

        Ui.tap(binding.iconFour);
        // One tap starts exactly one zoom screen.
        assertEquals(ZoomedInPictureActivity.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());

        // The view is torn down and made again, as when the screen comes back from the back stack.
        screen.getSupportFragmentManager().beginTransaction().detach(outcome).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(outcome).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // No further start after the rebuild shows that the earlier tap is not replayed when the
        // view is made again.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void whatShouldIDoOpensTheNextStepsTheAnalysisCarries() {
        Analysis analysis = new Analysis();
        analysis.setAnalysisId(43);
        analysis.setStatus("success");
        analysis.setSeverity(0);
        analysis.setImageUrl(server.url() + "images/analyses/43.png");
        // The next steps text is what the screen opened from the heading must show.
        analysis.setNextSteps("Check this spot again in three months.");
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveAnalysis(analysis);
        // A plain activity hosts the fragment so it runs outside CheckSpotActivity, with the
        // arguments set by hand.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCheckResultFragment result = new SmartCheckResultFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("AnalysisId", 43);
        result.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();

        Ui.findText(host.getWindow().getDecorView(), host.getString(R.string.assessmentDetailActionHeading)).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CheckSpotActivity.class.getName(), next.getComponent().getClassName());
        CheckSpotActivity steps = Robolectric.buildActivity(CheckSpotActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Ui.text(steps.getWindow().getDecorView(), "Check this spot again in three months."));
    }

    /** A stored analysis with the given recommendation, and the intent the analysis screen starts for it. */
    private Intent result(int id, String recommendation) {
        Analysis analysis = new Analysis();
        analysis.setImageUrl(server.url() + "images/analyses/" + id + ".png");
        analysis.setAnalysisId(id);
        analysis.setAlgorithmRecommendation(recommendation);
        // The analysis is saved before the intent is built, so the screen finds it by id when it
        // starts.
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveAnalysis(analysis);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSpotActivity.class);
        intent.putExtra("AnalysisId", id);
        // Marks the screen as opened inside the assessment flow, as the analysis screen does.
        intent.putExtra("ASSESSMENT_IN_FLOW", true);
        intent.putExtra("extra_fragment_name", SmartCheckResultOutcomeFragment.class.getSimpleName());
        return intent;
    }
}
