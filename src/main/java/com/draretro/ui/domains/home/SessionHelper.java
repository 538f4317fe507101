package com.draretro.ui.domains.home;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the home activity the user's session is shown in; HomeActivity attaches itself on
 * create and on every resume. Held weakly so a finished activity is not kept alive.
 */
public final class SessionHelper {

    private static WeakReference<Activity> attached = new WeakReference<>(null);

    private SessionHelper() {
    }

    public static void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public static Activity getAttachedActivity() {
        Activity activity = attached.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
