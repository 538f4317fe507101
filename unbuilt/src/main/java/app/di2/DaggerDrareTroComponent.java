package app.di2;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.braze.Braze;
import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.components.permissions.PermissionDialogInjector;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import analytics.AnalyticsTracker;
import app.appconfig.ZendeskHelper;
import app.auth.ConfigurationUseCase;
import app.base.BaseActivityInjector;
import app.base.BaseTrackingViewModel;
import app.base.FeatureInjector;
import app.base.ViewInjector;
import app.local.LocalDataSource;
import app.onboarding.FieldInjector;
import app.onboarding.OnboardingViewModel;
import app.screen.PermissionEventScreen;
import app.store.AppStore;
import app.utm.UtmPartnerStore;
import auth.AuthenticationApi;
import consent.SpanishStudyScreenViewModel;
import dagger.internal.Preconditions;
import data.tracking.TrackEventRepository;
import deeplink.DeeplinkRouter;
import di.CacheManager;
import io.branch.referral.Branch;
import network.NetworkChecker;
import questionnaire.QuestionnaireViewModel;
import richtext.TypefaceProvider;
import storage.DeepLinkStore;
import ui.NavigationViewModel;
import ui.NavigationViewModelInjector;
import ui.deletespot.SkinSpotViewModel;
import usersession.AnalysisService;

/**
 * The application graph over one AppModule, written out by hand the way Dagger would generate it.
 * Objects the app shares (persistence, the analytics tracker, the API provider, the stores, the
 * buses, the session) are made once, on first use: the component is built before Realm.init, so
 * nothing here may touch Realm until a caller asks for it. The rest is made anew on each request,
 * as the module's providers do.
 *
 * Which SharedPreferences file backs what: the deep-link store reads DEEPLINK_SP, the UTM partner
 * store UTM_PARTNER_SP, the local data source (promo code) PROMO_CODE_SP, and TinyDB the default
 * file.
 */
public final class DaggerDrareTroComponent implements AppComponent {

    private final AppModule appModule;

    private PersistenceProviderInterface persistenceProvider;
    private CacheManager cacheManager;
    private AnalyticsTracker analyticsTracker;
    private NetworkApiProviderInterface networkApiProvider;
    private AuthenticationApi authenticationApi;
    private NetworkChecker networkChecker;
    private UserPropertiesTracker userPropertiesTracker;
    private TinyDB tinyDb;
    private UtmPartnerStore utmPartnerStore;
    private Gson gson;
    private DeepLinkStore deepLinkStore;
    private DeeplinkRouter deeplinkRouter;
    private LocalDataSource localDataSource;
    private AnalysisService analysisService;
    private TypefaceProvider typefaceProvider;
    private ZendeskHelper zendeskHelper;

    private DaggerDrareTroComponent(AppModule appModule) {
        this.appModule = appModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws when appModule was never set.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerDrareTroComponent(appModule);
        }
    }

    // ---- shared objects, made on first use ----

    @Override
    public synchronized PersistenceProviderInterface getPersistenceProvider() {
        if (persistenceProvider == null) {
            persistenceProvider = appModule.provideRealmPersistence(appModule.provideRealm(), appModule.provideRealmProvider());
        }
        return persistenceProvider;
    }

    private synchronized CacheManager cacheManager() {
        if (cacheManager == null) {
            cacheManager = appModule.provideCacheManager(getPersistenceProvider());
        }
        return cacheManager;
    }

    @Override
    public synchronized AnalyticsTracker getPersistenceRepository() {
        if (analyticsTracker == null) {
            analyticsTracker = appModule.provideUserRepository(getPersistenceProvider(), cacheManager());
        }
        return analyticsTracker;
    }

    @Override
    public synchronized NetworkApiProviderInterface getNetworkApiProvider() {
        if (networkApiProvider == null) {
            networkApiProvider = appModule.provideNetworkApiProvider(appModule.provideRetrofitService(), appModule.provideMySvService());
        }
        return networkApiProvider;
    }

    @Override
    public synchronized AuthenticationApi getLocalRepository() {
        if (authenticationApi == null) {
            authenticationApi = appModule.provideLocalRepository(getPersistenceProvider());
        }
        return authenticationApi;
    }

    @Override
    public synchronized NetworkChecker getNetworkStatusMonitor() {
        if (networkChecker == null) {
            networkChecker = appModule.provideNetworkMonitor(appModule.provideConnectivityManager());
        }
        return networkChecker;
    }

    @Override
    public synchronized UserPropertiesTracker getUserPropertiesTracker() {
        if (userPropertiesTracker == null) {
            userPropertiesTracker = appModule.provideUserPropertiesTracker();
        }
        return userPropertiesTracker;
    }

    @Override
    public synchronized TinyDB getTinyDb() {
        if (tinyDb == null) {
            tinyDb = appModule.provideTinyDb(appModule.provideDefaultPreferences());
        }
        return tinyDb;
    }

    @Override
    public synchronized UtmPartnerStore getSessionStore() {
        if (utmPartnerStore == null) {
            utmPartnerStore = appModule.provideSessionStore(appModule.provideUtmPreferences());
        }
        return utmPartnerStore;
    }

    private synchronized Gson gson() {
        if (gson == null) {
            gson = appModule.provideGson();
        }
        return gson;
    }

    private synchronized DeepLinkStore deepLinkStore() {
        if (deepLinkStore == null) {
            deepLinkStore = appModule.provideDeepLinkStore(appModule.provideDeepLinkPreferences(), gson());
        }
        return deepLinkStore;
    }

    @Override
    public synchronized DeeplinkRouter getDeepLinkRepository() {
        if (deeplinkRouter == null) {
            deeplinkRouter = appModule.provideDeepLinkRepository(deepLinkStore());
        }
        return deeplinkRouter;
    }

    private synchronized LocalDataSource localDataSource() {
        if (localDataSource == null) {
            localDataSource = appModule.provideNavigationStore(appModule.providePromoCodePreferences(), getSchedulerProvider());
        }
        return localDataSource;
    }

    @Override
    public synchronized AnalysisService getUserSession() {
        if (analysisService == null) {
            analysisService = appModule.provideUserSession(localDataSource(), deepLinkStore(), getSessionStore(), getPersistenceRepository());
        }
        return analysisService;
    }

    @Override
    public synchronized TypefaceProvider getAssessmentStorage() {
        if (typefaceProvider == null) {
            typefaceProvider = appModule.provideAssessmentStorage(appModule.provideContext());
        }
        return typefaceProvider;
    }

    /**
     * One helper over the Zendesk ids DataStore: a DataStore file may be opened only once per
     * process.
     */
    @Override
    public synchronized ZendeskHelper getSettingsStore() {
        if (zendeskHelper == null) {
            zendeskHelper = DataStoreModule.INSTANCE.provideZendeskHelper(
                    DataStoreModule.INSTANCE.provideZendeskDataStore(appModule.provideContext()));
        }
        return zendeskHelper;
    }

    /**
     * The bus held by RxSchedulers, the same one on every call.
     */
    @Override
    public Bus getSchedulerProvider() {
        return appModule.provideSchedulerProvider();
    }

    /**
     * Branch keeps its own single instance.
     */
    @Override
    public Branch getRxBus() {
        return appModule.provideRxBus();
    }

    // ---- made on each request ----

    @Override
    public Context getContext() {
        return appModule.provideContext();
    }

    @Override
    public TelephonyManager getTelephonyManager() {
        return appModule.provideTelephonyManager();
    }

    @Override
    public Braze getBraze() {
        return appModule.provideBraze(appModule.provideContext());
    }

    @Override
    public CookieManagerInterface getCookieManager() {
        return appModule.provideCookieManager();
    }

    private TrackEventRepository trackEventRepository() {
        return new TrackEventRepository(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getPersistenceRepository(), getBraze());
    }

    private ConfigurationUseCase configurationUseCase() {
        return new ConfigurationUseCase(getNetworkApiProvider(), getLocalRepository(), getTelephonyManager(), getSessionStore());
    }

    private AppStore appStore() {
        return new AppStore(getPersistenceProvider(), getTelephonyManager());
    }

    // ---- member injection ----

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
        BaseActivityInjector.injectPersistence(baseActivity, getPersistenceProvider());
        BaseActivityInjector.injectProgressDialog(baseActivity, getDeepLinkRepository());
    }

    @Override
    public void injectPermissionDialog(PermissionDialogFragment permissionDialogFragment) {
        PermissionDialogInjector.injectPresenter(permissionDialogFragment, getPersistenceRepository());
    }

    @Override
    public void injectNotificationHandler(OnboardingViewModel onboardingViewModel) {
        FieldInjector.setAnalyticsApi(onboardingViewModel, getPersistenceRepository());
        FieldInjector.setAppStore(onboardingViewModel, appStore());
        FieldInjector.setFetchAppConfigurationUseCase(onboardingViewModel, configurationUseCase());
        FieldInjector.setFontService(onboardingViewModel, getAssessmentStorage());
        FieldInjector.setPromoCodeRepository(onboardingViewModel, localDataSource());
        FieldInjector.setTrackEvent(onboardingViewModel, trackEventRepository());
        FieldInjector.setUtmPartnerRepository(onboardingViewModel, getSessionStore());
    }

    @Override
    public void injectTrackingService(SpanishStudyScreenViewModel spanishStudyScreenViewModel) {
        injectTracking(spanishStudyScreenViewModel);
    }

    @Override
    public void injectDiagnostics(SkinSpotViewModel skinSpotViewModel) {
        injectTracking(skinSpotViewModel);
    }

    @Override
    public void injectFlowManager(QuestionnaireViewModel questionnaireViewModel) {
        injectTracking(questionnaireViewModel);
    }

    @Override
    public void injectReviewStore(PermissionEventScreen permissionEventScreen) {
        injectTracking(permissionEventScreen);
    }

    @Override
    public void injectSubscriptionStatus(NavigationViewModel navigationViewModel) {
        ViewInjector.injectDependency(navigationViewModel, getPersistenceRepository());
        ViewInjector.injectSecondaryDependency(navigationViewModel, trackEventRepository());
        NavigationViewModelInjector.injectNavigator(navigationViewModel, configurationUseCase());
    }

    private void injectTracking(BaseTrackingViewModel viewModel) {
        FeatureInjector.injectDependency(viewModel, getPersistenceRepository());
        FeatureInjector.injectSecondaryDependency(viewModel, trackEventRepository());
    }
}
