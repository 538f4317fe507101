/*
 * Builds the sign-up activity with no extras and no server, idles the main looper so the first
 * fragment transaction commits, and checks that the manager holds exactly one fragment, the
 * account form.
 */
package com.draretro.ui.domains.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-up opens on its first step, the account form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void opensTheFormStep() {
        SignUpMainActivity activity = Robolectric.buildActivity(SignUpMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SignUpFragment);
    }
}
