/*
 * Builds the camera presenter. providePresenter passes its ten arguments to CameraPresenter, adds
 * a decoder from provideDetector, and returns the result typed as CameraContract.
 */
package com.draretro.ui.domains.camera;

import cameraui.CameraContract;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import analytics.AnalyticsTracker;
import app.camera2.CameraPresenter;
import app.imagestore.ImageStorage;
import app.profile.usecase.FetchProfileUseCase;
import data.tracking.TrackEventRepository;
import device.DeviceBlacklistChecker;
import version.AppVersionUseCase;
import app.store.AppStore;
import imaging.BitmapDecoder;


class CameraModule {

    public CameraContract providePresenter(DeviceBlacklistChecker deviceManager, PersistenceProviderInterface persistenceProvider, AnalyticsTracker tracker, UserPropertiesTracker userPropertiesTracker,
                                                    ImageStorage fileStorageService,
                                                    com.squareup.otto.Bus eventBus,
                                                    TrackEventRepository trackEventRepository,
                                                    AppVersionUseCase sessionRepository, FetchProfileUseCase fetchProfileUseCase, AppStore settingsStore) {
        // The decoder is inserted as the sixth constructor argument, between the image storage and
        // the bus, so the constructor's order differs from this method's parameter list.
        return new CameraPresenter(deviceManager, persistenceProvider, tracker, userPropertiesTracker,fileStorageService,
                provideDetector(), eventBus,trackEventRepository, sessionRepository, fetchProfileUseCase, settingsStore);

    }

    /**
     * Each call creates a new BitmapDecoder, so each presenter built through providePresenter gets
     * its own.
     */
    public BitmapDecoder provideDetector() {
        return new BitmapDecoder();
    }
}
