package com.draretro.ui.domains.onboarding;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * Window set-up of the onboarding screens, applied on create and again on every resume: they are
 * laid out for portrait only, and the window shrinks for the keyboard so the login and sign-up
 * fields stay visible while typing.
 */
public final class ActivityConfigurator {

    private ActivityConfigurator() {
    }

    public static void configure(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
