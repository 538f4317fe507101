/*
 * Builds the next-steps screen's presenter from an AppComponent. builder() gives a Builder,
 * appComponent(...) must be set before build(), and inject(...) then gives the activity its
 * presenter.
 */
package com.draretro.ui.domains.assessment.results.smartCheck.nextSteps;

import app.di2.AppComponent;
import nextsteps.NextStepsPresenter;

/**
 * The next-steps screen's component: its presenter over the local store.
 */
public final class NextStepsComponent {

    private final AppComponent appComponent;

    private NextStepsComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(NextStepsActivity activity) {
        // Each call makes a new presenter over the store, replacing any presenter the activity
        // held.
        activity.presenter = new NextStepsPresenter(appComponent.getPersistenceProvider());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public NextStepsComponent build() {
            // Fails at build time, not later in inject with a null AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NextStepsComponent(appComponent);
        }
    }
}
