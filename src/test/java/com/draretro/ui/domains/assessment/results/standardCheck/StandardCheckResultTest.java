/*
 * Opens StandardCheckResultActivity with the item and folder extras that the flow passes, taps OK,
 * and checks that HomeActivity is started with FLAG_ACTIVITY_CLEAR_TASK. Before the test a
 * StandInServer is started and an account is signed up. Picasso's content provider is set up so
 * that Picasso can find its context under Robolectric, where no provider is created on its own.
 */
package com.draretro.ui.domains.assessment.results.standardCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draretro.R;
import com.draretro.ui.domains.home.HomeActivity;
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

/** The standard-check result, opened as the assessment navigator opens it for a stored analysis. */
@RunWith(RobolectricTestRunner.class)
public class StandardCheckResultTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
        // Without this provider Picasso has no context, so any image load on the result screen
        // would fail during setup.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void okLeavesTheFlowForHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandardCheckResultActivity.class);
        intent.putExtra("kSelectedItemId", 1);
        intent.putExtra("folder_id", 2);
        StandardCheckResultActivity result = Robolectric.buildActivity(StandardCheckResultActivity.class, intent).setup().get();
        // Runs the work posted during setup before the OK button is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Ui.tap(result, R.string.ok);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(result).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks only that one bit. For example, flags of CLEAR_TASK |
        // NEW_TASK masked with CLEAR_TASK give CLEAR_TASK, so other flags on the intent do not
        // break the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
