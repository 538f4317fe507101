/*
 * Builds the dependencies for the camera help screen from an AppComponent. The builder requires an
 * AppComponent; the implementation then creates one cached presenter provider. On inject, it fills
 * the activity's base fields from the app component and then sets the presenter. A presenter is
 * made once per built component, so each call to build yields a separate presenter.
 */
package com.draretro.ui.domains.camera.help;

import camerahelp.CameraHelpComponentInterface;

import app.base.BaseActivityInjector;
import app.di2.AppComponent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

// Wires the dependencies of CameraHelpActivity from the application component.
public abstract class CameraHelpComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No setter assigns cameraHelpModule, so build always creates a default module.
     */
    public static final class Builder {
        private CameraHelpModule cameraHelpModule;
        private AppComponent appComponent;

        public CameraHelpComponentInterface build() {
            if (cameraHelpModule == null) {
                cameraHelpModule = new CameraHelpModule();
            }
            // Throws IllegalStateException if applicationComponent was not called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CameraHelpComponentImpl(cameraHelpModule, appComponent);
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // Null is rejected here with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {
        }

    }

    private static final class CameraHelpComponentImpl implements CameraHelpComponentInterface {
        private Provider presenterProvider;
        private final CameraHelpComponentImpl cameraHelpComponentImpl = this;
        private final AppComponent appComponent;

        private void initialize(CameraHelpModule cameraHelpModule, AppComponent appComponent) {
            // DoubleCheck makes the factory run at most once, so every inject on this component
            // receives the same presenter; the appComponent argument is not read here.
            presenterProvider = dagger.internal.DoubleCheck.provider(CameraHelpPresenterFactory.create(cameraHelpModule));
        }

        private CameraHelpActivity injectCameraHelpActivity(CameraHelpActivity activity) {
            // Base-activity fields come first; a null from either app component getter throws
            // NullPointerException before the presenter is set.
            BaseActivityInjector.injectPersistence(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
            BaseActivityInjector.injectProgressDialog(activity, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
            CameraHelpActivityInjector.injectPresenter(activity, presenterProvider.get());
            return activity;
        }

        @Override
        public void inject(CameraHelpActivity activity) {
            injectCameraHelpActivity(activity);
        }

        private CameraHelpComponentImpl(CameraHelpModule cameraHelpModule, AppComponent appComponent) {
            // The field is set before initialize; injectCameraHelpActivity reads the field, not
            // the argument.
            this.appComponent = appComponent;
            initialize(cameraHelpModule, appComponent);
        }
    }

}
