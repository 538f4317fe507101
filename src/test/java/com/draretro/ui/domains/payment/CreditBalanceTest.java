package com.draretro.ui.domains.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.assessment.results.standardCheck.StandardCheckResultActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analysis2.AnalysisPresenter;
import app.analysis2.AssessmentNavigator;
import app.di2.AppComponent;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The credit-balance path, as the question screens start a check of a new spot: a profile with a
 * standard check left gets the analysis attached to the new study without payment; without one,
 * the purchase screen is asked to take payment for the new study.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditBalanceTest {

    private static final String EMAIL = "ann@example.org";
    private final StandInServer server = new StandInServer();
    private final List<Integer> paymentsAsked = new ArrayList<>();

    @Before
    public void startServer() {
        // On a device Picasso's provider (from its library manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        System.setProperty("draretro.server", server.url());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void aStandardCheckLeftAttachesTheAnalysisWithoutPaymentAndShowsItsResult() throws Exception {
        int analysisId = signInWithBalance(1);
        CheckSpotActivity screen = startNewSpot(analysisId);
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) Thread.sleep(25);
        }
        assertEquals(analysisId, next.getIntExtra("kSelectedItemId", 0));
        assertTrue(server.requests().contains("PUT v5/analyses/" + analysisId));
        assertTrue(paymentsAsked.isEmpty());

        StandardCheckResultActivity result = Robolectric.buildActivity(StandardCheckResultActivity.class, next).setup().get();
        assertTrue(Ui.text(result, R.string.standard_check_result_text).isShown());
        Ui.await(() -> server.requests().contains("GET images/analyses/" + analysisId + ".png"));
    }

    @Test
    public void noCheckLeftAsksForPaymentForTheNewStudy() throws Exception {
        int analysisId = signInWithBalance(0);
        startNewSpot(analysisId);
        for (int i = 0; i < 400 && paymentsAsked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, paymentsAsked.size());
        assertFalse(server.requests().contains("PUT v5/analyses/" + analysisId));
    }

    /** A new spot's check: the study is made at the spot's place, with the balance checked. */
    private CheckSpotActivity startNewSpot(int analysisId) {
        CheckSpotActivity screen = Robolectric.buildActivity(CheckSpotActivity.class).setup().get();
        AppComponent app = DrareTroApp.getInstance().getAppComponent();
        new AnalysisPresenter(app.getNetworkApiProvider(), app.getPersistenceProvider()).startSecondaryStudyWithCallback(
                analysisId, 0.4, 0.3, 1, new AssessmentNavigator(screen), paymentsAsked::add, true);
        return screen;
    }

    /** Signs in an account with this many standard checks left; returns the id of its new manual check. */
    private int signInWithBalance(int checks) throws Exception {
        AuthenticationResponse session = Accounts.signUp(server, EMAIL);
        Accounts.confirm(server, session);
        server.setProfileField(EMAIL, "standard_check_balance", checks);
        session = Accounts.logIn(server, EMAIL);
        Accounts.store(session);
        String analysis = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v4/analyses/manual")
                .header("authToken", session.getToken()).post(new FormBody.Builder().add("image", "x").build())
                .build()).execute().body().string();
        return new JSONObject(analysis).getInt("id");
    }
}
