/*
 * Robolectric tests that start the app cold through the splash activity and follow it into the
 * onboarding host. The StandInServer supplies the configuration, and Branch's next referring
 * params carry the opening link's data. Each test sets the server's partner or settings, or the
 * link params, before land() runs, so the splash sees them on its first start. Teardown clears
 * both the cached app config and the link params, so one test's choice cannot carry into the next.
 * Fragments are located with shown(), which takes the last instance of a type and asserts that it
 * is visible.
 */
package com.draretro.ui.domains.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.appconfig.AppConfigAccessor;
import io.branch.referral.Branch;
import org.json.JSONObject;
import app.binding2.ActionRowBinding2;
import app.binding2.DualButtonBinding;
import app.binding2.OnboardingPagerBinding;
import app.onboarding.OnboardingScreenFragment;
import app.onboarding.IntroFragment;
import app.onboarding.PartnerWelcomeFragment;
import app.onboarding2.OnboardingFragment;
import backend.StandInServer;
import backend.Ui;

/** A first start as the served configuration or the opening link shapes onboarding: a partner's welcome (greeting, logo, then its explanation after the pager), a link's promo code, and the skipped intro and pricing screens. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguredOnboardingTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Picasso's provider must exist before screens load images such as the partner logo.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.shutdown();
        // Static state outlives a test: clearing the cached configuration and the queued referring
        // params keeps later tests from inheriting them.
        AppConfigAccessor.setConfig(null);
        Branch.setNextReferringParams(null);
    }

    @Test
    public void greetsTheConfiguredPartnerWithItsLogoAndThePagerEndsOnThePartnersExplanation() {
        server.setOnboardingPartner("Acme Health");
        OnBoardingMainActivity host = land();
        ActionRowBinding2 welcome = DataBindingUtil.getBinding(shown(host, PartnerWelcomeFragment.class).requireView());
        // The partner name arrives asynchronously, so the test waits for it in the greeting text.
        Ui.await(() -> welcome.detailView.getText().toString().contains("Acme Health"));
        // endIcon is the logo slot, visible for a configured partner.
        assertEquals(View.VISIBLE, welcome.endIcon.getVisibility());
        // The configuration came from the server's v5 configurations endpoint.
        assertTrue(server.requests().contains("GET v5/configurations"));

        // Continuing from the welcome opens the pager; the pager's button then leads to the
        // partner's explanation screen.
        welcome.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingPagerBinding pager = DataBindingUtil.getBinding(shown(host, OnboardingFragment.class).requireView());
        pager.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // shown asserts visibility itself, so this call is the check.
        shown(host, OnboardingScreenFragment.class);
    }

    @Test
    public void aPartnersLinkShowsItsWelcome() throws Exception {
        // utm_partner and utm_partner_name in the link params make the welcome name the partner
        // without any partner set on the server.
        Branch.setNextReferringParams(new JSONObject().put("utm_partner", "acme").put("utm_partner_name", "Acme Care"));
        OnBoardingMainActivity host = land();
        ActionRowBinding2 welcome = DataBindingUtil.getBinding(shown(host, PartnerWelcomeFragment.class).requireView());
        Ui.await(() -> welcome.detailView.getText().toString().contains("Acme Care"));
    }

    @Test
    public void aPartnersWelcomeGoesOnWhenItsConfigurationDoesNotLoad() throws Exception {
        Branch.setNextReferringParams(new JSONObject().put("utm_partner", "acme").put("utm_partner_name", "Acme Care"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next intent is taken while the server is still reachable.
        Intent next = Ui.nextStarted(splash);
        // Offline from here on: the welcome's own configuration fetch fails.
        System.setProperty("draretro.server", "http://127.0.0.1:1/");
        OnBoardingMainActivity host = Robolectric.buildActivity(OnBoardingMainActivity.class, next).setup().get();
        // Runs the host's startup work, including the failed fetch, before looking for the
        // welcome.
        shadowOf(Looper.getMainLooper()).idle();
        ActionRowBinding2 welcome = DataBindingUtil.getBinding(shown(host, PartnerWelcomeFragment.class).requireView());
        // The name from the link still shows even though the configuration did not load.
        Ui.await(() -> welcome.detailView.getText().toString().contains("Acme Care"));
    }

    @Test
    public void aLinksPromoCodeTakesThePagerStraightToSignUp() throws Exception {
        // Only a promo code in the link params, with no partner.
        Branch.setNextReferringParams(new JSONObject().put("promocode", "WELCOME10"));
        OnBoardingMainActivity host = land();
        DualButtonBinding intro = DataBindingUtil.getBinding(shown(host, IntroFragment.class).requireView());
        // The intro's secondary button opens the pager.
        intro.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingPagerBinding pager = DataBindingUtil.getBinding(shown(host, OnboardingFragment.class).requireView());
        pager.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a promo code, the pager's button starts sign-up directly.
        assertEquals(SignUpMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippedIntroTakesSignUpStraightToTheSignUpForm() {
        // With this setting, the intro's secondary button starts sign-up instead of opening the
        // pager.
        server.setOnboardingSetting("skip_onboarding_intro_screens", true);
        OnBoardingMainActivity host = land();
        DualButtonBinding intro = DataBindingUtil.getBinding(shown(host, IntroFragment.class).requireView());
        intro.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnerSkippingIntroAndPricingGoesFromItsWelcomeToSignUp() {
        server.setOnboardingPartner("Acme Health");
        server.setOnboardingSetting("skip_onboarding_intro_screens", true);
        // Both skips together: the welcome's button starts sign-up, with no pager and no pricing
        // screen.
        server.setOnboardingSetting("skip_onboarding_pricing_screens", true);
        OnBoardingMainActivity host = land();
        ActionRowBinding2 welcome = DataBindingUtil.getBinding(shown(host, PartnerWelcomeFragment.class).requireView());
        Ui.await(() -> welcome.detailView.getText().toString().contains("Acme Health"));
        welcome.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A first start: the splash screen loads the configuration and opens onboarding. */
    private static OnBoardingMainActivity land() {
        // setup takes the splash through create, start and resume, which is where it picks the
        // next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Ui.nextStarted(splash);
        // No account is stored in these tests, so the first start must route to onboarding.
        assertEquals(OnBoardingMainActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingMainActivity host = Robolectric.buildActivity(OnBoardingMainActivity.class, next).setup().get();
        // Drains the host's posted work so its first fragment is attached before tests look for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment shown(OnBoardingMainActivity host, Class<? extends Fragment> type) {
        // reduce keeps the last match, the most recently added fragment of that type.
        Fragment found = host.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((a, b) -> b).orElse(null);
        // Fails with the type's name when no fragment of that type is present or it is not
        // visible, so callers need no null check.
        assertTrue(type.getSimpleName() + " not shown", found != null && found.isVisible());
        return found;
    }
}
