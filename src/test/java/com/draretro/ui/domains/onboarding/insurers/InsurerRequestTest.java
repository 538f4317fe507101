/*
 * Robolectric tests for the insurers activity, with the SIM country set to nl and a StandInServer
 * supplying insurers. Setup waits until the list shows Example Health. One test then checks that
 * Sample Insurance is absent; the other searches for it, opens the request form, fills it in and
 * submits it to reach the info fragment. top() gives the newest fragment, and texts() gathers the
 * text of every TextView beneath a view for these checks.
 */
package com.draretro.ui.domains.onboarding.insurers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.binding2.ContentBinding;
import app.binding2.FormBinding;
import app.binding2.ReviewFormBinding;
import app.insurers.InsurerSearchFragment;
import backend.StandInServer;
import backend.Ui;

/** The insurer request: the list for the SIM country, search, and the new-insurer form ending on the pending info. */
@RunWith(RobolectricTestRunner.class)
public class InsurerRequestTest {

    private final StandInServer server = new StandInServer();
    private InsurersActivity activity;

    @Before
    public void open() throws Exception {
        // Picasso's provider, as the device's merged manifest installs it (Robolectric installs no providers)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        System.setProperty("draretro.server", server.url());
        // The SIM country picks which country's insurers are listed: with nl, Example Health is
        // listed and Sample Insurance is not.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("nl");
        activity = Robolectric.buildActivity(InsurersActivity.class).setup().get();
        // The list fills asynchronously, and later checks rely on it having loaded.
        Ui.await(() -> texts(top().requireView()).contains("Example Health"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void listsTheCountrysInsurersOnly() {
        assertFalse(texts(top().requireView()).contains("Sample Insurance"));
    }

    @Test
    public void requestForAnInsurerNotListedEndsOnThePendingInfo() throws Exception {
        ContentBinding list = DataBindingUtil.getBinding(top().requireView());
        // The list's action button opens the search for an insurer not in the list.
        list.actionButton.performClick();
        Ui.await(() -> top() instanceof InsurerSearchFragment);
        ReviewFormBinding search = DataBindingUtil.getBinding(top().requireView());
        // With the single letter S, the results do not yet include Sample Insurance; it appears
        // once the full word is typed.
        search.input.setText("S");
        Ui.await(() -> !texts(top().requireView()).contains("Sample Insurance"));
        search.input.setText("Sample");
        Ui.await(() -> texts(top().requireView()).contains("Sample Insurance"));
        // The search screen's button moves on to the insurer detail form.
        search.button.performClick();
        Ui.await(() -> top() instanceof InsurerDetailFragment);
        FormBinding form = DataBindingUtil.getBinding(top().requireView());
        form.emailInput.setText("ann@example.org");
        form.confirmInput.setText("Ann Lee");
        // Idling lets the form recompute its submit state after the inputs change.
        shadowOf(Looper.getMainLooper()).idle();
        // Submit stays disabled until the agreement box is checked, even with both fields filled
        // in.
        assertFalse(form.submitButton.isEnabled());
        form.agreeCheckBox.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        form.submitButton.performClick();
        // Submitting ends on the pending info fragment.
        Ui.await(() -> top() instanceof OnBoardingInfoFragment);
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks the tree depth first, adding a TextView's text and then each child's texts in
        // order; other leaf views add nothing.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

}
