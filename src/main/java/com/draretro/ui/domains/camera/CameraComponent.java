/*
 * Builds the object graph for the camera screen on top of an application-level AppComponent.
 * Builder.build checks that an AppComponent was supplied and creates CameraComponentImpl, whose
 * constructor sets up the providers once. Many providers forward to a single AppComponent getter,
 * while a few lambdas construct helpers from several getters. The presenter provider is wrapped in
 * DoubleCheck, so one presenter is shared for the lifetime of a component instance. inject then
 * fills a CameraActivity, first with base-activity fields and then with its presenter, text
 * provider and stores.
 */
package com.draretro.ui.domains.camera;

import cameracontract.CameraInjector;
import cameraui.CameraContract;

import android.telephony.TelephonyManager;

import app.base.BaseActivityInjector;
import app.di2.AppComponent;
import app.imagestore.ImageStorage;
import app.profile.usecase.FetchProfileUseCase;
import analytics.AnalyticsTracker;
import app.store.AppStore;
import stores.SettingsStore;
import data.tracking.TrackEventRepository;
import auth.AuthenticationApi;
import version.AppVersionUseCase;
import device.DeviceBlacklistChecker;

import com.squareup.otto.Bus;
import network.NetworkChecker;

import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.draretro.ui.domains.camera.CameraActivityMembersInjector;
import com.draretro.ui.domains.camera.CameraModule_PresenterFactory;

// Wires the dependencies of CameraActivity from the application component.
public abstract class CameraComponent {

    /**
     * Entry point for building the component; the Builder constructor is private, so this is the
     * only way to obtain a builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the inputs for one component; applicationComponent must be called before build, or
     * build throws.
     */
    public static final class Builder {
        private CameraModule cameraModule;
        private AppComponent appComponent;

        public CameraInjector build() {
            // No setter assigns cameraModule, so build always falls back to a default
            // CameraModule.
            if (cameraModule == null) {
                cameraModule = new CameraModule();
            }
            // Throws IllegalStateException when applicationComponent was never called, before any
            // provider is created.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CameraComponentImpl(cameraModule, appComponent);
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // Rejects null right away with a NullPointerException rather than failing later in
            // build. Returns the builder so calls chain, as in
            // builder().applicationComponent(app).build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Holds the providers created once in initialize; every later get call resolves against the
     * AppComponent passed to the constructor.
     */
    private static final class CameraComponentImpl implements CameraInjector {
        private Provider imageStorageProvider;
        private Provider persistenceProvider;
        private Provider deviceSessionProvider;
        private Provider analyticsTrackerProvider;
        private Provider userPropertiesTrackerProvider;
        private Provider networkCheckerProvider;
        private Provider eventBusProvider;
        private Provider networkApiProvider;
        private Provider authenticationApiProvider;
        private Provider brazeProvider;
        private Provider profileUseCaseProvider;
        private Provider paymentProvider;
        private Provider telephonyManagerProvider;
        private Provider trackingProvider;
        /**
         * Set in initialize to a DoubleCheck wrapper, so the first get builds the presenter and
         * later calls return that same object.
         */
        private Provider presenterProvider;
        private final CameraComponentImpl cameraComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * Builds a fresh AppStore on every call from the app component's persistence provider and
         * telephony manager; if either getter returns null, a NullPointerException is thrown here.
         */
        private AppStore appStore() {
            return new AppStore(Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()),
                    Preconditions.checkNotNullFromComponent(appComponent.getTelephonyManager()));
        }

        /**
         * Also returns a new instance per call, backed by the same persistence provider that
         * AppStore uses.
         */
        private SettingsStore persistenceHelper() {
            return new SettingsStore(Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
        }

        /**
         * The presenter factory receives the provider fields assigned above by value, so that step
         * must come last; creating it first would hand the factory null references.
         */
        private void initialize(CameraModule cameraModule, AppComponent appComponent) {
            imageStorageProvider = new GetImageStorageProvider(appComponent);
            persistenceProvider = new GetPersistenceProvider(appComponent);
            // Unlike the Get* classes, this lambda builds a new DeviceBlacklistChecker on each get
            // and does not null-check the getters it reads.
            deviceSessionProvider = () -> new DeviceBlacklistChecker(appComponent.getNetworkStatusMonitor(), appComponent.getPersistenceProvider());
            analyticsTrackerProvider = new GetAnalyticsTrackerProvider(appComponent);
            userPropertiesTrackerProvider = new GetUserPropertiesTrackerProvider(appComponent);
            networkCheckerProvider = new GetNetworkCheckerProvider(appComponent);
            eventBusProvider = new GetEventBusProvider(appComponent);
            networkApiProvider = new GetNetworkApiProvider(appComponent);
            authenticationApiProvider = new GetAuthenticationApiProvider(appComponent);
            brazeProvider = new GetBrazeProvider(appComponent);
            // Each get constructs a new TrackEventRepository from five AppComponent getters; this
            // provider is passed to the presenter factory.
            profileUseCaseProvider = () -> new TrackEventRepository(appComponent.getNetworkApiProvider(), appComponent.getLocalRepository(),
                    appComponent.getPersistenceProvider(), appComponent.getPersistenceRepository(), appComponent.getBraze());
            // Likewise creates a new FetchProfileUseCase on each get, from the network API
            // provider and the local repository.
            paymentProvider = () -> new FetchProfileUseCase(appComponent.getNetworkApiProvider(), appComponent.getLocalRepository());
            telephonyManagerProvider = new GetTelephonyManagerProvider(appComponent);
            // Method reference, so each get runs appStore() and yields a new AppStore, separate
            // from the one injected into the activity.
            trackingProvider = this::appStore;
            // AppVersionUseCase::new is passed as an inline provider that constructs a fresh use
            // case on each get. DoubleCheck caches the factory's result, so the presenter is
            // created at most once per component.
            presenterProvider = dagger.internal.DoubleCheck.provider(CameraModule_PresenterFactory.create(cameraModule, deviceSessionProvider,
                    persistenceProvider, analyticsTrackerProvider, userPropertiesTrackerProvider,
                    imageStorageProvider, eventBusProvider, profileUseCaseProvider, AppVersionUseCase::new,
                    paymentProvider, trackingProvider));
        }

        /**
         * Base-activity fields are injected first, then the camera-specific ones. The AppStore and
         * SettingsStore passed here are newly built for this activity.
         */
        private CameraActivity injectCameraActivity(CameraActivity activity) {
            BaseActivityInjector.injectPersistence(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
            BaseActivityInjector.injectProgressDialog(activity, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
            // The presenter provider is untyped, so its result is cast to CameraContract; the
            // value is the instance cached by DoubleCheck.
            CameraActivityMembersInjector.injectPresenter(activity, (CameraContract) presenterProvider.get());
            CameraActivityMembersInjector.injectTextProvider(activity,
                    Preconditions.checkNotNullFromComponent(appComponent.getAssessmentStorage()));
            // Repeated inject calls on one component share the presenter but not these stores.
            CameraActivityMembersInjector.injectAnalyticsStore(activity, appStore());
            CameraActivityMembersInjector.injectSettingsStore(activity, persistenceHelper());
            return activity;
        }

        /**
         * Public entry used by the activity; the activity reference returned by the private helper
         * is discarded.
         */
        @Override
        public void inject(CameraActivity activity) {
            injectCameraActivity(activity);
        }

        /**
         * The final appComponent field is assigned before initialize, because trackingProvider
         * calls appStore(), which reads that field rather than the constructor argument.
         */
        private CameraComponentImpl(CameraModule cameraModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(cameraModule, appComponent);
        }

        /**
         * Creates a new ImageStorage from the app context on each get; the result is not cached.
         */
        private static final class GetImageStorageProvider implements Provider<ImageStorage> {
            private final AppComponent appComponent;

            GetImageStorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ImageStorage get() {
                return new ImageStorage(appComponent.getContext());
            }
        }

        /**
         * Forwards to the app component and throws NullPointerException if it returns null; the
         * remaining Get* providers follow the same pattern with different getters.
         */
        private static final class GetPersistenceProvider implements Provider<PersistenceProviderInterface> {
            private final AppComponent appComponent;

            GetPersistenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
            }
        }

        /**
         * Supplies the object returned by the app component's getPersistenceRepository as the
         * AnalyticsTracker.
         */
        private static final class GetAnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            GetAnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository());
            }
        }

        private static final class GetUserPropertiesTrackerProvider implements Provider<UserPropertiesTracker> {
            private final AppComponent appComponent;

            GetUserPropertiesTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserPropertiesTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserPropertiesTracker());
            }
        }

        private static final class GetNetworkCheckerProvider implements Provider<NetworkChecker> {
            private final AppComponent appComponent;

            GetNetworkCheckerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkChecker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkStatusMonitor());
            }
        }

        /**
         * Supplies whatever getSchedulerProvider returns as the Bus handed to the presenter
         * factory.
         */
        private static final class GetEventBusProvider implements Provider<Bus> {
            private final AppComponent appComponent;

            GetEventBusProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Bus get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
            }
        }

        private static final class GetNetworkApiProvider implements Provider<NetworkApiProviderInterface> {
            private final AppComponent appComponent;

            GetNetworkApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
            }
        }

        private static final class GetAuthenticationApiProvider implements Provider<AuthenticationApi> {
            private final AppComponent appComponent;

            GetAuthenticationApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthenticationApi get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
            }
        }

        private static final class GetBrazeProvider implements Provider<Braze> {
            private final AppComponent appComponent;

            GetBrazeProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Braze get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getBraze());
            }
        }

        private static final class GetTelephonyManagerProvider implements Provider<TelephonyManager> {
            private final AppComponent appComponent;

            GetTelephonyManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TelephonyManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTelephonyManager());
            }
        }
    }

}
