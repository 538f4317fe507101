package com.draretro.ui.domains.onboarding.prices;

import static org.junit.Assert.assertEquals;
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
import androidx.lifecycle.ViewModelProvider;

import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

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

import app.binding2.ListPanelBinding2;
import app.events2.Event;
import app.onboarding.OnboardingViewModel;
import backend.StandInServer;
import backend.Ui;

/** The prices screen, as the insurers choice opens it: the plans priced for the SIM country; close goes on to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in open
     * and shut down in stopServer.
     */
    private final StandInServer server = new StandInServer();
    private OnBoardingMainActivity activity;

    @Before
    public void open() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Set before the activity is built, because the euro prices the test expects depend on
        // this country.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("nl");
        activity = Robolectric.buildActivity(OnBoardingMainActivity.class).setup().get();
        // Runs the activity's pending start-up work before the event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The provider is scoped to the activity, so this is the activity's own view model, and
        // the terms event goes to it.
        new ViewModelProvider(activity).get(OnboardingViewModel.class).getTermsEvent().setValue(new Event<>(Unit()));
        Ui.await(() -> top() instanceof OnBoardingPricesFragment);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void showsThePlansPricedForTheCountryAndCloseOpensSignUp() throws Exception {
        // Prices arrive from the server asynchronously, so the first price is awaited; after that
        // the second can be asserted at once.
        Ui.await(() -> texts(top().requireView()).contains("\u20ac3.99"));
        assertTrue(texts(top().requireView()).contains("\u20ac9.99"));
        ListPanelBinding2 binding = DataBindingUtil.getBinding(top().requireView());
        binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them, so the next recorded
        // one must be sign-up.
        assertEquals(SignUpMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Kotlin's Unit singleton, used as the payload of the terms Event.
     */
    private static kotlin.Unit Unit() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns the most recently added fragment; on an empty list get(-1) throws.
     */
    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /**
     * Collects every TextView's text under view, depth-first in child order; a view that is
     * neither a TextView nor a ViewGroup gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

}
