/*
 * Static setters that write the activity's package-private presenter, tracker and font provider
 * fields; DaggerCameraSplashComponent's injectActivity calls them in that order.
 */
package com.draretro.ui.domains.camera.splash;

import camerasplash.CameraSplashPresenterContract;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.MembersInjector;

import richtext.TypefaceProvider;

public abstract class CameraSplashActivityInjector implements MembersInjector
{

    // The presenter arrives untyped and is cast to its contract here
    public static void injectPresenter(final CameraSplashActivity target, final Object presenter)
    {
        target.presenter = (CameraSplashPresenterContract) presenter;
    }

    public static void injectTracker(final CameraSplashActivity target, final UserPropertiesTracker tracker)
    {
        target.tracker = tracker;
    }

    /**
     * fontProvider is read only in setStyledText, so it must be set before the presenter calls
     * showPrice.
     */
    public static void injectFontProvider(final CameraSplashActivity target, final TypefaceProvider fontProvider) {
        target.fontProvider = fontProvider;
    }
}
