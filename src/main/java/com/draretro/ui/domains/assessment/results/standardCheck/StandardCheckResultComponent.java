/*
 * Wires a StandardCheckResultActivity from an AppComponent: builder(), then appComponent(...),
 * then build(), then inject(...). The Builder refuses to build without the AppComponent.
 */
package com.draretro.ui.domains.assessment.results.standardCheck;

import app.di2.AppComponent;
import data.tracking.TrackEventRepository;
import standardcheck.StandardCheckResultPresenterImpl;

/**
 * The standard-check result screen's component: its presenter over the local store and the
 * event tracking, and the analytics tracker.
 */
public final class StandardCheckResultComponent {

    private final AppComponent appComponent;

    private StandardCheckResultComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(StandardCheckResultActivity activity) {
        // The activity also gets the store directly, besides through the presenter.
        activity.persistenceProvider = appComponent.getPersistenceProvider();
        // The sessionTracker field receives the deep-link repository.
        activity.sessionTracker = appComponent.getDeepLinkRepository();
        // Every inject builds a new TrackEventRepository from five app-level objects and wraps it
        // in a new presenter, so no tracking repository is shared between activities.
        activity.presenter = new StandardCheckResultPresenterImpl(appComponent.getPersistenceProvider(),
                new TrackEventRepository(appComponent.getNetworkApiProvider(), appComponent.getLocalRepository(),
                        appComponent.getPersistenceProvider(), appComponent.getPersistenceRepository(),
                        appComponent.getBraze()));
        // The analytics field is filled with the persistence repository.
        activity.analytics = appComponent.getPersistenceRepository();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public StandardCheckResultComponent build() {
            // Without this check, inject would fail with a null AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new StandardCheckResultComponent(appComponent);
        }
    }
}
