/*
 * Static setters that a Dagger members injector calls to assign CheckSpotActivity's typefaces and
 * requestSender fields, which must be non-private and in this package.
 */
package com.draretro.ui.domains.check;

import dagger.MembersInjector;

import richtext.TypefaceProvider;

import data.tracking.TrackEventRepository;

public abstract class CheckSpotActivityInjector implements MembersInjector<CheckSpotActivity> {
    public static void injectSpotDependency(CheckSpotActivity target, TypefaceProvider spotDependency) {
        target.typefaces = spotDependency;
    }

    public static void injectSpotTermsUseCase(CheckSpotActivity target, TrackEventRepository spotTermsUseCase) {
        target.requestSender = spotTermsUseCase;
    }

}
