/*
 * A single Robolectric test builds the onboarding host with no intent extras and no server. It
 * idles the main looper so the first fragment is attached, then checks that exactly one fragment,
 * the intro, is present.
 */
package com.draretro.ui.domains.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.onboarding.IntroFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-out start lands here: the onboarding host opens its first page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void opensItsFirstPage() {
        OnBoardingMainActivity activity = Robolectric.buildActivity(OnBoardingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof IntroFragment);
    }
}
