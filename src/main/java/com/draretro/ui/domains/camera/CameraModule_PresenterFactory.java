/*
 * Supplies CameraContract instances to the dependency graph. The factory holds the module plus one
 * Provider for each presenter dependency. Each get pulls a value from every provider and passes
 * them through the static provide method. That method calls CameraModule.providePresenter and
 * refuses a null result through Preconditions.
 */
package com.draretro.ui.domains.camera;

import cameraui.CameraContract;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import analytics.AnalyticsTracker;
import app.imagestore.ImageStorage;
import app.profile.usecase.FetchProfileUseCase;
import data.tracking.TrackEventRepository;
import device.DeviceBlacklistChecker;
import version.AppVersionUseCase;
import app.store.AppStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_PresenterFactory implements Factory<CameraContract> {
    /**
     * Used only by get, which hands it to the static provide method.
     */
    private final CameraModule module;

    /**
     * Providers are matched to presenter arguments by position, not by name; for example,
     * settingsProvider supplies the otto Bus and cameraStoreProvider the AppStore.
     */
    private final Provider<DeviceBlacklistChecker> apiProvider;

    private final Provider<PersistenceProviderInterface> persistenceProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<UserPropertiesTracker> userPropertiesProvider;

    private final Provider<ImageStorage> networkProvider;

    private final Provider<com.squareup.otto.Bus> settingsProvider;

    private final Provider<TrackEventRepository> clockProvider;

    private final Provider<AppVersionUseCase> storageProvider;

    private final Provider<FetchProfileUseCase> schedulerProvider;

    private final Provider<AppStore> cameraStoreProvider;

    /**
     * Parameters are stored in the same order that get later passes them to provide.
     */
    public CameraModule_PresenterFactory(CameraModule module,
            Provider<DeviceBlacklistChecker> apiProvider,
            Provider<PersistenceProviderInterface> persistenceProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<UserPropertiesTracker> userPropertiesProvider,
            Provider<ImageStorage> networkProvider,
            Provider<com.squareup.otto.Bus> settingsProvider,
            Provider<TrackEventRepository> clockProvider,
            Provider<AppVersionUseCase> storageProvider,
            Provider<FetchProfileUseCase> schedulerProvider,
            Provider<AppStore> cameraStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.persistenceProvider = persistenceProvider;
        this.analyticsProvider = analyticsProvider;
        this.userPropertiesProvider = userPropertiesProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.cameraStoreProvider = cameraStoreProvider;
    }

    @Override
    public CameraContract get() {
        return provide(module, apiProvider.get(), persistenceProvider.get(), analyticsProvider.get(), userPropertiesProvider.get(), networkProvider.get(), settingsProvider.get(), clockProvider.get(), storageProvider.get(), schedulerProvider.get(),cameraStoreProvider.get());
    }

    /**
     * A static entry point that takes the same arguments in the same order as the constructor.
     */
    public static CameraModule_PresenterFactory create(CameraModule module,
            Provider<DeviceBlacklistChecker> apiProvider,
            Provider<PersistenceProviderInterface> persistenceProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<UserPropertiesTracker> userPropertiesProvider,
            Provider<ImageStorage> networkProvider,
            Provider<com.squareup.otto.Bus> settingsProvider,
            Provider<TrackEventRepository> clockProvider,
            Provider<AppVersionUseCase> storageProvider,
            Provider<FetchProfileUseCase> schedulerProvider,
            Provider<AppStore> cameraStoreProvider) {
        return new CameraModule_PresenterFactory(module, apiProvider, persistenceProvider, analyticsProvider, userPropertiesProvider, networkProvider, settingsProvider, clockProvider, storageProvider, schedulerProvider,cameraStoreProvider);
    }

    /**
     * Static so a caller can build a presenter without holding a factory. The module's result is
     * passed through checkNotNullFromProvides, which throws NullPointerException if
     * providePresenter returns null.
     */
    public static CameraContract provide(CameraModule module,
            DeviceBlacklistChecker api,
            PersistenceProviderInterface persistenceProvider,
            AnalyticsTracker tracker,
            UserPropertiesTracker userPropertiesTracker,
            ImageStorage fileStorageService,
            com.squareup.otto.Bus eventBus,
            TrackEventRepository trackEventRepository,
            AppVersionUseCase sessionRepository,
            FetchProfileUseCase fetchProfileUseCase,
            AppStore settingsStore) {
        // The cast narrows the wrapped return value back to CameraContract.
        return Preconditions.checkNotNullFromProvides(
                module.providePresenter(api, persistenceProvider, tracker, userPropertiesTracker,fileStorageService, eventBus,trackEventRepository,sessionRepository,fetchProfileUseCase, settingsStore));
    }
}
