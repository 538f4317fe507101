/*
 * Holds static setters that the DI component calls to give SmartCheckReadMoreActivity its
 * analytics tracker, typeface provider and tracking repository. They must run before the
 * activity's onCreate uses those fields.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import data.tracking.TrackEventRepository;

import richtext.TypefaceProvider;

public abstract class SmartCheckReadMoreActivityInjector implements MembersInjector {
    public static void injectPresenter(SmartCheckReadMoreActivity smartCheckReadMoreActivity, AnalyticsTracker analyticsTracker) {
        smartCheckReadMoreActivity.presenter = analyticsTracker;
    }

    /**
     * Fills textStyles, which setupDescriptions dereferences, so a missing call leads to a
     * NullPointerException there.
     */
    public static void injectTextStyles(SmartCheckReadMoreActivity smartCheckReadMoreActivity, TypefaceProvider typefaceProvider) {
        smartCheckReadMoreActivity.textStyles = typefaceProvider;
    }

    public static void injectUseCase(SmartCheckReadMoreActivity smartCheckReadMoreActivity, TrackEventRepository trackEventRepository) {
        smartCheckReadMoreActivity.useCase = trackEventRepository;
    }
}
