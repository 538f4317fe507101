/*
 * Robolectric tests that open the onboarding host directly, with a StandInServer configured, and
 * drive it by clicking data-bound buttons obtained through DataBindingUtil. toThePager,
 * toTheLastPagePrepared and toTheInsurersChoice build on each other in that order. The intro's
 * secondary button opens the pager, the first clip is marked prepared before the swipe to the last
 * page, and only then is the action button shown and clicked. top() and shown() both read the
 * host's fragment manager; shown() also asserts visibility.
 */
package com.draretro.ui.domains.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draretro.ui.domains.onboarding.login.LoginFragment;
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.util.List;

import app.binding2.DialogButtonsBinding;
import app.binding2.DualButtonBinding;
import app.binding2.OnboardingPagerBinding;
import app.binding2.ScrollContentBaseBinding;
import app.onboarding.OnboardingInsurersFragment;
import app.onboarding.OnboardingScreenFragment;
import app.onboarding2.OnboardingFragment;
import backend.Screens;
import backend.StandInServer;

/** The onboarding host from its intro: sign in, and the sign-up way through the pager and the insurers choice. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingHostTest {

    private final StandInServer server = new StandInServer();
    private OnBoardingMainActivity activity;

    @Before
    public void open() {
        server.start();
        System.setProperty("draretro.server", server.url());
        activity = Robolectric.buildActivity(OnBoardingMainActivity.class).setup().get();
        // Idling after setup lets the host attach its intro fragment, which top() then returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void introSignInOpensLogin() {
        // The intro is the newest fragment right after opening.
        DualButtonBinding intro = DataBindingUtil.getBinding(top().requireView());
        // The primary intro button leads to login.
        intro.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(LoginFragment.class);
    }

    @Test
    public void introSignUpOpensThePagerWhoseEndOffersTheInsurersChoice() {
        toTheInsurersChoice();
        shown(OnboardingInsurersFragment.class);
    }

    @Test
    public void partnerChoiceExplainsThenOpensSignUp() {
        toTheInsurersChoice();
        DialogButtonsBinding choice = DataBindingUtil.getBinding(shown(OnboardingInsurersFragment.class).requireView());
        // The choice's first button leads to the explanation screen and from there to sign-up.
        choice.firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollContentBaseBinding explanation = DataBindingUtil.getBinding(shown(OnboardingScreenFragment.class).requireView());
        explanation.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getStartedShowsOnTheLastPageOnlyOnceTheFirstClipIsPrepared() {
        OnboardingPagerBinding pager = toThePager();
        // The video view's URI ends with the clip's raw resource id, which is resolved back to its
        // entry name, onboarding_video1.
        String clip = shadowOf(pager.videoView).getVideoURIString();
        assertEquals("onboarding_video1", activity.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(clip).getLastPathSegment())));
        // Index 2 is the last page; with no clip prepared, the action button stays gone there.
        pager.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pager.actionButton.getVisibility());

        // Back to the first page before preparing, so the swipe to the last page happens after the
        // clip is ready.
        pager.viewPager.setCurrentItem(0);
        toTheLastPagePrepared(pager);
        // Visible now that both hold: the last page is showing and the clip is prepared.
        assertEquals(View.VISIBLE, pager.actionButton.getVisibility());
    }

    private OnboardingPagerBinding toThePager() {
        DualButtonBinding intro = DataBindingUtil.getBinding(top().requireView());
        intro.secondaryButton.performClick();
        // The first clip is set once the pager is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return DataBindingUtil.getBinding(shown(OnboardingFragment.class).requireView());
    }

    /** The device prepares the first clip (ShadowVideoView plays its part), then the user swipes to the last page. */
    private void toTheLastPagePrepared(OnboardingPagerBinding pager) {
        // Screens.prepareClip marks the view's clip as prepared.
        Screens.prepareClip(pager.videoView);
        pager.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toTheInsurersChoice() {
        OnboardingPagerBinding pager = toThePager();
        toTheLastPagePrepared(pager);
        // Checks that the button is shown before clicking it, so a failure points here rather than
        // at a later missing screen.
        assertTrue(pager.actionButton.isShown());
        pager.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of that type in the host's container (the pager's pages sit in the same manager). */
    private Fragment shown(Class<? extends Fragment> type) {
        // The last match wins, since the pager's pages share this manager with the host's screens.
        Fragment found = activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((a, b) -> b).orElse(null);
        assertTrue(type.getSimpleName() + " not shown", found != null && found.isVisible());
        return found;
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The newest fragment in the manager; with none attached, get(-1) throws
        // IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }
}
